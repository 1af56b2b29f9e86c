/*
 * Builds a small pill-shaped text tag in code: a FrameLayout holding one TextView that is 20dp
 * tall, single-line and ellipsized, with a light rounded background and grey 12sp text. create
 * returns a tag sized for a horizontal LinearLayout with a 5dp right margin, and
 * setRecruitPositionTag decides whether it is shown. Colors can be overridden afterwards with the
 * two setters, which ignore empty input.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;

public class CHomeRecruitPositionTag extends FrameLayout {
    private Context context;
    private TextView tagView;

    public CHomeRecruitPositionTag(@NonNull Context context) {
        this(context, null);
    }

    public CHomeRecruitPositionTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeRecruitPositionTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTextView(context);
    }

    /**
     * The LinearLayout.LayoutParams copy constructor takes over the 5dp right margin from the
     * MarginLayoutParams, so tags placed in a row are spaced apart. Empty content yields a tag
     * that is already hidden.
     */
    public static CHomeRecruitPositionTag create(@NonNull Context context, String content) {
        CHomeRecruitPositionTag tag = new CHomeRecruitPositionTag(context);
        tag.setRecruitPositionTag(content);
        ViewGroup.MarginLayoutParams viewMarginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewMarginLayoutParams.setMargins(0,
                0,
                DensityUtil.dpToPx(context, 5),
                0
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewMarginLayoutParams);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tag.setLayoutParams(layoutParams);
        return tag;
    }

    /**
     * Called once from the constructor, so tagView exists before any setter runs. Padding is 8.5dp
     * at start and end and follows the layout direction; the background uses corner radius 2.
     */
    private void initTextView(Context context) {
        tagView = new TextView(context);
        tagView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DensityUtil.dpToPx(context, 20)));
        tagView.setBackground(ImageUtils.createColorRoundRect(context,
                "#FFF5F5FA",
                0,
                "",
                2));
        tagView.setGravity(Gravity.CENTER);
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setTextColor(Color.parseColor("#FF7A8199"));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tagView.setPaddingRelative(
                DensityUtil.dpToPx(context, 8.5f),
                0,
                DensityUtil.dpToPx(context, 8.5f),
                0
        );
        addView(tagView);
    }

    /**
     * Null or empty content hides the whole tag and leaves the old text in place. Any other text
     * sets the text and makes the tag visible.
     */
    public void setRecruitPositionTag(String content) {
        if (TextUtils.isEmpty(content)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tagView.setText(content);
        }
    }

    /**
     * Replaces the background with a new rounded rect in the given color, keeping radius 2. An
     * empty value keeps the current background.
     */
    public void setTagBgColor(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            tagView.setBackground(ImageUtils.createColorRoundRect(context,
                    colorHex,
                    0,
                    "",
                    2));
        }
    }

    /**
     * Empty input is ignored. Anything else must be a string Color.parseColor accepts, such as
     * #RRGGBB or #AARRGGBB, or the call throws.
     */
    public void setTagTextColor(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            tagView.setTextColor(Color.parseColor(colorHex));
        }
    }
}
