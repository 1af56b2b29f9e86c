/*
 * Shows the "other info" section of a general-labor job-search detail, with a title and a
 * description body. refreshText fills the two texts from the cached site config, or from string
 * resources when there is none. initView then inflates the layout and writes the title once.
 * showDetail later hides the section for null data, or shows it with the description or a
 * placeholder.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

/**
 * 招聘 - 零工职位找人 - 详情
 */
public class RecruitGeneralLaborJobSearchDetailOtherInfoView extends BaseView {
  /**
   * Read only in initView, so refreshText must run before initView for the title to show; a later
   * refreshText does not update the title already on screen.
   */
  private String jobSearchDetailText;
  private String noDescText;

  /**
   * Assigned in initView; showDetail dereferences it, so it must not be called before the view is
   * inflated.
   */
  private TextView descriptionView;

  public RecruitGeneralLaborJobSearchDetailOtherInfoView(@NonNull Context context) {
    super(context);
  }

  public RecruitGeneralLaborJobSearchDetailOtherInfoView(@NonNull Context context,
                                                         @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RecruitGeneralLaborJobSearchDetailOtherInfoView(@NonNull Context context,
                                                         @Nullable AttributeSet attrs,
                                                         int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 显示详情数据
   * @param data      数据
   */
  public void showDetail(RecruitGeneralLaborJobSearchDetailResp data) {
    // A null response collapses the whole section instead of leaving an empty block.
    if (data == null) {
      // 隐藏
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      // Both null and "" descriptions fall back to noDescText, so the body is never blank.
      descriptionView.setText(
              TextUtils.isEmpty(data.getDescription()) ? noDescText : data.getDescription());
    }
  }

  @Override
  public void initConfigBeforeView() {
    refreshText(LanguageConfigCache.getSiteConfig(context));
  }

  @Override
  public void initView() {
    View view = View.inflate(context, RecruitResources.Layout2.view_recruit_general_labor_job_search_detail_other_info, this);

    TextView jobSearchDetailTextView = getView(view, RecruitResources.Id.tv_job_search_detail_title);
    jobSearchDetailTextView.setText(jobSearchDetailText);

    descriptionView = getView(view, RecruitResources.Id.tv_description);
  }

  @Override
  public void refreshText(TextSiteConfigResp resp) {
    // Each text falls back to its own string resource when no site config is cached; with a
    // config, the server's text is used as given.
    jobSearchDetailText = resp == null ? context.getString(RecruitResources.StringRes2.job_search_detail) : resp.getTextJobSearchDetail();
    noDescText = resp == null ? context.getString(RecruitResources.StringRes2.no_desc_yet) : resp.getTextNoDescYet();
  }
}
