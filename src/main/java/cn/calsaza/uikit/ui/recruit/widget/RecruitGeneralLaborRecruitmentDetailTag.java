/*
 * Builds one welfare tag: a view that inflates a tag layout into itself and shows a single text.
 * createTag, used by the detail card, builds a tag, sets its text and gives it wrap-content layout
 * params with a 6dp gap to the right and below, ready to add to a LinearLayout-based row. An empty
 * text hides the tag.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitGeneralLaborRecruitmentDetailTag extends BaseView {

    private TextView tagTextView;

    public RecruitGeneralLaborRecruitmentDetailTag(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborRecruitmentDetailTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborRecruitmentDetailTag(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static RecruitGeneralLaborRecruitmentDetailTag createTag(@NonNull Context context, String content){
        RecruitGeneralLaborRecruitmentDetailTag recruitGeneralLaborRecruitmentDetailTag = new RecruitGeneralLaborRecruitmentDetailTag(context);
        recruitGeneralLaborRecruitmentDetailTag.setTagContent(content);
        // Uses -2 (WRAP_CONTENT) for both sides and puts the 6dp margins only on the right and
        // bottom, spacing tags from the next one and the next row.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-2,-2);
        marginLayoutParams.setMargins(0,0,DensityUtil.dp2px(context, 6f),DensityUtil.dp2px(context, 6f));
        // Copying the margin params keeps the 6dp margins in the LinearLayout params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginLayoutParams);
        layoutParams.height = -2;
        layoutParams.width = -2;
        recruitGeneralLaborRecruitmentDetailTag.setLayoutParams(layoutParams);
        return recruitGeneralLaborRecruitmentDetailTag;
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflates the tag layout straight into this view and keeps its text view for
        // setTagContent.
        View view = View.inflate(context, RecruitResources.Layout2.view_recruit_general_labor_recruitment_detail_tag, this);
        tagTextView = view.findViewById(RecruitResources.Id.tv_tag_content);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {

    }

    public void setTagContent(String tagContent){
        // Hides the tag for null or empty text. tagTextView must already be inflated, so this is
        // only called after initView has run.
        if (TextUtils.isEmpty(tagContent)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tagTextView.setText(tagContent);
    }
}
