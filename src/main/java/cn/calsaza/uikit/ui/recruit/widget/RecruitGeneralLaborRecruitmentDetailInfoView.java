/*
 * Shows the main detail card of a general-labor recruitment: title, salary range, position-nature
 * tag, publish date, working area, contact phone and an optional company row. Labels come from the
 * site config via refreshText and are written once by initView. bindDetail fills the card from a
 * response and shows the phone number only when it is paid for and holds a real number. Tapping
 * the phone always opens the privacy-phone dialog, and tapping the company row opens its page
 * through the host activity.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.privacyPhone.PrivacyPhoneDialogFragment;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import span.LetterSpacingSpan;

import app.search.realm.CurrencyInfo;

/**
 * 招聘 - 零工 - 详情
 */
public class RecruitGeneralLaborRecruitmentDetailInfoView extends BaseView {
  private String workingAreaLabel;
  private String contactPhoneLabel;
  private String clickCallHint;
  private String publishLabel;

  private BaseActivity activity;
  private TextView titleView;
  private TextView salaryView;
  private TextView natureView;
  private TextView dateView;
  private TextView areaView;
  private TextView phoneView;
  private ViewGroup companyContainer;
  private TextView companyNameView;

  /**
   * Set to true only by bindDetail; it tells onPhoneClick to rewrite the phone text from the
   * detail.
   */
  boolean phoneRevealed = false;

  public RecruitGeneralLaborRecruitmentDetailInfoView(@NonNull Context context) {
    super(context);
  }

  public RecruitGeneralLaborRecruitmentDetailInfoView(@NonNull Context context,
                                                      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RecruitGeneralLaborRecruitmentDetailInfoView(@NonNull Context context,
                                                      @Nullable AttributeSet attrs,
                                                      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 电话号码点击事件
   *
   * @param detail 招聘详情
   * @param v      视图
   */
  private void onPhoneClick(RecruitGeneralLaborRecruitmentDetailResp detail, View v) {
    if (CommonUtil.isFastDoubleClick(phoneView)) {
      return;
    }

    // When the number was revealed, it is rewritten before the dialog opens; otherwise the hint
    // text stays.
    if (phoneRevealed) {
      phoneView.setText(detail.getPhone());
    }
    // The dialog is launched on every accepted tap, revealed or not, with the record id, the user
    // name and two fixed type strings.
    PrivacyPhoneDialogFragment.launchPrivacyPhone(activity, detail.getId(), "job",
            "zg", detail.getPhone(), detail.getUsername());
  }

  /**
   * 被招聘公司信息点击事件
   *
   * @param detail 招聘详情
   * @param v      视图
   */
  private void onCompanyClick(RecruitGeneralLaborRecruitmentDetailResp detail, View v) {
    if (CommonUtil.isFastDoubleClick(companyContainer)) {
      return;
    }
    if (activity != null) {
      activity.openDetailPage(detail.getCompanyUrl());
    }
  }

  /**
   * 信息关联命令
   *
   * @param detail 招聘详情
   */
  public void bindDetail(RecruitGeneralLaborRecruitmentDetailResp detail) {
    // A null detail hides the whole card.
    if (detail == null) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
      titleView.setText(detail.getTitle());

      // Salary digits use the bundled number font, with a letter-spacing span built from 16dp and
      // -3f.
      Typeface fontFamily = ResourcesCompat.getFont(context, RecruitResources.Font.number_font);
      Typeface face = Typeface.create(fontFamily, Typeface.NORMAL);
      LetterSpacingSpan space = new LetterSpacingSpan(DensityUtil.dp2px(context, 16f), -3f);
      CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
      // Uses the stored currency's short name, or "元" when no currency is stored.
      SpannableString salary = detail.getSalaryRange(currency == null ? "元" : currency.getShortName(), face, space);
      // A null salary clears the view so a previous binding does not remain.
      if (salary == null) {
        salaryView.setText("");
      } else {
        salaryView.setText(salary);
      }

      // An empty or null position nature hides the tag instead of showing a blank badge.
      if (TextUtils.isEmpty(detail.getPositionNature())) {
        natureView.setVisibility(GONE);
      } else {
        natureView.setText(detail.getPositionNature());
        natureView.setVisibility(VISIBLE);
      }

      // The formatted date is followed directly by the publish label, with no separator.
      dateView.setText(TextUtils.concat(detail.getFormatPublishDate(context), publishLabel));
      areaView.setText(detail.getArea());
      // The number is shown only for paid phones whose value is not one of the two placeholder
      // texts; otherwise the clickCallHint set in initView stays.
      if (detail.isPayPhone()
              && !detail.getPhone().equals("请使用隐私号")
              && !detail.getPhone().equals("请先付费")) {
        phoneRevealed = true;
        phoneView.setText(detail.getPhone());
      }
      // The listener is replaced on each bind, so clicks use the latest detail.
      phoneView.setOnClickListener(v -> onPhoneClick(detail, v));

      // Presence is judged by getCompanyInfo, while the shown name comes from getCompanyName.
      if (detail.getCompanyInfo() == null) {
        companyContainer.setVisibility(GONE);
      } else {
        companyNameView.setText(detail.getCompanyName());
        companyContainer.setOnClickListener(v -> onCompanyClick(detail, v));
        companyContainer.setVisibility(VISIBLE);
      }
    }
  }

  @Override
  public void initConfigBeforeView() {
    refreshText(LanguageConfigCache.getSiteConfig(context));
  }

  @Override
  public void initView() {
    View view = View.inflate(context, RecruitResources.Layout2.view_recruit_general_labor_recruitment_detail_info, this);
    titleView = getView(view, RecruitResources.Id.tv_recruitment_title);
    salaryView = getView(view, RecruitResources.Id.tv_salary);
    natureView = getView(view, RecruitResources.Id.tv_position_nature);
    dateView = getView(view, RecruitResources.Id.tv_publish_date);
    TextView workingAreaLabel = getView(view, RecruitResources.Id.tv_working_area_label);
    // Each label is followed by a full-width colon.
    workingAreaLabel.setText(TextUtils.concat(this.workingAreaLabel, "："));
    areaView = getView(view, RecruitResources.Id.tv_working_area);
    TextView contactPhoneLabel = getView(view, RecruitResources.Id.tv_contact_phone_label);
    contactPhoneLabel.setText(TextUtils.concat(this.contactPhoneLabel, "："));
    phoneView = getView(view, RecruitResources.Id.tv_phone);
    // The hint shows until bindDetail replaces it with a revealed number.
    phoneView.setText(clickCallHint);
    companyContainer = getView(view, RecruitResources.Id.layout_company);
    companyNameView = getView(view, RecruitResources.Id.tv_company_name);
  }

  @Override
  public void refreshText(TextSiteConfigResp resp) {
    // Each label falls back to its string resource when no site config is cached.
    workingAreaLabel = resp == null ? context.getString(RecruitResources.StringRes2.working_area) : resp.getTextWorkingArea();
    contactPhoneLabel = resp == null ? context.getString(RecruitResources.StringRes2.contact_phone) : resp.getTextContactPhone();
    clickCallHint = resp == null ? context.getString(RecruitResources.StringRes2.click_view_and_call) : resp.getTextClickViewAndCall();
    publishLabel = resp == null ? context.getString(RecruitResources.StringRes2.publish) : resp.getTextPublish();
  }

  /**
   * 设置宿主 Activity
   * @param activity Activity
   */
  public void setPossessActivity(BaseActivity activity) {
    this.activity = activity;
  }
}
