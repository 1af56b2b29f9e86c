/*
 * A small rounded label with single-line, ellipsized text that hides itself when its name is
 * empty. createTag builds one ready to go into a LinearLayout row, with a 5 dp gap after it.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;

public class CustomHomeListInfoTag extends FrameLayout {

    private TextView tagText;

    public CustomHomeListInfoTag(@NonNull Context context) {
        // Every constructor ends in the three-argument one, so the inner views are always
        // inflated.
        this(context , null);
    }

    /**
     * The MarginLayoutParams only carries the 5 dp right margin into the LinearLayout.LayoutParams
     * copy. Both sizes stay wrap_content.
     */
    public static CustomHomeListInfoTag createTag(@NonNull Context context , String tagName){
        CustomHomeListInfoTag infoTag = new CustomHomeListInfoTag(context);
        infoTag.setTagName(tagName);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0 , 0 , DensityUtil.dpToPx(context , 5) , 0);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(layoutParams);
        layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        infoTag.setLayoutParams(layoutParams1);
        return infoTag;
    }

    public CustomHomeListInfoTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public CustomHomeListInfoTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // The layout is attached to this view, so the returned root is this view and the lookup
        // searches this view's own children.
        View inflate = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layoutListInfoTag, this);
        tagText = inflate.findViewById(AppResources.ViewIds.tagTextView);
        // The minimum height and the 6 dp side padding keep short names at a uniform pill size.
        tagText.setMinHeight(DensityUtil.dpToPx(context , 19));
        tagText.setPaddingRelative(DensityUtil.dpToPx(context ,6), 0 , DensityUtil.dpToPx(context ,6) , 0);
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP , 11);
        tagText.setTextColor(Color.parseColor("#FF7D88B3"));
        // A light fill with a radius of 3 and no border behind the text.
        tagText.setBackground(ImageUtils.createColorRoundRect(context , "#FFF2F5FA" , 0 , "" , 3));
        tagText.setMaxLines(1);
        tagText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTagName(String tagName){
        if (TextUtils.isEmpty(tagName)){
            // GONE lets the label take no space in its row. The old text stays set.
            setVisibility(View.GONE);
        }else {
            tagText.setText(tagName);
            setVisibility(View.VISIBLE);
        }
    }

}
