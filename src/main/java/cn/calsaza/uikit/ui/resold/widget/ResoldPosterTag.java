/*
 * Builds a small bold orange label for second-hand house posters. The constructors inflate a
 * layout into this frame and style its inner text view. create() also attaches layout params with
 * a 6dp right gap, so it can sit in a row. setResoldInfoTag() fills the text, or hides the whole
 * tag when the text is empty.
 */
package cn.calsaza.uikit.ui.resold.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.resold.R2;

/**
 * Description:二手房子标签
 */
public class ResoldPosterTag extends FrameLayout {

    /**
     * Inner text view of the inflated layout, set once in init() and later written by
     * setResoldInfoTag().
     */
    private TextView tagView;

    public ResoldPosterTag(@NonNull Context context) {
        this(context, null);
    }

    public ResoldPosterTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResoldPosterTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends up here, so tagView exists before any setter or create() touches
        // it.
        init(context);
    }

    /**
     * 以默认参数创建
     *
     * @param context  Context
     * @param textStr String
     * @return ResoldPosterTag
     */
    public static ResoldPosterTag create(@NonNull Context context, String textStr) {
        ResoldPosterTag tag = new ResoldPosterTag(context);
        tag.setResoldInfoTag(textStr);

        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the right margin is set, so tags added one after another end up 6dp apart.
        mlp.setMargins(0, 0,
                DensityUtil.dpToPx(context, 6), 0);

        // Building from the margin params copies the 6dp right margin, and width and height are
        // reset to WRAP_CONTENT just after.
        LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(mlp);
        clp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        tag.setLayoutParams(clp);
        return tag;
    }


    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to the frame and returns the
        // frame, so the lookup below searches its new children.
        View root = inflater.inflate(R2.LayoutIds.resold_poster_tag, this);
        tagView = root.findViewById(R2.ViewIds.tv_tag);

        // Height, background, 14sp size, color and bold face are applied in code after inflating,
        // so they override whatever the layout file sets.
        tagView.setHeight(DensityUtil.dpToPx(context, 24));
        tagView.setBackgroundResource(R2.DrawableIds.bg_resold_poster_tag);

        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.setTextColor(Color.parseColor("#FFFA901E"));
        tagView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 设置标签参数，文字为空时隐藏
     *
     * @param text String
     */
    public void setResoldInfoTag(String text) {
        // Null or empty text sets GONE so the tag takes no space in its row, and it returns before
        // setText, leaving any earlier text in the view.
        if (TextUtils.isEmpty(text)) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
        }

        tagView.setText(text);
    }
}
