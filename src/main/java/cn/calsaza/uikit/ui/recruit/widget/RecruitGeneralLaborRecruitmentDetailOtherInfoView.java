/*
 * Shows the "other info" card of a general-labor recruitment detail page: a text block of the
 * job's facts and requirements, a tappable work address that opens a map-choice dialog, and a row
 * of welfare tags. Label strings are held in fields that refreshText fills from the site config or
 * from string resources, and initView and bindDetail read them, so refreshText must run before
 * either. bindDetail takes the detail response and fills every part of the card. The owning
 * activity must be passed in through setPossessActivity, or address taps do nothing.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborRecruitmentDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitGeneralLaborRecruitmentDetailOtherInfoView extends BaseScrollBindingView<ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding> {

    /**
     * Hosts the map dialog's fragment transaction; while null, address taps are ignored.
     */
    private BaseActivity possessActivity;

    private String recruitmentDetailText;//招聘详情
    private String workAddressText;//工作地点

    private String positionTypeLabel;//职位类型
    private String expirationDateLabel;//截至日期
    private String recruitCountLabel;//招聘人数
    private String basicRequirementsLabel;//基本要求
    private String ageLabel;//年龄
    private String educationLabel;//学历
    private String experienceLabel;//工作经验
    private String experienceFormat;//%s年经验

    public RecruitGeneralLaborRecruitmentDetailOtherInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborRecruitmentDetailOtherInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborRecruitmentDetailOtherInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Fills the label fields first, so the titles set in initView are not null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().tvRecruitmentDetailTitle.setText(recruitmentDetailText);
        getBinding().tvWorkAddressTitle.setText(workAddressText);
        // Loads a bundled image into the card with 5f rounded corners on all sides; the meaning of
        // 22 and -1 depends on ImageLoader.
        ImageLoader.loadResourceId(context,
                RecruitResources.DrawableRes2.recruit_detail_other_info_image,
                5f,
                RoundedCornersTransformation.CornerType.ALL,
                22,
                -1,
                getBinding().ivOtherInfo);
    }

    @Override
    protected ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding createBinding() {
        return ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindDetail(RecruitGeneralLaborRecruitmentDetailResp recruitGeneralLaborRecruitmentDetailResp) {
        // Before the binding exists there is nothing to fill, so the call is dropped; a null
        // response hides the whole card.
        if (getBinding() == null) return;
        if (recruitGeneralLaborRecruitmentDetailResp == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Builds one text block, one "label：value" line per field that is present, with the
        // description last and no newline after it; for example, a position type and a recruit
        // count give two lines and then the description.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(recruitGeneralLaborRecruitmentDetailResp.getPositionTypeName())) {
            stringBuilder.append(positionTypeLabel).append("：").append(recruitGeneralLaborRecruitmentDetailResp.getPositionTypeName()).append("\n");
        }
        if (!TextUtils.isEmpty(recruitGeneralLaborRecruitmentDetailResp.getDeadlineDate(context))) {
            stringBuilder.append(expirationDateLabel).append("：").append(recruitGeneralLaborRecruitmentDetailResp.getDeadlineDate(context)).append("\n");
        }
        if (!TextUtils.isEmpty(recruitGeneralLaborRecruitmentDetailResp.getRecruitCount())) {
            stringBuilder.append(recruitCountLabel).append("：").append(recruitGeneralLaborRecruitmentDetailResp.getRecruitCount()).append("\n");
        }
        String age = recruitGeneralLaborRecruitmentDetailResp.getAge();
        String minAge = recruitGeneralLaborRecruitmentDetailResp.getMinAge();
        String maxAge = recruitGeneralLaborRecruitmentDetailResp.getMaxAge();
        String education = recruitGeneralLaborRecruitmentDetailResp.getEducation();
        String experienceName = recruitGeneralLaborRecruitmentDetailResp.getExperienceName();
        // The requirements line appears only if at least one of age, education or experience is
        // present.
        if (!TextUtils.isEmpty(age) || !TextUtils.isEmpty(education) || !TextUtils.isEmpty(experienceName)) {
            stringBuilder.append(basicRequirementsLabel).append("：");
            if (!TextUtils.isEmpty(age)) {
                // Shows a range when the bounds differ, for example minAge "18" and maxAge "45"
                // give "18-45"; equal bounds keep the age text as is.
                age = minAge.equals(maxAge) ? age : minAge + "-" + maxAge;
                stringBuilder.append(ageLabel).append(age);
            }
            if (!TextUtils.isEmpty(education)) {
                // A "，" separator goes only between parts that are present, so the line never
                // starts with one.
                if (!TextUtils.isEmpty(age)) {
                    stringBuilder.append("，");
                }
                stringBuilder.append(educationLabel).append(education);
            }
            if (!TextUtils.isEmpty(experienceName)) {
                if (!TextUtils.isEmpty(age) || !TextUtils.isEmpty(education)) {
                    stringBuilder.append("，");
                }
                // An experience value of "0" prints the experience label followed by the name; any
                // other value puts the name into the "%s" slot of experienceFormat.
                stringBuilder.append(recruitGeneralLaborRecruitmentDetailResp.getExperienceValue().equals("0")
                        ? experienceLabel + recruitGeneralLaborRecruitmentDetailResp.getExperienceName()
                        : String.format(experienceFormat, recruitGeneralLaborRecruitmentDetailResp.getExperienceName()));
            }
            stringBuilder.append("\n");
        }
        stringBuilder.append(CommonUtil.htmlToText(recruitGeneralLaborRecruitmentDetailResp.getDescription()));
        getBinding().tvDetailContent.setText(stringBuilder);
        getBinding().tvAddress.setText(recruitGeneralLaborRecruitmentDetailResp.getAddressName());
        // The listener captures this response, so a later bindDetail call replaces it with the new
        // one.
        getBinding().layoutAddress.setOnClickListener(v -> {
            openMapNavigation(recruitGeneralLaborRecruitmentDetailResp, v);
        });
        List<String> welfareList = recruitGeneralLaborRecruitmentDetailResp.getWelfareList();
        // The welfare row is hidden when the list is null or empty; otherwise its tags are rebuilt
        // before it is shown.
        if (welfareList != null && !welfareList.isEmpty()) {
            addWelfareTags(welfareList);
            getBinding().layoutWelfare.setVisibility(VISIBLE);
        } else {
            getBinding().layoutWelfare.setVisibility(GONE);
        }
    }

    private void openMapNavigation(RecruitGeneralLaborRecruitmentDetailResp recruitGeneralLaborRecruitmentDetailResp, View v) {
        // Skips taps that come too quickly after the last one on the address row, so the dialog is
        // not added twice.
        if (getBinding() != null && !CommonUtil.isFastDoubleClick(getBinding().layoutAddress)) {
            if (possessActivity != null) {
                // An empty latitude or longitude becomes 0; the four package checks tell the
                // dialog which map apps are installed.
                NavMapInfo info = new NavMapInfo(recruitGeneralLaborRecruitmentDetailResp.getAddressName(),
                        TextUtils.isEmpty(recruitGeneralLaborRecruitmentDetailResp.getLatitude()) ? 0d : Double.parseDouble(recruitGeneralLaborRecruitmentDetailResp.getLatitude()),
                        TextUtils.isEmpty(recruitGeneralLaborRecruitmentDetailResp.getLongitude()) ? 0d : Double.parseDouble(recruitGeneralLaborRecruitmentDetailResp.getLongitude()),
                        CommonUtil.isPackageInstalled(context, "com.baidu.BaiduMap"),
                        CommonUtil.isPackageInstalled(context, "com.autonavi.minimap"),
                        CommonUtil.isPackageInstalled(context, "com.google.android.apps.maps"),
                        CommonUtil.isPackageInstalled(context, "ru.yandex.yandexmaps")
                );

                MapDialogFragment mapDialogFragment = MapDialogFragment.newInstance(info, null);
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, where a plain commit would throw.
                possessActivity.getSupportFragmentManager().beginTransaction().add(mapDialogFragment, "").commitAllowingStateLoss();
            }
        }
    }

    //添加员工福利标签
    public void addWelfareTags(List<String> welfareItems) {
        // Returns quietly when there is no context, no binding yet, or no items.
        if (context == null) {
            return;
        }
        if (getBinding() == null) {
            return;
        }
        if (welfareItems == null || welfareItems.isEmpty()) {
            return;
        }
        // Clears old tags first, so binding again does not stack duplicates.
        getBinding().layoutWelfare.removeAllViews();
        for (String welfare : welfareItems) {
            // Blank entries are skipped, so the row can hold fewer tags than the list has items.
            if (TextUtils.isEmpty(welfare)) {
                continue;
            }
            getBinding().layoutWelfare.addView(RecruitGeneralLaborRecruitmentDetailTag.createTag(context, welfare));
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With no site config each label falls back to its bundled string resource; otherwise the
        // site config's text is used as given.
        recruitmentDetailText = siteConfig == null ? context.getString(RecruitResources.StringRes2.recruitment_detail) : siteConfig.getTextRecruitmentDetail();//招聘详情
        workAddressText = siteConfig == null ? context.getString(RecruitResources.StringRes2.work_address) : siteConfig.getTextWorkAddress();//工作地点

        positionTypeLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.position_type) : siteConfig.getTextPositionType();//职位类型
        expirationDateLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.expiration_date) : siteConfig.getTextExpirationDate();//截至日期
        recruitCountLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.number_of_recruits) : siteConfig.getTextNumberOfRecruits();//招聘人数
        basicRequirementsLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.basic_requirements) : siteConfig.getTextBasicRequirements();//基本要求
        ageLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.person_age) : siteConfig.getTextPersonAge();//年龄
        educationLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.education) : siteConfig.getTextEducation();//学历
        experienceLabel = siteConfig == null ? context.getString(RecruitResources.StringRes2.experience) : siteConfig.getTextExperience();//工作经验
        experienceFormat = siteConfig == null ? context.getString(RecruitResources.StringRes2.have_a_few_years_of_experience) : siteConfig.getTextHaveAFewYearsOfExperience();//%s年经验
    }

    /**
     * Must be called before the address is tapped; no other code in this class sets it.
     */
    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
