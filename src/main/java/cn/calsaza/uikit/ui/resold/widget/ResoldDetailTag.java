/*
 * A tag chip: a FrameLayout holding one inflated text view. It hides itself when given empty text.
 * createTag builds one with its text already set and with wrap-content LinearLayout parameters
 * that add 8dp margins on the right and bottom.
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

public class ResoldDetailTag extends FrameLayout {

    private TextView tagText;

    public ResoldDetailTag(@NonNull Context context) {
        this(context, null);
    }

    public ResoldDetailTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each constructor chains to this one, so the layout is inflated exactly once on every
     * construction path.
     */
    public ResoldDetailTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The text is set before the layout parameters, so an empty text gives a tag that is already
     * GONE.
     */
    public static ResoldDetailTag createTag(@NonNull Context context, String text) {
        final ResoldDetailTag tag = new ResoldDetailTag(context);
        tag.setResoldInfoTag(text);
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0,
                0,
                DensityUtil.dp2px(context, 8f),
                DensityUtil.dp2px(context, 8f));
        // This constructor copies the margins set above into LinearLayout parameters.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tag.setLayoutParams(layoutParams);
        return tag;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R2.LayoutIds.view_resold_detail_tag, this);
        tagText = findViewById(R2.ViewIds.tv_tag);
    }

    /**
     * Empty or null text hides the tag and keeps the old text; otherwise the tag is shown again
     * and the text is replaced.
     */
    public void setResoldInfoTag(String text) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tagText.setText(text);
        }
    }

}
