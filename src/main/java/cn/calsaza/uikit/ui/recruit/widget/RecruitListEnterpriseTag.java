/*
 * Small tag view showing one enterprise label, inflated from a layout in the constructor. The
 * static create method builds a tag with its text and with LinearLayout params, ready to add to a
 * LinearLayout. An empty label hides the tag entirely.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitListEnterpriseTag extends FrameLayout {

    private TextView tagText;

    public RecruitListEnterpriseTag(@NonNull Context context) {
        // Each constructor chains to the three-argument one, so the layout is inflated exactly
        // once whichever is used.
        this(context, null);
    }

    public RecruitListEnterpriseTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitListEnterpriseTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public static RecruitListEnterpriseTag create(@NonNull Context context, String tagName) {
        RecruitListEnterpriseTag recruitListEnterpriseTag = new RecruitListEnterpriseTag(context);
        recruitListEnterpriseTag.setEnterpriseWelfareTag(tagName);

        // Wrap-content size with a right margin of 5 converted by DensityUtil.toPx, so tags added
        // one after another are spaced apart.
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 0,
                DensityUtil.toPx(context, 5F), 0);
        // The LinearLayout.LayoutParams copy constructor takes over the margins; width and height
        // are then set to WRAP_CONTENT again.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        recruitListEnterpriseTag.setLayoutParams(layoutParams);
        return recruitListEnterpriseTag;
    }

    private void inflateLayout(Context context) {
        // Inflating with this view as root attaches the layout, so findViewById on the result
        // finds the tag text.
        View content = LayoutInflater.from(context).inflate(RecruitResources.Layout2.view_recruit_list_enterprise_tag, this);
        tagText = content.findViewById(RecruitResources.Id.tv_enterprise_tag);
    }

    public void setEnterpriseWelfareTag(String tagName) {
        // A null or empty name sets GONE so the tag takes no space; a later non-empty name makes
        // it visible again.
        if (TextUtils.isEmpty(tagName)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tagText.setText(tagName);
        }
    }
}
