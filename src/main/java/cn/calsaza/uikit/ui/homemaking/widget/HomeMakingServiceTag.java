/*
 * Builds small styled text tags, in one of two looks, for placing in a LinearLayout row. Each
 * static factory creates the view, styles it for its kind and gives it wrap-content LinearLayout
 * params, so the caller can add the result straight to a row. The constructors inflate a one-text
 * layout into this frame and keep its TextView, which the private styling methods then fill. A
 * null or empty tag hides the whole view rather than showing an empty chip.
 */
package cn.calsaza.uikit.ui.homemaking.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.homemaking.R;

public class HomeMakingServiceTag extends FrameLayout {


    /**
     * Creates a tag with no margins; the view is GONE when tag is null or empty.
     */
    public static HomeMakingServiceTag createDoorTimeTag(Context context,String tag){

        HomeMakingServiceTag tagView = new HomeMakingServiceTag(context);

        tagView.setDoorTimeTag(tag);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        // The margin params are wrapped in LinearLayout params so the view can be added to a
        // LinearLayout, and the margins carry over; width and height are then set to wrap content
        // again.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(lp);
        llp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        llp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        tagView.setLayoutParams(llp);
        return tagView;
    }

    /**
     * Same as the door-time factory except for a 5 dp end margin, which spaces consecutive tags in
     * a row apart.
     */
    public static HomeMakingServiceTag createHomeMakingTypeTag(Context context,String tag){

        HomeMakingServiceTag tagView = new HomeMakingServiceTag(context);
        tagView.setHomeMakingTypeTag(tag);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtil.dp2px(context, 5), 0);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(lp);
        llp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        llp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        tagView.setLayoutParams(llp);
        return tagView;
    }

    public HomeMakingServiceTag(Context context) {
        this(context,null);
    }

    public HomeMakingServiceTag(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeMakingServiceTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor reaches this one, so the layout is inflated whichever constructor is
        // used.
        initView(context);
    }

    private TextView textView;

    private void initView(Context context){
        // Passing this as the root attaches the inflated layout to the frame; textView must be
        // found here before either styling method can run.
        View rootView = LayoutInflater.from(context).inflate(R.layout.loveb_house_making_item_service_tag, this);
        textView = rootView.findViewById(R.id.loveb_item_service_tag);
    }

    /**
     * Visibility is set first so that a view hidden by an earlier empty tag shows again; on empty
     * input it returns before the text, background or color are touched.
     */
    private void setDoorTimeTag(String tag){
        if (!TextUtils.isEmpty(tag)){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(GONE);
            return;
        }
        textView.setText(tag);
        textView.setBackgroundResource(R.drawable.loveb_bg_j_icon);
        textView.setTextColor(Color.parseColor("#FFFF4B19"));
    }

    /**
     * Follows the same steps as setDoorTimeTag and differs only in the background drawable and the
     * text color.
     */
    private void setHomeMakingTypeTag(String tag){
        if (!TextUtils.isEmpty(tag)){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(GONE);
            return;
        }
        textView.setText(tag);
        textView.setBackgroundResource(R.drawable.loveb_bg_s_icon);
        textView.setTextColor(Color.parseColor("#FFFFFFFF"));
    }
}
