/*
 * Header filter bar of a recruitment search screen with two alternative rows, each holding a
 * recruitment tab, a job-search tab and filter layouts for each side. refreshText caches the
 * labels into fields, and initView applies them to the views and wires every click handler.
 * Clicking a recruitment or job-search tab on either row marks the matching tab selected on both
 * rows, shows that side's filter layout for the clicked row and notifies the single
 * TabSelectionListener. Filter clicks are only forwarded. showTabs and the public setters let the
 * host switch rows, selection and count badges from outside.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitGeneralLaborSearchTabSelectionBinding;

/**
 * 招聘搜索页面-头部Tab筛选组件
 */
public class RecruitGeneralLaborSearchTabSelectionView extends BaseBindingView<ViewRecruitGeneralLaborSearchTabSelectionBinding> {

    /**
     * The label fields stay null until refreshText runs. initView, showTabs and the count setters
     * read them, so the view shows whatever the last refreshText stored before those calls.
     */
    private String newestRecruitmentText;//最新招聘
    private String newestJobSearchText;//最新求职
    private String recruitmentInfoText;//招聘信息
    private String jobSearchInfoText;//求职信息
    private String experienceAgeText;//经验年龄
    private String workAreaSalaryText;//地区薪资
    private String workingAreaText;//工作地区
    private String salaryText;//薪资
    private String moreText;//更多
    private String experienceText;//经验
    private String ageText;//年龄
    /**
     * Receives all tab and filter events. It may be null: clicks then still update tab and filter
     * visibility but nothing is reported.
     */
    private TabSelectionListener listener;

    public RecruitGeneralLaborSearchTabSelectionView(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborSearchTabSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborSearchTabSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ViewRecruitGeneralLaborSearchTabSelectionBinding createBinding() {
        return ViewRecruitGeneralLaborSearchTabSelectionBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The fast-double-click check is keyed on the tapped tab, so a repeated tap is dropped before
     * any state changes.
     */
    private void onRecruitmentTabClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tabNewestRecruitment)) {
            return;
        }
        // Both rows' tab pairs are set together so that switching rows later with showTabs keeps
        // the same side selected. Only the primary filter layouts are switched here.
        getBinding().tabNewestRecruitment.setSelectStatus(true);
        getBinding().tabNewestJobSearch.setSelectStatus(false);
        getBinding().tabRecruitmentInfo.setSelectStatus(true);
        getBinding().tabJobSearchInfo.setSelectStatus(false);
        setPrimaryTabState(true);
        if (listener != null) {
            listener.onRecruitmentTabSelected();
        }
    }

    /**
     * Mirrors onRecruitmentTabClick for job search: it selects the job-search tab on both rows,
     * shows the primary job-search filter and reports onJobSearchTabSelected.
     */
    private void onJobSearchTabClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tabNewestJobSearch)) {
            return;
        }
        getBinding().tabNewestJobSearch.setSelectStatus(true);
        getBinding().tabNewestRecruitment.setSelectStatus(false);
        getBinding().tabJobSearchInfo.setSelectStatus(true);
        getBinding().tabRecruitmentInfo.setSelectStatus(false);
        setPrimaryTabState(false);
        if (listener != null) {
            listener.onJobSearchTabSelected();
        }
    }

    /**
     * This handler and the filter handlers below only forward the click. They have no double-click
     * guard and change no view state, so the listener decides what to open.
     */
    private void onAgeTabClick(View view) {
        if (listener != null){
            listener.onAgeClick();
        }
    }

    private void onExperienceTabClick(View view) {
        if (listener != null){
            listener.onExperienceClick();
        }
    }

    private void onRecruitmentInfoTabClick(View view) {
        if (listener != null){
            listener.onRecruitmentInfoClick();
        }
    }

    private void onJobSearchInfoTabClick(View view) {
        if (listener != null){
            listener.onJobSearchInfoClick();
        }
    }

    private void onWorkAreaSalaryTabClick(View view) {
        if (listener != null){
            listener.onWorkAreaSalaryClick();
        }
    }

    private void onWorkAreaTabClick(View view) {
        if (listener != null){
            listener.onWorkAreaClick();
        }
    }

    private void onSalaryTabClick(View view) {
        if (listener != null){
            listener.onSalaryClick();
        }
    }

    private void onExperienceAgeTabClick(View view) {
        if (listener != null){
            listener.onExperienceAgeClick();
        }
    }

    /**
     * Selects the same tabs as onRecruitmentTabClick but switches the secondary filter layouts
     * instead, and guards on tabRecruitmentInfo.
     */
    private void onRecruitmentSelectClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tabRecruitmentInfo)) {
            return;
        }
        getBinding().tabNewestRecruitment.setSelectStatus(true);
        getBinding().tabNewestJobSearch.setSelectStatus(false);
        getBinding().tabRecruitmentInfo.setSelectStatus(true);
        getBinding().tabJobSearchInfo.setSelectStatus(false);
        setSecondaryTabState(true);
        if (listener != null) {
            listener.onRecruitmentTabSelected();
        }
    }

    /**
     * Secondary counterpart for job search. It guards on tabJobSearchInfo and reports the same
     * onJobSearchTabSelected event as the other job-search tab.
     */
    private void onJobSearchSelectClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().tabJobSearchInfo)) {
            return;
        }
        getBinding().tabNewestJobSearch.setSelectStatus(true);
        getBinding().tabNewestRecruitment.setSelectStatus(false);
        getBinding().tabJobSearchInfo.setSelectStatus(true);
        getBinding().tabRecruitmentInfo.setSelectStatus(false);
        setSecondaryTabState(false);
        if (listener != null) {
            listener.onJobSearchTabSelected();
        }
    }

    /**
     * 经验年龄标签更新后续数量数值
     *
     * @param count 需要显示的数量，如果为0则不显示
     */
    public void setExperienceAgeCount(int count) {
        if (getBinding() == null) return;
        // A count of zero or below falls back to the bare label in the second color. Example: with
        // label L and count 3 the format string becomes L + "(%1$s)" and renders as L(3) in the
        // first color.
        if (count > 0) {
            getBinding().tvExperienceAge.setText(String.format(experienceAgeText + "(%1$s)", count));
            getBinding().tvExperienceAge.setTextColor(Color.parseColor("#256CFA"));
        } else {
            getBinding().tvExperienceAge.setText(experienceAgeText);
            getBinding().tvExperienceAge.setTextColor(Color.parseColor("#212121"));
        }
    }

    /**
     * 地区薪资标签更新后续数量数值
     *
     * @param count 需要显示的数量，如果为0则不显示
     */
    public void setWorkAreaSalaryCount(int count) {
        if (getBinding() == null) return;
        // Same rule as setExperienceAgeCount for the area/salary label: a positive count appends
        // "(n)" and switches color, and anything else restores the bare label.
        if (count > 0) {
            getBinding().tvWorkAreaSalary.setText(String.format(workAreaSalaryText + "(%1$s)", count));
            getBinding().tvWorkAreaSalary.setTextColor(Color.parseColor("#256CFA"));
        } else {
            getBinding().tvWorkAreaSalary.setText(workAreaSalaryText);
            getBinding().tvWorkAreaSalary.setTextColor(Color.parseColor("#212121"));
        }
    }

    /**
     * 切换显示第二级Tab或第一级Tab
     *
     * @param isShowAge true显示第二级Tab false显示第一级Tab
     */
    public void showTabs(boolean isShowAge, boolean isSameName, boolean firstSelect) {
        if (getBinding() == null) return;
        // Only one row is visible at a time. isSameName picks the secondary tabs' labels: the
        // newest-recruitment/job-search labels when true, the info labels when false. The other
        // tabs keep the labels set in initView.
        if (isShowAge) {
            //展示Tab
            getBinding().layoutSecondaryTabs.setVisibility(VISIBLE);
            getBinding().layoutPrimaryTabs.setVisibility(GONE);
            if (!isSameName) {
                //大分类名称和二级菜单名称不一样
                getBinding().tabRecruitmentInfo.setName(recruitmentInfoText);
                getBinding().tabJobSearchInfo.setName(jobSearchInfoText);
            } else {
                getBinding().tabRecruitmentInfo.setName(newestRecruitmentText);
                getBinding().tabJobSearchInfo.setName(newestJobSearchText);
            }
        } else {
            //隐藏Tab
            getBinding().layoutPrimaryTabs.setVisibility(VISIBLE);
            getBinding().layoutSecondaryTabs.setVisibility(GONE);
        }
        // Both rows' filter layouts follow firstSelect whichever row is visible, so the hidden row
        // is already consistent when it is shown later. Tab selection status is not touched here.
        setSecondaryTabState(firstSelect);
        setPrimaryTabState(firstSelect);
    }

    /**
     * 第二级TAB标签状态切换——招聘，求职
     *
     * @param isSelected true-招聘选中 false求职选中
     */
    public void setSecondaryTabState(boolean isSelected) {
        if (getBinding() == null) return;
        // Afterwards exactly one secondary filter layout is visible: the recruitment one for true,
        // the job-search one for false.
        if (isSelected) {
            getBinding().layoutSecondaryRecruitmentFilter.setVisibility(VISIBLE);
            getBinding().layoutSecondaryJobSearchFilter.setVisibility(GONE);
        } else {
            getBinding().layoutSecondaryJobSearchFilter.setVisibility(VISIBLE);
            getBinding().layoutSecondaryRecruitmentFilter.setVisibility(GONE);
        }
    }

    /**
     * 第一级TAB标签状态切换——招聘，求职
     *
     * @param isShowAgeExperience true-招聘选中 false-求职选中
     */
    public void setPrimaryTabState(boolean isShowAgeExperience) {
        if (getBinding() == null) return;
        // Same exclusive switch for the primary filter layouts.
        if (isShowAgeExperience) {
            getBinding().layoutPrimaryJobSearchFilter.setVisibility(GONE);
            getBinding().layoutPrimaryRecruitmentFilter.setVisibility(VISIBLE);
        } else {
            getBinding().layoutPrimaryRecruitmentFilter.setVisibility(GONE);
            getBinding().layoutPrimaryJobSearchFilter.setVisibility(VISIBLE);
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the cached site text config so that the labels are in place before initView reads
        // them.
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        refreshText(resp);
    }

    @Override
    public void initView() {
        super.initView();
        // Reads the label fields, so refreshText must already have run. The initial state selects
        // the recruitment tabs.
        getBinding().tvWorkingArea.setText(workingAreaText);
        getBinding().tvSalary.setText(salaryText);
        getBinding().tvWorkAreaSalaryMore.setText(moreText);
        getBinding().tvExperience.setText(experienceText);
        getBinding().tvAge.setText(ageText);
        getBinding().tvExperienceAgeMore.setText(moreText);
        getBinding().tabNewestRecruitment.setTabData(newestRecruitmentText, true);
        getBinding().tabNewestRecruitment.setOnClickListener(this::onRecruitmentTabClick);
        getBinding().tabNewestJobSearch.setTextAndStatus(newestJobSearchText, false);
        getBinding().tabNewestJobSearch.setOnClickListener(this::onJobSearchTabClick);
        getBinding().layoutRecruitmentInfo.setOnClickListener(this::onRecruitmentInfoTabClick);
        getBinding().layoutJobSearchInfo.setOnClickListener(this::onJobSearchInfoTabClick);
        getBinding().layoutWorkAreaSalary.setOnClickListener(this::onWorkAreaSalaryTabClick);
        getBinding().layoutWorkArea.setOnClickListener(this::onWorkAreaTabClick);
        getBinding().layoutSalary.setOnClickListener(this::onSalaryTabClick);
        getBinding().layoutExperienceAge.setOnClickListener(this::onExperienceAgeTabClick);
        getBinding().tabRecruitmentInfo.updateTitle(newestRecruitmentText, true);
        getBinding().tabRecruitmentInfo.setOnClickListener(this::onRecruitmentSelectClick);
        getBinding().tabJobSearchInfo.setTextAndStatus(newestJobSearchText, false);
        getBinding().tabJobSearchInfo.setOnClickListener(this::onJobSearchSelectClick);
        // In the secondary row the job-search filter reports onAgeClick and the recruitment filter
        // reports onExperienceClick.
        getBinding().layoutSecondaryJobSearchFilter.setOnClickListener(this::onAgeTabClick);
        getBinding().layoutSecondaryRecruitmentFilter.setOnClickListener(this::onExperienceTabClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null response makes every label fall back to the packaged string resources; a non-null
        // response supplies each label as is. Only the fields change: labels already on screen are
        // not reapplied until showTabs or a count setter next reads them.
        newestRecruitmentText = resp == null ? context.getString(RecruitResources.StringRes2.text_newest_recruitment) : resp.getTextNewestRecruitment();
        newestJobSearchText = resp == null ? context.getString(RecruitResources.StringRes2.text_newest_job_search) : resp.getTextNewestJobSearch();
        recruitmentInfoText = resp == null ? context.getString(RecruitResources.StringRes2.text_recruitment_info) : resp.getTextRecruitmentInfo();
        jobSearchInfoText = resp == null ? context.getString(RecruitResources.StringRes2.text_job_search_info) : resp.getTextJobSearchInfo();
        experienceAgeText = resp == null ? context.getString(RecruitResources.StringRes2.text_experience_age) : resp.getTextExperienceAge();
        workAreaSalaryText = resp == null ? context.getString(RecruitResources.StringRes2.text_work_area_salary) : resp.getTextWorkAreaSalary();
        workingAreaText = resp == null ? context.getString(RecruitResources.StringRes2.text_working_area) : resp.getTextWorkingArea();
        salaryText = resp == null ? context.getString(RecruitResources.StringRes2.text_salary) : resp.getTextSalary();
        moreText = resp == null ? context.getString(RecruitResources.StringRes2.text_more) : resp.getTextMore();
        experienceText = resp == null ? context.getString(RecruitResources.StringRes2.text_experience) : resp.getTextExperience();
        ageText = resp == null ? context.getString(RecruitResources.StringRes2.text_age) : resp.getTextAge();
    }

    /**
     * 求职Tab切换展示状态
     *
     * @param b true-求职选中
     */
    public void setJobSearchTabSelectStatus(boolean b) {
        // Only the job-search tabs change and the recruitment tabs keep their status, so a full
        // switch pairs this with setRecruitmentTabSelectStatus(!b). The filters follow !b, so true
        // shows the job-search filters on both rows.
        if (getBinding() == null) return;
        getBinding().tabNewestJobSearch.setSelectStatus(b);
        getBinding().tabJobSearchInfo.setSelectStatus(b);
        setPrimaryTabState(!b);
        setSecondaryTabState(!b);
    }

    public void setOnClickTabSelectionListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 招聘Tab切换展示状态
     *
     * @param b true-招聘选中
     */
    public void setRecruitmentTabSelectStatus(boolean b) {
        // With true, selects both recruitment tabs and shows the recruitment filters on both rows;
        // with false, shows the job-search filters. The job-search tabs are untouched.
        if (getBinding() == null) return;
        getBinding().tabNewestRecruitment.setSelectStatus(b);
        getBinding().tabRecruitmentInfo.setSelectStatus(b);
        setPrimaryTabState(b);
        setSecondaryTabState(b);
    }

    /**
     * The two selection callbacks follow tab switches that passed the double-click guard. The
     * other callbacks mirror single filter-layout clicks.
     */
    public interface TabSelectionListener {
        void onRecruitmentTabSelected();

        void onJobSearchTabSelected();

        void onAgeClick();

        void onExperienceClick();

        void onRecruitmentInfoClick();

        void onJobSearchInfoClick();

        void onSalaryClick();

        void onWorkAreaSalaryClick();

        void onWorkAreaClick();

        void onExperienceAgeClick();
    }
}
