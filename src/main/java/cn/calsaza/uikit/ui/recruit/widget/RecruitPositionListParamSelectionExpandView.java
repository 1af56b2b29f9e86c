/*
 * Runs a slide-in filter panel for a job position list: a single-choice salary block (monthly
 * ranges with a custom min/max entry, or hourly ranges), four multi-choice blocks filled by
 * RecruitApiClient requests, and an industry block whose full picker is a separate page attached
 * to the host activity. Edits live only in the item views until confirm, when applyFilterParams
 * copies them into the shared RecruitFilterParams that the listener receives with selectedCount.
 * Dismissing through the mask or toggle calls restoreFromParams, which rebuilds the item views
 * from those params, so unconfirmed edits are dropped. selectedCount, salaryCount and
 * selectedSingleId keep the confirm button's badge in step, with the salary block counted at most
 * once. loadOptions, run from the constructor, dereferences the item views and client, so it
 * relies on initConfigBeforeView and initView having set them.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;

/**
 * 招聘职位列表页面的筛选参数设置界面
 */
public class RecruitPositionListParamSelectionExpandView extends BaseView {

    /**
     * Callback to the host. onReset fires after the reset button clears everything; onConfirm
     * fires after the confirm button applies the params, and also straight away from
     * switchToHourlyWage and switchToMonthlyWage, which push the cleared salary to the host
     * without the user pressing confirm.
     */
    public interface OnParamConfigListener {

        /** 重置 */
        void onReset();

        /**
         * 确定配置
         * @param params     配置内容
         * @param totalCount 选择总数
         */
        void onConfirm(RecruitFilterParams params, int totalCount);
    }

    // 薪资单选模块
    private RecruitSelectionItemView salaryItemView;
    // 学历要求筛选模块
    private RecruitSelectionItemView educationItemView;
    // 工作经验筛选模块
    private RecruitSelectionItemView workingYearsItemView;
    // 公司规模筛选模块
    private RecruitSelectionItemView enterpriseScaleItemView;
    // 公司类型筛选模块
    private RecruitSelectionItemView enterpriseNatureItemView;
    // 行业类型筛选模块
    private RecruitSelectionIndustryView industryView;
    // 重置按钮
    private TextView resetButton;
    // 确认按钮
    private TextView confirmButton;
    // 行业分类选择弹出页面
    private RecruitHome2IndustryCategoryExpandView industryCategoryView;
    /**
     * Monthly options with ids "1" to "6". They are built once in initConfigBeforeView with the
     * texts current at that moment, so a later refreshText call does not relabel them.
     */
    private List<RecruitSelectionParamResp> salaryOptions;
    /**
     * Hourly options with ids "11" to "15"; like the monthly list, the labels are fixed when
     * initConfigBeforeView builds it.
     */
    private List<RecruitSelectionParamResp> hourlyOptions;
    /**
     * The applied filter state. It changes only on confirm, reset or a wage-mode switch, and
     * restoreFromParams reads it back to discard unconfirmed edits in the item views.
     */
    private RecruitFilterParams filterParams;
    // 基础activity引用
    private BaseActivity activity;
    // 底部需要操作的界面
    private ViewGroup panelView;
    // 蒙板的阴影区域(点击之后的动画和隐藏界面)
    private View maskView;
    /**
     * Used only by loadOptions, so a client swapped in later through setRecruitHomeClientFactory
     * takes effect only when loadOptions runs again.
     */
    private RecruitApiClient apiClient;
    /**
     * May stay null; every call site checks it before notifying.
     */
    private OnParamConfigListener paramConfigListener;
    // 配置文案
    private TextSiteConfigResp siteConfig;
    /** 重置 */
    private String resetText;
    /** 确认 */
    private String confirmText;
    /** 期望薪资 */
    private String expectSalaryText;
    /** 期望时薪 */
    private String expectHourlyWageText;
    /** 学历要求 */
    private String educationText;
    /** 工作经验 */
    private String workingYearsText;
    /** 公司规模 */
    private String enterpriseScaleText;
    /** 公司类型 */
    private String enterpriseNatureText;
    /** 3K以下 */
    private String monthlyBelow3kText;
    /** 3K-5K */
    private String monthly3kTo5kText;
    /** 5K-8K */
    private String monthly5kTo8kText;
    /** 8K-10K */
    private String monthly8kTo10kText;
    /** 10K-15K */
    private String monthly10kTo15kText;
    /** 15K以上 */
    private String monthlyAbove15kText;
    /** 15元以下 */
    private String hourlyBelow15Text;
    /** 15-30元 */
    private String hourly15To30Text;
    /** 30-50元 */
    private String hourly30To50Text;
    /** 50-100元 */
    private String hourly50To100Text;
    /** 100元以上 */
    private String hourlyAbove100Text;
    // 选中的单选薪资ID(为""表示未选中)
    private String selectedSingleId = "";
    // 参数设置的已选中总数
    private int selectedCount = 0;
    // 域内薪资参数ID子集赋值计数器，便于设置【选中项目总数】值
    private int salaryCount = 0;

    // 是否已把行业分类页面添加到activity内容区域的标志位
    private boolean contentAdded = false;

    public RecruitPositionListParamSelectionExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitPositionListParamSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor ends with loadOptions, so the salary list is pushed and the four option
     * requests are sent as soon as the view is built.
     */
    public RecruitPositionListParamSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadOptions();
    }

    /**
     * 用于添加行业分类选择页面
     */
    public void setBaseActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /** 初始化配置参数 */
    @Override
    public void initConfigBeforeView() {
        // Texts are loaded first because the option lists below take their labels from these
        // fields. The ids given here are the keys that applyFilterParams maps to salary bounds,
        // and "7" is kept for the custom min/max entry.
        refreshText(LanguageConfigCache.getSiteConfig(context));

        // 构建月度薪资列表
        salaryOptions = new ArrayList<>();
        salaryOptions.add(new RecruitSelectionParamResp("1", monthlyBelow3kText));
        salaryOptions.add(new RecruitSelectionParamResp("2", monthly3kTo5kText));
        salaryOptions.add(new RecruitSelectionParamResp("3", monthly5kTo8kText));
        salaryOptions.add(new RecruitSelectionParamResp("4", monthly8kTo10kText));
        salaryOptions.add(new RecruitSelectionParamResp("5", monthly10kTo15kText));
        salaryOptions.add(new RecruitSelectionParamResp("6", monthlyAbove15kText));
        // 构建时薪列表
        hourlyOptions = new ArrayList<>();
        hourlyOptions.add(new RecruitSelectionParamResp("11", hourlyBelow15Text));
        hourlyOptions.add(new RecruitSelectionParamResp("12", hourly15To30Text));
        hourlyOptions.add(new RecruitSelectionParamResp("13", hourly30To50Text));
        hourlyOptions.add(new RecruitSelectionParamResp("14", hourly50To100Text));
        hourlyOptions.add(new RecruitSelectionParamResp("15", hourlyAbove100Text));

        // 初始化
        filterParams = new RecruitFilterParams();
        // The client made here can be replaced later through setRecruitHomeClientFactory; a null
        // replacement is ignored.
        apiClient = new RecruitApiClient(context);
    }

    @Override
    public void initView() {
        // Passing this as the root attaches the inflated layout to this view, so every getView
        // lookup below searches that tree.
        View rootView = inflate(context, RecruitResources.Layout2.view_recruit_position_list_param_selection_expand, this);

        // 滚动状态监听
        ((HomeNestedScrollView) getView(rootView, RecruitResources.Id.scroll_content)).setOnScrollStateChangeListener(state -> onScrollStateChanged(state));

        // 蒙板点击事件监听
        maskView = getView(rootView, RecruitResources.Id.view_mask);
        // A tap outside the panel is treated as cancel: restoreAndHide reapplies the last
        // confirmed params rather than keeping the edits.
        maskView.setOnClickListener(v -> onMaskClick(v));

        // 底部列表
        panelView = getView(rootView, RecruitResources.Id.layout_panel);

        // 薪资单选模块
        salaryItemView = getView(rootView, RecruitResources.Id.selection_salary);
        // The monthly mode is the starting mode, so the custom min/max section is shown from the
        // start.
        salaryItemView.showCustomSection();
        salaryItemView.setOnClickSingleParamListener(new RecruitSelectionItemView.SingleParamListener() {

            @Override
            public void onParamSelected(RecruitSelectionParamResp param) {
                // salaryCount caps the salary block at one unit of selectedCount. Picking "2" and
                // then "4" raises the count by 1 only, because salaryCount is already 1 on the
                // second pick.
                selectedSingleId = param.getId();
                // 选第一次的时候自增
                if (salaryCount == 0) {
                    salaryCount = 1;
                    selectedCount += salaryCount;
                    refreshCountText();
                }
            }

            @Override
            public void onSalaryEntered(String minStr, String maxStr) {
                // Clearing both custom fields gives the salary unit back; typing in either field
                // marks the choice as custom id "7" and counts it once, in the same way as a
                // preset pick.
                if (TextUtils.isEmpty(minStr) && TextUtils.isEmpty(maxStr)) {
                    if (clearSalaryChoice()) {
                        refreshCountText();
                    }
                } else {
                    selectedSingleId = "7";
                    // 选第一次的时候自增
                    if (salaryCount == 0) {
                        salaryCount = 1;
                        selectedCount += salaryCount;
                        refreshCountText();
                    }
                }
            }

            @Override
            public void onParamCleared() {
                // Runs only when a salary choice is held, so clearing an already empty block
                // leaves the count unchanged.
                if (!TextUtils.isEmpty(selectedSingleId)) {
                    if (clearSalaryChoice()) {
                        refreshCountText();
                    }
                }
            }
        });

        // 学历模块
        educationItemView = getView(rootView, RecruitResources.Id.selection_education);
        // The multi-choice blocks share onMultiParamSelected, which adds or removes one unit of
        // the count for each toggled option.
        educationItemView.setTitle(educationText);
        educationItemView.setOnClickMultiParamListener(param -> onMultiParamSelected(param));

        // 工作经验模块
        workingYearsItemView = getView(rootView, RecruitResources.Id.selection_working_years);
        workingYearsItemView.setTitle(workingYearsText);
        workingYearsItemView.setOnClickMultiParamListener(param -> onMultiParamSelected(param));

        // 公司规模模块
        enterpriseScaleItemView = getView(rootView, RecruitResources.Id.selection_enterprise_scale);
        enterpriseScaleItemView.setTitle(enterpriseScaleText);
        enterpriseScaleItemView.setOnClickMultiParamListener(param -> onMultiParamSelected(param));

        // 公司性质模块
        enterpriseNatureItemView = getView(rootView, RecruitResources.Id.selection_enterprise_nature);
        enterpriseNatureItemView.setTitle(enterpriseNatureText);
        enterpriseNatureItemView.setOnClickMultiParamListener(param -> onMultiParamSelected(param));

        // 行业类型选择view
        industryView = getView(rootView, RecruitResources.Id.selection_industry);
        // The industry block and the picker page created below are given the same siteConfig that
        // refreshText stored.
        industryView.refreshText(siteConfig);
        industryView.setOnClickViewMoreIndustryListener(new RecruitSelectionIndustryView.OnViewMoreIndustryListener() {

            @Override
            public void onViewMore() {
                // 更多 -> 展开选择页面
                industryCategoryView.setSelectedIndustryCategoryList(industryView.getSelectedIndustryCategoryList());
                // The picker is seeded with the industries now shown in the block, so it opens
                // with them preselected. It must already be attached by toggle to be visible.
                industryCategoryView.showPanel();
            }

            @Override
            public void onSelectionChanged() {
                // 已选行业减少时更新计数
                if (selectedCount > 0) {
                    // Removing one industry from the block drops the count by one; the check keeps
                    // the count from going below zero.
                    selectedCount--;
                }
                refreshCountText();
            }
        });

        // 行业选择页面
        industryCategoryView = new RecruitHome2IndustryCategoryExpandView(context);
        industryCategoryView.setVisibility(GONE);
        industryCategoryView.refreshText(siteConfig);
        // onIndustryConfirmed replaces the block's whole industry list and adjusts the count by
        // the difference between the old and the new size.
        industryCategoryView.setOnConfirmSelectedIndustryCategoryListener(categoryResp -> onIndustryConfirmed(categoryResp));

        // 重置
        resetButton = getView(rootView, RecruitResources.Id.tv_reset);
        resetButton.setText(resetText);
        // Reset clears the selections without any confirm step and tells the host through onReset.
        resetButton.setOnClickListener(v -> onResetClick(v));

        // 确认
        confirmButton = getView(rootView, RecruitResources.Id.tv_confirm);
        confirmButton.setText(confirmText);
        // Confirm copies the view state into filterParams before it notifies the host.
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }

    /**
     * 刷新文案
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // Each text is taken from the site config when one is given. When siteConfig is null,
        // every text falls back to the app's string resources instead.
        this.siteConfig = siteConfig;
        // 重置
        resetText = siteConfig == null ? context.getString(RecruitResources.StringRes2.reset) : siteConfig.getTextReset();
        // 确认
        confirmText = siteConfig == null ? context.getString(RecruitResources.StringRes2.confirm) : siteConfig.getTextConfirm();
        // 期望薪资
        expectSalaryText = siteConfig == null ? context.getString(RecruitResources.StringRes2.expect_salary) : siteConfig.getTextExpectSalary();
        // 期望时薪
        expectHourlyWageText = siteConfig == null ? context.getString(RecruitResources.StringRes2.expect_hourly_wage) : siteConfig.getTextExpectHourlyWage();
        // 学历要求
        educationText = siteConfig == null ? context.getString(RecruitResources.StringRes2.education_requirement) : siteConfig.getTextEducationRequirement();
        // 工作经验
        workingYearsText = siteConfig == null ? context.getString(RecruitResources.StringRes2.working_years) : siteConfig.getTextWorkingYears();
        // 公司规模
        enterpriseScaleText = siteConfig == null ? context.getString(RecruitResources.StringRes2.enterprise_scale) : siteConfig.getTextEnterpriseScale();
        // 公司类型
        enterpriseNatureText = siteConfig == null ? context.getString(RecruitResources.StringRes2.enterprise_nature) : siteConfig.getTextEnterpriseNature();
        // 3K以下
        monthlyBelow3kText = siteConfig == null ? context.getString(RecruitResources.StringRes2.monthly_pay_below_3k) : siteConfig.getTextMonthlyPayBelow3k();
        // 3K-5K
        monthly3kTo5kText = siteConfig == null ? context.getString(RecruitResources.StringRes2.monthly_pay_between_3k_and_5k) : siteConfig.getTextMonthlyPayBetween3kAnd5k();
        // 5K-8K
        monthly5kTo8kText = siteConfig == null ? context.getString(RecruitResources.StringRes2.monthly_pay_between_5k_and_8k) : siteConfig.getTextMonthlyPayBetween5kAnd8k();
        // 8K-10K
        monthly8kTo10kText = siteConfig == null ? context.getString(RecruitResources.StringRes2.monthly_pay_between_8k_and_10k) : siteConfig.getTextMonthlyPayBetween8kAnd10k();
        // 10K-15K
        monthly10kTo15kText = siteConfig == null ? context.getString(RecruitResources.StringRes2.monthly_pay_between_10k_and_15k) : siteConfig.getTextMonthlyPayBetween10kAnd15k();
        // 15K以上
        monthlyAbove15kText = siteConfig == null ? context.getString(RecruitResources.StringRes2.monthly_pay_above_15k) : siteConfig.getTextMonthlyPayAbove15k();
        // 15元以下
        hourlyBelow15Text = siteConfig == null ? context.getString(RecruitResources.StringRes2.hourly_pay_below_15) : siteConfig.getTextHourlyPayBelow15();
        // 15-30元
        hourly15To30Text = siteConfig == null ? context.getString(RecruitResources.StringRes2.hourly_pay_between_15_and_30) : siteConfig.getTextHourlyPayBetween15And30();
        // 30-50元
        hourly30To50Text = siteConfig == null ? context.getString(RecruitResources.StringRes2.hourly_pay_between_30_and_50) : siteConfig.getTextHourlyPayBetween30And50();
        // 50-100元
        hourly50To100Text = siteConfig == null ? context.getString(RecruitResources.StringRes2.hourly_pay_between_50_and_100) : siteConfig.getTextHourlyPayBetween50And100();
        // 100元以上
        hourlyAbove100Text = siteConfig == null ? context.getString(RecruitResources.StringRes2.hourly_pay_above_100) : siteConfig.getTextHourlyPayBetweenAbove100();
    }

    /**
     * 请求各个筛选选项的数据
     */
    protected void loadOptions() {
        // 加载薪资
        salaryItemView.refreshList(salaryOptions);
        // 加载学历参数
        apiClient.getEducationOptions(new NetworkCallbacks.ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {

            @Override
            public void onSuccess(List<RecruitSelectionParamResp> result) {
                // On failure the block is refreshed with null rather than left as it was; each of
                // the four requests handles its result on its own.
                educationItemView.refreshList(result);
            }

            @Override
            public void onFail(ApiError error) {
                educationItemView.refreshList(null);
            }
        });
        // 加载工作经验参数
        apiClient.getExperienceOptions(new NetworkCallbacks.ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {

            @Override
            public void onSuccess(List<RecruitSelectionParamResp> result) {
                workingYearsItemView.refreshList(result);
            }

            @Override
            public void onFail(ApiError error) {
                workingYearsItemView.refreshList(null);
            }
        });
        // 加载公司规模参数
        apiClient.getScaleOptions(new NetworkCallbacks.ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {

            @Override
            public void onSuccess(List<RecruitSelectionParamResp> result) {
                enterpriseScaleItemView.refreshList(result);
            }

            @Override
            public void onFail(ApiError error) {
                enterpriseScaleItemView.refreshList(null);
            }
        });
        // 加载公司类型参数
        apiClient.getNatureOptions(new NetworkCallbacks.ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {

            @Override
            public void onSuccess(List<RecruitSelectionParamResp> result) {
                enterpriseNatureItemView.refreshList(result);
            }

            @Override
            public void onFail(ApiError error) {
                enterpriseNatureItemView.refreshList(null);
            }
        });
    }

    /**
     * Keeps one listener only; setting another replaces the previous one.
     */
    public void setOnConfigParamListener(OnParamConfigListener listener) {
        this.paramConfigListener = listener;
    }

    /** Lets the host share its client for the option requests. */
    public void setRecruitHomeClientFactory(RecruitApiClient client) {
        // A null client is ignored, so the one made in initConfigBeforeView stays in use.
        if (client != null) {
            this.apiClient = client;
        }
    }

    /** The industry category page opened from this panel. */
    public RecruitHome2IndustryCategoryExpandView getIndustryCategoryExpandView() {
        // Exposed so the host can reach the picker page that toggle adds to the activity content.
        return industryCategoryView;
    }

    /** 设置期望薪资筛选模式（2 为时薪） */
    public void setSelectSalaryType(int salaryType) {
        // filterParams is created here if it is still null, so the mode can be set before
        // initConfigBeforeView has made it. 2 is the value read elsewhere as hourly; any other
        // value is treated as monthly.
        if (filterParams == null) {
            filterParams = new RecruitFilterParams();
        }
        filterParams.setSalaryType(salaryType);
    }

    /**
     * 定义的多单选结果监听
     */
    private void onMultiParamSelected(RecruitSelectionParamResp param) {
        // The item view sends the option after toggling it, so isSelected gives the new state: a
        // select adds one, a deselect removes one, never going below zero.
        if (param == null) {
            return;
        }
        if (param.isSelected()) {
            selectedCount++;
        } else {
            if (selectedCount > 0) {
                selectedCount--;
            }
        }
        refreshCountText();
    }

    /**
     * 点击蒙板手动拦截更新筛选
     */
    private void onMaskClick(View v) {
        // 点击外部：不更新数据，直接回溯列表所有参数选择项目，隐藏筛选面板
        restoreAndHide();
    }

    /**
     * 选择的行业分类回调
     *
     * @param list 回调内容
     */
    private void onIndustryConfirmed(List list) {
        // The count swaps the old industry count for the new one. With 2 industries shown and 3
        // confirmed, the count goes down by 2 and up by 3, a net gain of 1. The old size is read
        // before showIndustries is handed the new list.
        selectedCount -= (industryView.getSelectedIndustryCategoryList() == null ? 0 : industryView.getSelectedIndustryCategoryList().size());
        selectedCount += (list == null ? 0 : list.size());
        refreshCountText();
        industryView.showIndustries(list);
    }

    /**
     * 重置点击事件监听器
     */
    private void onResetClick(View v) {
        // Fast repeated taps are ignored, so the hide animation and the reset run only once.
        if (CommonUtil.isFastDoubleClick(resetButton)) return;
        // 隐藏筛选面板
        hideWithAnimation();
        // 重置参数选择和筛选条件
        resetFilters();

        if (paramConfigListener != null) {
            paramConfigListener.onReset();
        }
    }

    /**
     * 确认点击事件监听器
     */
    private void onConfirmClick(View v) {
        // The same double-tap guard as reset. hideWithAnimation runs first, then applyFilterParams
        // writes filterParams, and only then is the host given filterParams and selectedCount.
        if (CommonUtil.isFastDoubleClick(confirmButton)) return;
        // 隐藏筛选面板
        hideWithAnimation();
        // 应用选择项目参数条件
        applyFilterParams();

        if (paramConfigListener != null) {
            paramConfigListener.onConfirm(filterParams, selectedCount);
        }
    }

    /**
     * 确认应用项目筛选条件
     */
    private void applyFilterParams() {
        // 薪资
        String salaryId = salaryItemView.getSingleSelectionParamId();
        // An empty id means no salary choice. In that case the salary id and bounds are cleared,
        // in the else branch.
        if (!TextUtils.isEmpty(salaryId)) {
            // Each preset id maps to fixed string bounds; for example "3" gives min "5000" and max
            // "8000". An empty max means no upper limit. Ids that match no case leave the old
            // bounds in place, but setSalaryId still stores the id.
            switch (salaryId) {
                case "1":
                    filterParams.setMinSalary("0");
                    filterParams.setMaxSalary("3000");
                    break;
                case "2":
                    filterParams.setMinSalary("3000");
                    filterParams.setMaxSalary("5000");
                    break;
                case "3":
                    filterParams.setMinSalary("5000");
                    filterParams.setMaxSalary("8000");
                    break;
                case "4":
                    filterParams.setMinSalary("8000");
                    filterParams.setMaxSalary("10000");
                    break;
                case "5":
                    filterParams.setMinSalary("10000");
                    filterParams.setMaxSalary("15000");
                    break;
                // The top monthly range has no upper bound, so the maximum is cleared.
                case "6":
                    filterParams.setMinSalary("15000");
                    filterParams.setMaxSalary("");
                    break;
                // Custom range: the bounds come from the typed fields, not from fixed values.
                case "7": {
                    // 自定义情况: 重新赋值最小值和最大值，并判断是否需要倒序
                    String minStr = salaryItemView.getDefinedMinSalary();
                    String maxStr = salaryItemView.getDefinedMaxSalary();
                    // Both fields are empty, so the custom choice carries no range. The block
                    // falls back to the salary that was last applied, or is cleared if none was
                    // applied.
                    if (TextUtils.isEmpty(minStr) && TextUtils.isEmpty(maxStr)) {
                        String prevSalaryId = filterParams.getSalaryId();
                        // No salary was applied earlier, so the selection is dropped and the count
                        // badge is refreshed.
                        if (TextUtils.isEmpty(prevSalaryId)) {
                            // 清空旧数据
                            salaryItemView.clearSelection();
                            // Takes back the single salary unit that was added when the custom
                            // entry was typed, if it is still counted.
                            clearSalaryChoice();
                            refreshCountText();
                        } else {
                            // 数据回溯
                            salaryItemView.clearSelection();
                            // The applied ids map back to list positions: "1" to "6" are positions
                            // 0 to 5, and "7" is position 6, with its saved bounds written back
                            // into the fields.
                            switch (prevSalaryId) {
                                case "1":
                                    salaryItemView.selectSingleItem(0);
                                    break;
                                case "2":
                                    salaryItemView.selectSingleItem(1);
                                    break;
                                case "3":
                                    salaryItemView.selectSingleItem(2);
                                    break;
                                case "4":
                                    salaryItemView.selectSingleItem(3);
                                    break;
                                case "5":
                                    salaryItemView.selectSingleItem(4);
                                    break;
                                case "6":
                                    salaryItemView.selectSingleItem(5);
                                    break;
                                case "7":
                                    salaryItemView.selectSingleItem(6);
                                    salaryItemView.setMinSalary(filterParams.getMinSalary());
                                    salaryItemView.setMaxSalary(filterParams.getMaxSalary());
                                    break;
                                default:
                                    salaryItemView.clearSelection();
                                    break;
                            }
                        }
                        // The previously applied salary id is carried on to setSalaryId, so it
                        // stays in the params.
                        salaryId = prevSalaryId;
                    } else {
                        // 判断大小，倒序交换
                        if ((TextUtils.isEmpty(minStr) ? 0F : Float.parseFloat(minStr)) > (TextUtils.isEmpty(maxStr) ? 0F : Float.parseFloat(maxStr))) {
                            filterParams.setMinSalary(maxStr);
                            filterParams.setMaxSalary(minStr);
                            salaryItemView.setMinSalary(maxStr);
                            salaryItemView.setMaxSalary(minStr);
                        } else {
                            filterParams.setMinSalary(minStr);
                            filterParams.setMaxSalary(maxStr);
                        }
                    }
                }
                break;
                case "11":
                    filterParams.setMinSalary("0");
                    filterParams.setMaxSalary("15");
                    break;
                case "12":
                    filterParams.setMinSalary("15");
                    filterParams.setMaxSalary("30");
                    break;
                case "13":
                    filterParams.setMinSalary("30");
                    filterParams.setMaxSalary("50");
                    break;
                case "14":
                    filterParams.setMinSalary("50");
                    filterParams.setMaxSalary("100");
                    break;
                // The top hourly range has no upper bound, so the maximum is cleared.
                case "15":
                    filterParams.setMinSalary("100");
                    filterParams.setMaxSalary("");
                    break;
            }
            // salaryId here is either the picked id or, after an abandoned custom entry, the
            // previously applied one.
            filterParams.setSalaryId(salaryId);
        } else {
            // No salary choice, so the id is set to null while the bounds are set to empty
            // strings.
            filterParams.setSalaryId(null);
            filterParams.setMinSalary("");
            filterParams.setMaxSalary("");
        }
        // 学历要求
        filterParams.setEducationIdList(educationItemView.getMultiSelectedSelectionParamIdList());
        // 工作经验
        filterParams.setWorkingYearsIdList(workingYearsItemView.getMultiSelectedSelectionParamIdList());
        // 公司规模
        filterParams.setEnterpriseScaleIdList(enterpriseScaleItemView.getMultiSelectedSelectionParamIdList());
        // 公司类型
        filterParams.setEnterpriseNatureIdList(enterpriseNatureItemView.getMultiSelectedSelectionParamIdList());
        // 行业类别
        filterParams.setIndustryList(industryView.getSelectedIndustryCategoryList());
    }

    /**
     * 显示或隐藏筛选项目面板
     */
    public void toggle() {
        // The industry picker page is attached to the activity content only on the first toggle.
        // contentAdded is set even when activity is null, so setBaseActivity must be called before
        // the first toggle for the page to be attached.
        if (!contentAdded) {
            contentAdded = true;
            if (activity != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activity.addContentView(industryCategoryView, lp);
            }
        }
        // The visibility decides the direction: hidden opens the panel, and anything else closes
        // it as a cancel, restoring the applied params.
        if (getVisibility() == GONE) {
            showWithAnimation();
        } else {
            restoreAndHide();
        }
    }

    /**
     * 隐藏界面动画显示
     */
    private void hideWithAnimation() {
        // Saved salary input and field focus are cleared before the panel leaves, so they do not
        // carry over to the next opening.
        if (salaryItemView != null) {
            // 清理保存的操作和界面焦点等
            salaryItemView.clearSavedSalary();
            salaryItemView.clearSalaryFocus();
        }
        // 面板隐藏动画
        Animation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        slideDown.setDuration(200);
        panelView.startAnimation(slideDown);
        // 蒙层渐变动画
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(150);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束后再隐藏View
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        maskView.startAnimation(fadeOut);
    }

    /**
     * 显示筛选界面动画显示
     */
    private void showWithAnimation() {
        // The view must be VISIBLE before the animations start, or they would not be seen.
        setVisibility(VISIBLE);
        // 面板显示动画：从上方滑入
        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideIn.setDuration(200);
        panelView.startAnimation(slideIn);
        // 蒙层渐显动画
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(150);
        maskView.startAnimation(fadeIn);
    }

    /**
     * 用户重置筛选条件
     */
    public void resetFilters() {
        // Clears every block and the applied params, and rebuilds the salary block for the current
        // salaryType. Mode 2 hides scale, nature and industry; any other mode shows them.
        educationItemView.clearSelection();
        workingYearsItemView.clearSelection();
        enterpriseScaleItemView.clearSelection();
        enterpriseNatureItemView.clearSelection();
        industryView.clearIndustries();
        if (filterParams.getSalaryType() != 2) {
            salaryItemView.setTitle(expectSalaryText);
            salaryItemView.refreshList(salaryOptions);
            salaryItemView.showCustomSection();
            salaryItemView.clearSelection();
            enterpriseScaleItemView.setVisibility(VISIBLE);
            enterpriseNatureItemView.setVisibility(VISIBLE);
            industryView.setVisibility(VISIBLE);
        } else {
            salaryItemView.setTitle(expectHourlyWageText);
            salaryItemView.refreshList(hourlyOptions);
            salaryItemView.hideSalaryPanel();
            salaryItemView.clearSelection();
            enterpriseScaleItemView.setVisibility(GONE);
            enterpriseNatureItemView.setVisibility(GONE);
            industryView.setVisibility(GONE);
        }
        // 刷新数据
        filterParams.resetPositionListSelectionParams();
        // 刷新文案
        selectedCount = 0;
        refreshCountText();
        // 清理域内参数
        selectedSingleId = "";
        // The salary tracking is cleared together with selectedCount, so the next salary pick is
        // counted as new.
        salaryCount = 0;
    }

    /** 按已生效的筛选参数恢复选项并隐藏配置界面 */
    public void restoreAndHide() {
        // 重置
        restoreFromParams();
        // The views are restored before the hide starts, so when the panel is reopened it shows
        // the applied params.
        hideWithAnimation();
    }

    /**
     * Any scroll state change takes focus off the salary fields.
     */
    private void onScrollStateChanged(int state) {
        if (salaryItemView != null) {
            // 清理界面焦点
            salaryItemView.clearSalaryFocus();
        }
    }

    /**
     * Delegates checking of the custom salary entry to the salary block; it does nothing before
     * initView has set the block.
     */
    public void validateSalarySelection() {
        if (salaryItemView != null) {
            salaryItemView.validateCustomSelection();
        }
    }

    /**
     * Forgets the salary choice and takes its single unit back off selectedCount if it is still
     * counted. Returns true when the count was lowered.
     */
    private boolean clearSalaryChoice() {
        // selectedSingleId is always cleared, but the count is lowered only when salaryCount shows
        // that the salary unit was counted. This keeps a repeated clear from taking the unit off
        // twice.
        selectedSingleId = "";
        if (salaryCount != 1) {
            return false;
        }
        selectedCount -= salaryCount;
        salaryCount = 0;
        return true;
    }

    /** 刷新选中文本 */
    private void refreshCountText() {
        // With no selections the button shows the bare text. Otherwise the count is appended, so a
        // count of 3 reads as confirmText, a space and "3".
        if (selectedCount <= 0) {
            confirmButton.setText(confirmText);
        } else {
            confirmButton.setText(TextUtils.concat(confirmText, " ", String.valueOf(selectedCount)));
        }
    }

    /** 切换为时薪筛选模式 */
    public void switchToHourlyWage() {
        // 更新薪资选择颗粒
        salaryItemView.setTitle(expectHourlyWageText);
        salaryItemView.refreshList(hourlyOptions);
        salaryItemView.hideSalaryPanel();
        salaryItemView.clearSelection();
        // 重置选项内容
        selectedCount = (educationItemView.getMultiSelectedSelectionParamIdList() == null ? 0 : educationItemView.getMultiSelectedSelectionParamIdList().size()) +
                (workingYearsItemView.getMultiSelectedSelectionParamIdList() == null ? 0 : workingYearsItemView.getMultiSelectedSelectionParamIdList().size());
        refreshCountText();
        // 域内薪资选项置空
        salaryCount = 0;
        selectedSingleId = "";
        filterParams.setMinSalary("");
        filterParams.setMaxSalary("");
        filterParams.setSalaryId("");
        filterParams.setSalaryType(2);
        // The host is told straight away, with the salary id and bounds emptied and salaryType set
        // to 2. The other applied lists in filterParams are not touched here.
        if (paramConfigListener != null) {
            paramConfigListener.onConfirm(filterParams, selectedCount);
        }
        // 隐藏其他选项
        enterpriseScaleItemView.setVisibility(GONE);
        enterpriseNatureItemView.setVisibility(GONE);
        industryView.setVisibility(GONE);
    }

    /** 切换为月薪筛选模式 */
    public void switchToMonthlyWage() {
        salaryItemView.setTitle(expectSalaryText);
        salaryItemView.refreshList(salaryOptions);
        salaryItemView.showCustomSection();
        salaryItemView.clearSelection();
        // 重置选项内容
        selectedCount = (filterParams.getEducationIdList() == null ? 0 : filterParams.getEducationIdList().size())
                + (filterParams.getWorkingYearsIdList() == null ? 0 : filterParams.getWorkingYearsIdList().size())
                + (filterParams.getEnterpriseScaleIdList() == null ? 0 : filterParams.getEnterpriseScaleIdList().size())
                + (filterParams.getEnterpriseNatureIdList() == null ? 0 : filterParams.getEnterpriseNatureIdList().size())
                + (filterParams.getIndustryList() == null ? 0 : filterParams.getIndustryList().size());
        refreshCountText();
        // 域内薪资选项置空
        salaryCount = 0;
        selectedSingleId = "";
        filterParams.setMinSalary("");
        filterParams.setMaxSalary("");
        filterParams.setSalaryId("");
        filterParams.setSalaryType(1);
        // Like the hourly switch, this pushes the cleared salary and salaryType 1 to the host
        // without waiting for confirm.
        if (paramConfigListener != null) {
            paramConfigListener.onConfirm(filterParams, selectedCount);
        }
        // 显示其他选项
        enterpriseScaleItemView.setVisibility(VISIBLE);
        enterpriseNatureItemView.setVisibility(VISIBLE);
        industryView.setVisibility(VISIBLE);
    }

    /**
     * 根据筛选参数恢复列表状态
     */
    private void restoreFromParams() {
        // Rebuilds the whole panel from the applied params. It runs on every cancel path, such as
        // a mask tap or toggle while the panel is open.
        String salaryId = filterParams.getSalaryId();
        int salaryType = filterParams.getSalaryType();
        if (salaryType != 2) {
            salaryItemView.setTitle(expectSalaryText);
            salaryItemView.refreshList(salaryOptions);
            salaryItemView.showCustomSection();
            enterpriseScaleItemView.setVisibility(VISIBLE);
            enterpriseNatureItemView.setVisibility(VISIBLE);
            industryView.setVisibility(VISIBLE);
        } else {
            salaryItemView.setTitle(expectHourlyWageText);
            salaryItemView.refreshList(hourlyOptions);
            salaryItemView.hideSalaryPanel();
            enterpriseScaleItemView.setVisibility(GONE);
            enterpriseNatureItemView.setVisibility(GONE);
            industryView.setVisibility(GONE);
        }
        // The saved id and bounds are handed to the block; for a custom range they refill the min
        // and max fields.
        salaryItemView.applySelection(salaryId, filterParams.getMinSalary(), filterParams.getMaxSalary());
        educationItemView.restoreSelection(filterParams.getEducationIdList());
        workingYearsItemView.restoreSelection(filterParams.getWorkingYearsIdList());
        enterpriseScaleItemView.restoreSelection(filterParams.getEnterpriseScaleIdList());
        enterpriseNatureItemView.restoreSelection(filterParams.getEnterpriseNatureIdList());
        // The industry block is given a new list holding the applied industries, not the list held
        // by filterParams.
        industryView.showIndustries(filterParams.getIndustryList() == null ? null : new ArrayList<>(filterParams.getIndustryList()));
        // The badge count is taken from filterParams rather than added up here.
        selectedCount = (filterParams == null ? 0 : filterParams.getPositionSelectSelectionCount());
        refreshCountText();
        selectedSingleId = TextUtils.isEmpty(salaryId) ? "" : salaryId;
        // A restored salary counts as one unit, matching how the listener counts a fresh pick, so
        // clearing it later gives that unit back.
        salaryCount = TextUtils.isEmpty(salaryId) ? 0 : 1;
    }
}
