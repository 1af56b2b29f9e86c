/*
 * Shows one short text label inside a frame and hides the whole tag when the text is empty. The
 * static factory sets the text and gives the tag wrap-content size with a 5dp right margin inside
 * LinearLayout params, so several tags can sit in a row. All constructors chain to the
 * three-argument one, which inflates the layout once.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.resold.R2;

public class ResoldInfoTag extends FrameLayout {

    /**
     * Assigned during construction from the inflated item layout.
     */
    private TextView tagText;

    public ResoldInfoTag(@NonNull Context context) {
        this(context, null);
    }

    public static ResoldInfoTag create(@NonNull Context context, String value) {
        ResoldInfoTag tag = new ResoldInfoTag(context);
        // The text is set before the layout params, so an empty value returns a tag that is
        // already GONE.
        tag.setResoldInfoTag(value);
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(0, 0, DensityUtil.dpToPx(context, 5.0F), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tag.setLayoutParams(layoutParams);
        return tag;
    }

    public ResoldInfoTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResoldInfoTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        tagText = LayoutInflater.from(context)
                .inflate(R2.LayoutIds.item_resold_info_tag, this).findViewById(R2.ViewIds.tv_tag);
    }

    public void setResoldInfoTag(String value) {
        // A null or empty value hides the tag but leaves the old text in place; a later non-empty
        // value sets new text and shows the tag again.
        if (TextUtils.isEmpty(value)) {
            setVisibility(GONE);
        } else {
            tagText.setText(value);
            setVisibility(VISIBLE);
        }
    }
}
