/*
 * Shows one text tag inside a frame. Construction inflates a fixed layout into the frame and keeps
 * its text view. setRecOrganizationTag fills the tag or hides the whole frame, and create builds a
 * tag that is ready to sit in a horizontal LinearLayout with a gap on its right.
 */
package cn.calsaza.uikit.ui.education.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.education.EducationResIds;

public class RecOrganizationTag extends FrameLayout {
    private TextView tagView;

    public RecOrganizationTag(Context context) {
        this(context, null);
    }

    public RecOrganizationTag(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public RecOrganizationTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context){
        // With this frame passed as the root, the layout is attached to it, so root is the frame
        // itself and the lookup below searches the inflated children.
        View root = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.item_rec_organization_tag ,this);

        tagView = root.findViewById(EducationResIds.ViewIds.tv_rec_organization_tag);
    }


    public void setRecOrganizationTag(String tag) {
        // Null or empty text hides the frame with GONE, so it takes no room in a row; a later
        // non-empty call shows it again.
        if(TextUtils.isEmpty(tag)){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        tagView.setText(tag);
        tagView.setBackgroundResource(EducationResIds.DrawableIds.bg_rec_organization_tag);
    }


    public static RecOrganizationTag create(@NonNull Context context, String tag) {
        RecOrganizationTag view = new RecOrganizationTag(context);
        view.setRecOrganizationTag(tag);

        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // Only the right margin is set: 5 dp converted to pixels for the screen density, which
        // spaces tags placed next to each other. The LinearLayout params copy this margin.
        mp.setMargins(0, 0, DensityUtil.dp2px(context, 5.0F), 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
        return view;
    }
}
