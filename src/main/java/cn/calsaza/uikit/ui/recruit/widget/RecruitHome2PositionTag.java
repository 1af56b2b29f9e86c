/*
 * A single text tag for a position, built from an inflated layout. It hides itself when its text
 * is empty, and create returns it already sized for a horizontal LinearLayout row.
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

/**
 * 招聘首页2.0 职位标签
 */
public class RecruitHome2PositionTag extends FrameLayout {

    private TextView tagText;

    public RecruitHome2PositionTag(@NonNull Context context) {
        this(context, null);
    }

    public RecruitHome2PositionTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitHome2PositionTag(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens in the constructor, so tagText exists before any setRecruitPositionTag
        // call, including the one in create.
        initViews(context);
    }

    /**
     * Builds a tag for the text with wrap-content size and a 5 dp right margin as LinearLayout
     * params, so tags placed in a row are spaced apart.
     */
    public static RecruitHome2PositionTag create(@NonNull Context context, String tag) {
        RecruitHome2PositionTag home2PositionTag = new RecruitHome2PositionTag(context);
        home2PositionTag.setRecruitPositionTag(tag);
        // 宽高尺寸
        ViewGroup.MarginLayoutParams defaultParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        defaultParams.setMargins(0, 0, DensityUtil.dp2px(context, 5F), 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(defaultParams);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        home2PositionTag.setLayoutParams(layoutParams);
        return home2PositionTag;
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout to this view.
        View rootView = LayoutInflater.from(context)
                .inflate(RecruitResources.Layout2.recruit_home2_position_tag, this);
        tagText = rootView.findViewById(RecruitResources.Id.tv_position_tag);
    }

    public void setRecruitPositionTag(String tagString) {
        // Null or empty text hides the tag as GONE, so it takes no space. Otherwise the tag is
        // shown with the text.
        if (TextUtils.isEmpty(tagString)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tagText.setText(tagString);
        }
    }

}
