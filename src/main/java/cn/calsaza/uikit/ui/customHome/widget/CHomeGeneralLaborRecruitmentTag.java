/*
 * Single-line recruitment label: a FrameLayout that builds one rounded-background TextView in its
 * constructor and exposes setters for its text and colours. Empty text hides the whole container,
 * and any other text shows it. The static create helper returns a tag with its text applied and
 * LinearLayout params leaving 4dp after it.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class CHomeGeneralLaborRecruitmentTag extends FrameLayout {
    private final Context context;
    /**
     * Created in initViews during construction, so the setters never see it null.
     */
    private TextView tagView;

    public CHomeGeneralLaborRecruitmentTag(@NonNull Context context) {
        this(context, null);
    }

    public CHomeGeneralLaborRecruitmentTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeGeneralLaborRecruitmentTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        tagView = new TextView(context);
        // Fixed 21dp height with content width. The 8dp start and end padding below add to that
        // width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 21));
        tagView.setLayoutParams(params);

        Drawable drawable = ImageUtils.createColorRoundRect(
                context,
                "#FFF0F6FF",
                0f,
                "",
                4
        );
        tagView.setBackground(drawable);

        tagView.setGravity(Gravity.CENTER);
        // Long text stays on one line and ends in an ellipsis rather than wrapping past the fixed
        // height.
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setTextColor(Color.parseColor("#FF5977B3"));
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        tagView.setPaddingRelative(
                DensityUtil.dpToPx(context, 8),
                0,
                DensityUtil.dpToPx(context, 8),
                0
        );

        addView(tagView);
    }

    public void setGeneralLaborRecruitmentTag(String content) {
        // Null or empty content hides the container and leaves the previous text in place.
        if (TextUtils.isEmpty(content)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tagView.setText(content);
    }

    public void setTagBgColor(String color) {
        // An empty colour keeps the current background. The replacement passes 2 as the last
        // argument where initViews passes 4, so the two backgrounds differ in that value.
        if (!TextUtils.isEmpty(color)) {
            Drawable drawable = ImageUtils.createColorRoundRect(
                    context,
                    color,
                    0f,
                    "",
                    2
            );
            tagView.setBackground(drawable);
        }

    }


    public void setTagTextColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot
            // parse.
            tagView.setTextColor(Color.parseColor(color));
        }
    }


    public static CHomeGeneralLaborRecruitmentTag create(@NonNull Context context, String content) {
        CHomeGeneralLaborRecruitmentTag tag = new CHomeGeneralLaborRecruitmentTag(context);
        tag.setGeneralLaborRecruitmentTag(content);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        margin.setMargins(
                0,
                0,
                DensityUtil.dpToPx(context, 4),
                0
        );
        // The margins are copied into LinearLayout params, so they take effect under a
        // LinearLayout parent. Only the 4dp right margin is non-zero.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tag.setLayoutParams(params);
        return tag;
    }
}
