/*
 * Shows the lower part of a position detail: the description, the requirements, the work address,
 * an empty-state hint, tag chips, a warning banner and a report entry. Label texts come from the
 * site config and are read into fields in refreshText, then applied in initView. bindData fills
 * the content from one response, hides sections whose text is empty and wires the address and
 * report clicks. Both clicks open dialog fragments through the activity passed to
 * setPossessActivity; while that activity is null, they do nothing.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitPositionDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.model.ReportInfo;
import cn.calsaza.uikit.ui.friendcircle.dialog.ReportDialogFragment;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitPositionDetailNoteBinding;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 职位详情页的其他信息View，有职位描述、任职要求、工作地址、企业标签等
 */
public class RecruitPositionDetailOtherInfoView extends BaseScrollBindingView<ViewRecruitPositionDetailNoteBinding> {

    /**
     * These hold the localized labels, written only by refreshText and read by initView.
     */
    private String positionDetailText;
    private String noPositionDetailText;
    private String positionDescText;
    private String requirementsText;
    private String workAddressText;
    private String recruitWarningText;

    private BaseActivity activity;

    public RecruitPositionDetailOtherInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitPositionDetailOtherInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitPositionDetailOtherInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // The label fields must already be filled by refreshText at this point; otherwise each
        // title is set to null and shows no text.
        getBinding().tvPositionDetailTitle.setText(positionDetailText);
        getBinding().tvNoPositionDetail.setText(noPositionDetailText);
        getBinding().tvPositionDescTitle.setText(positionDescText);
        getBinding().tvRequirementsTitle.setText(requirementsText);
        getBinding().tvWorkAddressTitle.setText(workAddressText);
        getBinding().tvRecruitWarning.setText(recruitWarningText);

        ImageLoader.loadResourceId(
            context,
            RecruitResources.DrawableRes.img_recruit_warning,
            5,
            RoundedCornersTransformation.CornerType.ALL,
            22,
            Color.WHITE,
            getBinding().ivRecruitWarning
        );

        // 高亮提示文字中冒号之后的内容
        int warningStart = recruitWarningText == null ? -1 : recruitWarningText.indexOf(": ");
        // warningStart is -1 when the text is null or has no ": ", and then the plain text set above stays. The
        // span starts at the colon, so ": " and everything after it are coloured.
        if (warningStart >= 0) {
            // With the text "Tip: be careful", indexOf gives 3, so characters 3 through 15 get the
            // colour. Because the span is inclusive at its start, text inserted at the colon would
            // also take the colour.
            SpannableString ss = new SpannableString(recruitWarningText);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF15C38")), warningStart, recruitWarningText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            getBinding().tvRecruitWarning.setText(ss);
        }
    }

    @Override
    protected ViewRecruitPositionDetailNoteBinding createBinding() {
        // Passing true attaches the inflated binding root to this view, so nothing else needs to
        // add it.
        return ViewRecruitPositionDetailNoteBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Nothing is bound until the binding exists. A null response hides the whole view. A later
     * non-null call shows it again and overwrites every section.
     */
    public void bindData(RecruitPositionDetailResp data) {
        if (getBinding() == null) {
            return;
        }
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        String positionDesc = data.getPositionDesc();
        getBinding().tvPositionDesc.setText(positionDesc);
        // Each section's title and body are hidden together when its text is null or empty, so a
        // title never appears without content.
        getBinding().tvPositionDescTitle.setVisibility(TextUtils.isEmpty(positionDesc) ? View.GONE : View.VISIBLE);
        getBinding().tvPositionDesc.setVisibility(TextUtils.isEmpty(positionDesc) ? View.GONE : View.VISIBLE);

        String requirements = data.getJobRequirements();
        getBinding().tvRequirements.setText(requirements);
        getBinding().tvRequirementsTitle.setVisibility(TextUtils.isEmpty(requirements) ? View.GONE : View.VISIBLE);
        getBinding().tvRequirements.setVisibility(TextUtils.isEmpty(requirements) ? View.GONE : View.VISIBLE);

        String workAddress = data.getJobAddress();
        getBinding().tvWorkAddress.setText(workAddress);
        getBinding().layoutWorkAddress.setVisibility(TextUtils.isEmpty(workAddress) ? View.GONE : View.VISIBLE);
        // The listener is set even when the address row is hidden. It captures this call's
        // response, so a later bindData replaces it with the newer data.
        getBinding().layoutWorkAddress.setOnClickListener(v -> openMap(data, v));

        // The no-detail hint appears only when all three sections are empty, which is exactly when
        // all three were hidden above.
        if (TextUtils.isEmpty(positionDesc) && TextUtils.isEmpty(requirements) && TextUtils.isEmpty(workAddress)) {
            getBinding().tvNoPositionDetail.setVisibility(VISIBLE);
        } else {
            getBinding().tvNoPositionDetail.setVisibility(GONE);
        }

        // The enterprise nature comes first, then the company tags in their own order. With the
        // nature "Private" and the tags ["A", ""], the list has three entries and addTags creates
        // two chips, because the empty entry is skipped.
        List<String> tagList = new ArrayList<>();
        String enterpriseNature = data.getEnterpriseNature();
        if (!TextUtils.isEmpty(enterpriseNature)) {
            tagList.add(enterpriseNature);
        }
        List<String> companyTagList = data.getTagList();
        if (companyTagList != null && (!companyTagList.isEmpty())) {
            tagList.addAll(companyTagList);
        }
        if (tagList.isEmpty()) {
            getBinding().layoutTags.setVisibility(GONE);
        } else {
            addTags(tagList);
            getBinding().layoutTags.setVisibility(VISIBLE);
        }
        getBinding().layoutReport.setOnClickListener(v -> openReport(data, v));
    }

    /**
     * Existing chips are removed before the new ones are added, so binding again does not
     * duplicate tags. A null or empty list returns early and leaves any earlier chips in place.
     */
    public void addTags(List<String> data) {
        if (getBinding() == null) {
            return;
        }
        if (data == null || data.isEmpty()) {
            return;
        }
        getBinding().layoutTags.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            String tagName = data.get(i);
            if (!TextUtils.isEmpty(tagName)) {
                getBinding().layoutTags.addView(RecruitPositionDetailOtherInfoTag.createTag(context, tagName));
            }
        }
    }

    private void openMap(RecruitPositionDetailResp data, View v) {
        if (getBinding() == null) {
            return;
        }
        // The debounce is keyed on the address row, so a quick second tap is ignored.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutWorkAddress)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // An empty latitude or longitude becomes 0. Double.parseDouble throws
        // NumberFormatException for any other text that is not a number. The four boolean flags
        // record whether each of four map app packages is installed on the device.
        NavMapInfo mapInfo = new NavMapInfo(
            data.getJobAddressName(),
            TextUtils.isEmpty(data.getJobLat()) ? 0 : Double.parseDouble(data.getJobLat()),
            TextUtils.isEmpty(data.getJobLng()) ? 0 : Double.parseDouble(data.getJobLng()),
            CommonUtil.isPackageInstalled(context, "com.baidu.BaiduMap"),
            CommonUtil.isPackageInstalled(context, "com.autonavi.minimap"),
            CommonUtil.isPackageInstalled(context, "com.google.android.apps.maps"),
            CommonUtil.isPackageInstalled(context, "ru.yandex.yandexmaps")
        );
        MapDialogFragment mapDialogFragment = MapDialogFragment.newInstance(mapInfo, null);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, but then the transaction may be lost if that state is restored.
        activity.getSupportFragmentManager().beginTransaction().add(mapDialogFragment, "").commitAllowingStateLoss();
    }

    /**
     * The same guards as openMap apply: a binding must exist, quick repeat taps on the report row
     * are ignored, and a host activity must be set. The report is sent as type "job" and names the
     * position by its id, its enterprise title and its position name.
     */
    private void openReport(RecruitPositionDetailResp resp, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutReport)) {
            return;
        }
        if (activity == null) {
            return;
        }
        ReportInfo reportInfo = new ReportInfo(resp.getId(), resp.getEnterpriseTitle(), resp.getPositionName());
        ReportDialogFragment fragment = ReportDialogFragment.newInstance("job", reportInfo, true);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // With a null config, each label falls back to a bundled string resource. With a non-null
        // config, each label takes the config value as it is, even when that value is null or
        // empty.
        positionDetailText = resp == null ? context.getString(RecruitResources.StringRes.text_position_detail) : resp.getTextPositionDetail();
        noPositionDetailText = resp == null ? context.getString(RecruitResources.StringRes.text_no_position_detail) : resp.getTextNoPositionDetail();
        positionDescText = resp == null ? context.getString(RecruitResources.StringRes.text_position_desc) : resp.getTextPositionDesc();
        requirementsText = resp == null ? context.getString(RecruitResources.StringRes.text_position_requirements) : resp.getTextPositionRequirements();
        workAddressText = resp == null ? context.getString(RecruitResources.StringRes.text_work_address) : resp.getTextWorkAddress();
        recruitWarningText = resp == null ? context.getString(RecruitResources.StringRes.text_recruit_warning) : resp.getTextRecruitWarning();
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
