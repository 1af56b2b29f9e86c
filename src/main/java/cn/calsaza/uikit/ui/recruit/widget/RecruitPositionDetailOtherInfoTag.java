/*
 * Builds one text chip for the other-info tag row. Each constructor inflates the chip layout into
 * the chip itself, and createTag then sets the text and attaches LinearLayout params. An empty or
 * null name hides the chip, so callers can pass unfiltered values.
 */
package cn.calsaza.uikit.ui.recruit.widget;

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
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitPositionDetailOtherInfoTag extends FrameLayout {

    private TextView textView;

    public RecruitPositionDetailOtherInfoTag(@NonNull Context context) {
        this(context, null);
    }

    public RecruitPositionDetailOtherInfoTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitPositionDetailOtherInfoTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The margins sit only on the right and bottom, 6dp each, which spaces each chip from the next
     * one. LinearLayout.LayoutParams copies those margins from the margin params, and width and
     * height are then set to wrap content.
     */
    public static RecruitPositionDetailOtherInfoTag createTag(@NonNull Context context, String tagName) {
        RecruitPositionDetailOtherInfoTag view = new RecruitPositionDetailOtherInfoTag(context);
        view.setTagName(tagName);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        return view;
    }

    /**
     * Inflating with this as the parent attaches the layout's content to the chip, so the returned
     * root is the chip itself. Every constructor ends here, so textView is set before setTagName
     * can use it.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(RecruitResources.Layout.view_recruit_position_detail_other_info_tag, this);
        textView = root.findViewById(RecruitResources.Id.tv_tag_name);
    }

    public void setTagName(String name) {
        if (TextUtils.isEmpty(name)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        textView.setText(name);
    }
}
