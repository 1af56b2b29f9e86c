/*
 * Builds a drop-down filter panel for job listings, with option rows for area, salary, job nature,
 * welfare and publish date plus a horizontal list of requirement chips, and reports the picked
 * filters to a listener. initView copies the text fields that initConfigBeforeView fills into
 * titles and labels, and setAreaFilterEnabled then fills every row, the area row by an
 * asynchronous server request. The rows hold the user's pending picks and filterParams holds the
 * last confirmed ones. Closing by toggle or backdrop copies filterParams back into the rows,
 * confirm copies the rows into filterParams, and reset clears both. selectedCount is kept in step
 * by every row listener and shown on the confirm button.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborRecruitRequirementAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborSelectionMultiChoiceAdapter;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSelectionItemView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import error.ApiError;

/**
 * 招聘详细筛选器布局
 */
public class RecruitGeneralLaborRecruitmentSelectionExpandView extends BaseView {
    /**
     * The sliding content of the panel; both animations move or fade it while the whole view stays
     * visible.
     */
    private ViewGroup panelView;
    /**
     * The backdrop behind the panel; its fade-out end is what sets this view to GONE.
     */
    private View maskView;
    private ConsecutiveScrollView scrollerLayout;
    /**
     * Area, nature and welfare report clicks through multi-choice listeners, while salary and
     * publish date report through single-choice listeners that pass old and new option ids.
     */
    private RecruitGeneralLaborSelectionItemView
            areaItemView,
            salaryItemView,
            natureItemView,
            welfareItemView,
            publishDateItemView;
    private ViewGroup resetButton;
    private ViewGroup confirmButton;
    private TextView confirmTextView;

    private RecruitmentSelectionListener selectionListener;

    /**
     * Localized labels, each taken from the server site config when one is cached and from the app
     * string resources otherwise; refreshText fills them.
     */
    private String
            resetText,
            confirmText,
            workingAreaText,
            salaryText,
            jobNatureText,
            accommodationTransportationText,
            recruitRequirementText,
            publishDateText,
            noLimitText,
            fullTimeText,
            partTimeText,
            thisWeekText,
            thisMonthText,
            includeMealText,
            includeAccommodationText,
            freeShuttleText,
            noLimitEducationText,
            noLimitExperienceText,
            belowText,
            aboveText;
    /**
     * Created in initView, so bindRequirementOptions and resetFilters need initView to have run
     * first.
     */
    private RecruitGeneralLaborRecruitRequirementAdapter requirementAdapter;

    /**
     * The last confirmed filters; rows are rebuilt from it on restore, and it is overwritten from
     * the rows only in collectFilterParams.
     */
    private RecruitGeneralLaborFilterParams filterParams;

    private ServerApiClient apiClient;

    /**
     * Runs the 200 ms delayed clear posted by handleItemSelection on the looper of the thread that
     * ran initConfigBeforeView.
     */
    private RecruitmentViewHandler handler;

    /**
     * Count shown after the confirm label; listeners change it step by step, syncFilterToView
     * recomputes it from filterParams and resetFilters zeroes it.
     */
    private int selectedCount = 0;
    /**
     * These two flags mirror the requirement chips "41" and "42"; collectFilterParams turns them
     * into the education and working-year values.
     */
    private boolean noLimitEducationSelected = false;
    private boolean noLimitExperienceSelected = false;
    /**
     * When false, the area and salary rows are hidden and left out of reset, sync and collect, so
     * their stored values in filterParams stay as they were.
     */
    private boolean areaFilterEnabled = true;

    /**
     * All constructors chain into the three-argument one, which hands setup to BaseView.
     */
    public RecruitGeneralLaborRecruitmentSelectionExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitGeneralLaborRecruitmentSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitGeneralLaborRecruitmentSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before initView, which reads the text fields and the handler set up here.
     */
    @Override
    public void initConfigBeforeView() {
        // 设置文本
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        // A null config is allowed; refreshText then falls back to string resources for every
        // label.
        refreshText(configResp);

        // 初始化筛选参数
        filterParams = new RecruitGeneralLaborFilterParams();

        // 创建接口实例
        apiClient = new ServerApiClient(context);

        // Looper.myLooper() ties the handler to the calling thread, so delayed count updates run
        // back on that thread.
        handler = new RecruitmentViewHandler(Looper.myLooper(), this);
    }

    /**
     * Only wires views and listeners; no option lists exist until setAreaFilterEnabled fills them.
     */
    @Override
    public void initView() {
        // Passing this as the root attaches the inflated layout to this view, and every later
        // lookup searches it.
        View rootView = View.inflate(context, R.layout.view_recruit_general_labor_recruitment_selection_expand, this);

        // 初始化工作地区按钮列表
        areaItemView = getView(rootView, R.id.area_item_view);
        areaItemView.setTitle(workingAreaText);
        areaItemView.setOnClickMultiParamListener(this::onAreaItemSelected);

        // 初始化薪资按钮列表
        salaryItemView = getView(rootView, R.id.salary_item_view);
        salaryItemView.setTitle(salaryText);
        salaryItemView.setOnClickSingleParamListener(new RecruitGeneralLaborSelectionItemView.OnSingleParamSelectedListener() {
            @Override
            public void onParamChanged(String oldParamId, String newParamid) {
                // "-1" is the no-limit id, so the count changes only when crossing between
                // no-limit and a real value: "-1" to "3" adds one, "3" to "5" leaves it, "5" to
                // "-1" takes one away.
                if (oldParamId.equals("-1") && !newParamid.equals("-1")) {
                    selectedCount++;
                } else if (!oldParamId.equals("-1") && newParamid.equals("-1")) {
                    selectedCount--;
                }
                updateCountText();
            }

            @Override
            public void onParamUnselected(String oldParamId) {
                // Unselecting a real value removes one from the count; unselecting no-limit leaves
                // it as is.
                selectedCount = oldParamId.equals("-1") ? selectedCount : selectedCount - 1;
                updateCountText();
            }
        });

        // 初始化性质按钮列表
        natureItemView = getView(rootView, R.id.nature_item_view);
        natureItemView.setTitle(jobNatureText);
        natureItemView.setOnClickMultiParamListener(this::onNatureItemSelected);

        // 初始化福利按钮列表
        welfareItemView = getView(rootView, R.id.welfare_item_view);
        welfareItemView.setTitle(accommodationTransportationText);
        welfareItemView.setOnClickMultiParamListener(this::onWelfareItemSelected);

        // 初始化发布日期按钮列表
        publishDateItemView = getView(rootView, R.id.publish_date_item_view);
        publishDateItemView.setTitle(publishDateText);
        // Publish date follows the same counting rule as salary: only moves into or out of "-1"
        // change the count.
        publishDateItemView.setOnClickSingleParamListener(new RecruitGeneralLaborSelectionItemView.OnSingleParamSelectedListener() {
            @Override
            public void onParamChanged(String oldParamId, String newParamid) {
                if (oldParamId.equals("-1") && !newParamid.equals("-1")) {
                    selectedCount++;
                } else if (!oldParamId.equals("-1") && newParamid.equals("-1")) {
                    selectedCount--;
                }
                updateCountText();
            }

            @Override
            public void onParamUnselected(String oldParamId) {
                selectedCount = oldParamId.equals("-1") ? selectedCount : selectedCount - 1;
                updateCountText();
            }
        });

        // 初始化招聘要求列表
        TextView titleTextView = getView(rootView, R.id.requirement_title_text_view);
        titleTextView.setText(recruitRequirementText);
        RecyclerView rv = getView(rootView, R.id.requirement_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The vertical decoration is built first because the horizontal builder takes it as an
        // argument; both are then added to the list.
        FlexibleDividerDecoration.Builder<VerticalDividerItemDecoration.Builder> dividerBuilder = new VerticalDividerItemDecoration.Builder(context);
        VerticalDividerItemDecoration verticalDecoration = dividerBuilder
                .G(PaintFactory.createColorResPaint(context, R.color.recruit_selection_divider, 8f))
                .W(PaintFactory.createColorResPaint(context, R.color.recruit_selection_divider, 15f))
                .J(true)
                .U();
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .m0(verticalDecoration)
                .G(PaintFactory.createColorResPaint(context, R.color.recruit_selection_divider, 10f))
                .Y();
        rv.addItemDecoration(verticalDecoration);
        rv.addItemDecoration(horizontalDecoration);
        // The adapter is stored in the field in the same statement, so later bind and reset calls
        // reach this instance.
        rv.setAdapter(requirementAdapter = new RecruitGeneralLaborRecruitRequirementAdapter(context));
        requirementAdapter.setOnSelectListener(this::onRequirementSelected);

        // 设置遮罩层背景
        maskView = getView(rootView, R.id.mask_view);
        // Tapping the backdrop acts as cancel: pending picks are replaced by the confirmed filters
        // and the panel closes.
        maskView.setOnClickListener(this::onMaskClick);

        // 设置筛选面板
        panelView = getView(rootView, R.id.panel_layout);

        // 设置重置按钮
        TextView resetBtnTextView = getView(rootView, R.id.reset_text_view);
        resetBtnTextView.setText(resetText);
        resetButton = getView(rootView, R.id.reset_layout);
        resetButton.setOnClickListener(this::onResetClick);

        // 设置确定按钮
        confirmTextView = getView(rootView, R.id.confirm_text_view);
        confirmTextView.setText(confirmText);
        confirmButton = getView(rootView, R.id.confirm_layout);
        confirmButton.setOnClickListener(this::onConfirmClick);

        // Assigned last, which is why scrollToTop checks it for null.
        scrollerLayout = getView(rootView, R.id.scroll_view);
    }

    /**
     * 切换筛选面板显示状态
     */
    public void toggleVisibility() {
        // 已隐藏，显示
        if (getVisibility() == GONE) {
            // Only GONE counts as hidden; VISIBLE or INVISIBLE both lead to restoreAndHide, which
            // drops unconfirmed picks.
            showWithAnimation();
        }
        // 已显示，隐藏
        else {
            restoreAndHide();
        }
    }

    /**
     * 重置全部筛选参数
     */
    public void resetFilters() {
        // 重置地址和薪资选项
        if (areaFilterEnabled) {
            // Hidden area and salary rows are skipped and keep whatever selection they last had.
            areaItemView.resetSelection();
            salaryItemView.resetSelection();
        }

        // 重置其余选项
        natureItemView.resetSelection();
        welfareItemView.resetSelection();
        publishDateItemView.resetSelection();
        // Requirement chips and their two flags are cleared together so later counting and
        // collecting match the list.
        requirementAdapter.selectNone();
        noLimitEducationSelected = false;
        noLimitExperienceSelected = false;

        // 重置招聘筛选参数列表
        filterParams.resetRecruitmentParams();
        // 重置已选数量
        selectedCount = 0;

        updateCountText();
    }

    public void scrollToTop() {
        // Safe to call before initView finishes, when the scroll view is still null.
        if (scrollerLayout != null) {
            scrollerLayout.scrollTo(0, 0);
        }
    }

    /**
     * 将筛选参数恢复到视图后，带动画隐藏筛选面板
     */
    public void restoreAndHide() {
        // 同步筛选参数到视图
        syncFilterToView();
        // Sync runs before hiding so the rows reopen showing the confirmed filters, not the
        // abandoned picks.
        hideWithAnimation();
    }

    /**
     * 隐藏带回退动画的筛选面板
     */
    public void hideWithAnimation() {
        // Moves the panel from its place up by its own full height over 200 ms, sliding it out
        // above the top.
        Animation moveAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        moveAnimation.setDuration(200);
        panelView.startAnimation(moveAnimation);

        Animation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(150);
        // The view goes GONE when this 150 ms fade ends, so the whole view, panel included,
        // disappears at that moment.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding at the end of the fade lets a later toggleVisibility see GONE and open
                // the panel again.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        maskView.startAnimation(fadeOutAnimation);
    }

    /**
     * 显示带滑动动画的筛选面板
     */
    public void showWithAnimation() {
        // 显示视图
        setVisibility(VISIBLE);

        // 面板滑动动画
        Animation moveAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        moveAnimation.setDuration(200);
        panelView.startAnimation(moveAnimation);

        // 遮罩层背景透明度动画
        Animation fadeOutAnimation = new AlphaAnimation(0, 1);
        fadeOutAnimation.setDuration(150);
        maskView.startAnimation(fadeOutAnimation);
    }

    /**
     * 是否启用地址和薪资过滤
     *
     * @param areaFilterEnabled true-启用，false-禁用
     */
    public void setAreaFilterEnabled(boolean areaFilterEnabled) {
        // This is where every row gets its options, so it must be called after initView; each call
        // rebuilds all rows and their starting selections but leaves selectedCount and
        // filterParams unchanged.
        this.areaFilterEnabled = areaFilterEnabled;

        // 更新地址和薪资过滤UI
        loadAreaOptions();
        bindSalaryOptions();

        // 更新其他UI
        bindNatureOptions();
        bindWelfareOptions();
        bindPublishDateOptions();
        bindRequirementOptions();
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        // Each label uses the config value when configResp is non-null, else the resource string;
        // only fields change here, not text already shown in views.
        resetText = (configResp == null) ? context.getString(R.string.text_reset) : configResp.getTextReset();
        confirmText = (configResp == null) ? context.getString(R.string.text_confirm) : configResp.getTextConfirm();
        workingAreaText = (configResp == null) ? context.getString(R.string.text_working_area) : configResp.getTextWorkingArea();
        salaryText = (configResp == null) ? context.getString(R.string.text_salary) : configResp.getTextSalary();
        jobNatureText = (configResp == null) ? context.getString(R.string.text_job_nature) : configResp.getTextJobNature();
        accommodationTransportationText = (configResp == null) ? context.getString(R.string.text_accommodation_transportation) : configResp.getTextAccommodationTransportation();
        recruitRequirementText = (configResp == null) ? context.getString(R.string.text_recruit_requirement) : configResp.getTextRecruitRequirement();
        publishDateText = (configResp == null) ? context.getString(R.string.text_publish_date) : configResp.getTextPublishDate();

        noLimitText = (configResp == null) ? context.getString(R.string.text_no_limit) : configResp.getTextNoLimit();
        fullTimeText = (configResp == null) ? context.getString(R.string.text_full_time_job) : configResp.getTextFullTimeJob();
        partTimeText = (configResp == null) ? context.getString(R.string.text_part_time_job) : configResp.getTextPartTimeJob();
        thisWeekText = (configResp == null) ? context.getString(R.string.text_this_week) : configResp.getTextThisWeek();
        thisMonthText = (configResp == null) ? context.getString(R.string.text_this_month) : configResp.getTextThisMonth();
        includeMealText = (configResp == null) ? context.getString(R.string.text_include_meal) : configResp.getTextIncludeMeat();
        includeAccommodationText = (configResp == null) ? context.getString(R.string.text_include_accommodation) : configResp.getTextIncludeAccommodation();
        freeShuttleText = (configResp == null) ? context.getString(R.string.text_free_shuttle) : configResp.getTextFreeShuttle();
        noLimitEducationText = (configResp == null) ? context.getString(R.string.text_no_limit_education) : configResp.getTextNoLimitEducation();
        noLimitExperienceText = (configResp == null) ? context.getString(R.string.text_no_limit_experience) : configResp.getTextNoLimitExperience();
        belowText = (configResp == null) ? context.getString(R.string.text_below) : configResp.getTextBelow();
        aboveText = (configResp == null) ? context.getString(R.string.text_above) : configResp.getTextAbove();
    }

    /**
     * Null is allowed; reset and confirm check for a listener before calling it.
     */
    public void setOnClickRecruitmentSelectionListener(RecruitmentSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 加载地址列表
     */
    private void loadAreaOptions() {
        // 未启用地址过滤时，隐藏地址选项
        if (!areaFilterEnabled) {
            // When disabled, the row is hidden and no request is sent.
            areaItemView.setVisibility(GONE);
            return;
        }

        // 请求城市ID
        String cityId = SiteCityUtils.getCityId(context);
        // Both callbacks change only the area row; on failure the row hides and the other rows
        // stay usable.
        apiClient.loadAreaList(cityId, new ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // 隐藏地址选项
                areaItemView.setVisibility(GONE);
            }

            @Override
            public void onSuccess(List<AreaParamResp> respList) {
                // 处理无响应数据时，隐藏地址选项
                if (respList == null || respList.isEmpty()) {
                    areaItemView.setVisibility(GONE);
                } else {
                    List<RecruitSelectionParamResp> mutableParamRespList = new ArrayList<>();

                    // 创建一个无限制的参数，并设置为已选中
                    RecruitSelectionParamResp noLimitParamResp = new RecruitSelectionParamResp("-1", noLimitText);
                    noLimitParamResp.setSelected(true);
                    mutableParamRespList.add(noLimitParamResp);

                    for (AreaParamResp resp : respList) {
                        // Null entries are skipped, so the row may show fewer options than the
                        // server list holds.
                        if (resp == null) {
                            continue;
                        }

                        RecruitSelectionParamResp paramResp = new RecruitSelectionParamResp(resp.getId(), resp.getName());
                        mutableParamRespList.add(paramResp);
                    }

                    areaItemView.updateOptions(mutableParamRespList);
                    // Selecting the first item puts no-limit in effect as the starting choice.
                    areaItemView.selectFirstItem();
                    // Shown again explicitly because an earlier failed or empty load may have
                    // hidden it.
                    areaItemView.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * 创建性质选项列表
     */
    private void bindNatureOptions() {
        List<RecruitSelectionParamResp> paramList = new ArrayList<>();

        // Ids "-1", "1" and "2" are the values collectFilterParams stores and syncFilterToView
        // matches.
        RecruitSelectionParamResp noLimitParam = new RecruitSelectionParamResp("-1", noLimitText);
        noLimitParam.setSelected(true);
        paramList.add(noLimitParam);

        RecruitSelectionParamResp fullTimeParam = new RecruitSelectionParamResp("1", fullTimeText);
        paramList.add(fullTimeParam);

        RecruitSelectionParamResp partTimeParam = new RecruitSelectionParamResp("2", partTimeText);
        paramList.add(partTimeParam);

        // 更新性质选项
        natureItemView.updateOptions(paramList);
        // 选中性质的第一个选项（无限制）
        natureItemView.selectFirstItem();
    }

    /**
     * 创建发布日期选项列表
     */
    private void bindPublishDateOptions() {
        List<RecruitSelectionParamResp> paramList = new ArrayList<>();

        // Unlike nature and welfare, no-limit here is not marked selected and no first item is
        // selected after the update.
        RecruitSelectionParamResp noLimitParam = new RecruitSelectionParamResp("-1", noLimitText);
        paramList.add(noLimitParam);

        RecruitSelectionParamResp thisWeekParam = new RecruitSelectionParamResp("1", thisWeekText);
        paramList.add(thisWeekParam);

        RecruitSelectionParamResp thisMonthParam = new RecruitSelectionParamResp("2", thisMonthText);
        paramList.add(thisMonthParam);

        publishDateItemView.updateOptions(paramList);
    }

    /**
     * 创建福利选项列表
     */
    private void bindWelfareOptions() {
        List<RecruitSelectionParamResp> paramList = new ArrayList<>();

        // Ids "-1", "11", "33" and "44" are what the welfare list in filterParams holds.
        RecruitSelectionParamResp noLimitParam = new RecruitSelectionParamResp("-1", noLimitText);
        noLimitParam.setSelected(true);
        paramList.add(noLimitParam);

        RecruitSelectionParamResp mealParam = new RecruitSelectionParamResp("11", includeMealText);
        paramList.add(mealParam);

        RecruitSelectionParamResp accommodationParam = new RecruitSelectionParamResp("33", includeAccommodationText);
        paramList.add(accommodationParam);

        RecruitSelectionParamResp shuttleParam = new RecruitSelectionParamResp("44", freeShuttleText);
        paramList.add(shuttleParam);

        // 更新福利选项
        welfareItemView.updateOptions(paramList);
        // 选中福利的第一个选项（无限制）
        welfareItemView.selectFirstItem();
    }

    /**
     * 创建薪资选项列表
     */
    private void bindSalaryOptions() {
        // 未启用过滤时，隐藏薪资选项
        if (!areaFilterEnabled) {
            // When disabled, the row is hidden and keeps its old options.
            salaryItemView.setVisibility(GONE);
            return;
        }

        List<RecruitSelectionParamResp> paramList = new ArrayList<>();
        RecruitSelectionParamResp noLimitParam = new RecruitSelectionParamResp("-1", noLimitText);
        paramList.add(noLimitParam);

        // Labels join a number with the localized word, so option "1" reads "3000" followed by
        // belowText and option "5" reads "10000" followed by aboveText.
        RecruitSelectionParamResp param1 = new RecruitSelectionParamResp("1", "3000" + belowText);
        paramList.add(param1);

        RecruitSelectionParamResp param2 = new RecruitSelectionParamResp("2", "3000-5000");
        paramList.add(param2);

        RecruitSelectionParamResp param3 = new RecruitSelectionParamResp("3", "5000-8000");
        paramList.add(param3);

        RecruitSelectionParamResp param4 = new RecruitSelectionParamResp("4", "8000-10000");
        paramList.add(param4);

        RecruitSelectionParamResp param5 = new RecruitSelectionParamResp("5", "10000" + aboveText);
        paramList.add(param5);

        salaryItemView.updateOptions(paramList);

        // 显示薪资选项
        salaryItemView.setVisibility(VISIBLE);
    }

    /**
     * 创建招聘要求选项列表
     */
    private void bindRequirementOptions() {

        // Ids "-1", "41" and "42" are the exact strings onRequirementSelected and syncFilterToView
        // compare against.
        List<RecruitSelectionParamResp> paramList = new ArrayList<>();

        RecruitSelectionParamResp noLimitParam = new RecruitSelectionParamResp("-1", noLimitText);
        paramList.add(noLimitParam);

        RecruitSelectionParamResp noLimitEducationParam = new RecruitSelectionParamResp("41", noLimitEducationText);
        paramList.add(noLimitEducationParam);

        RecruitSelectionParamResp noLimitExperienceParam = new RecruitSelectionParamResp("42", noLimitExperienceText);
        paramList.add(noLimitExperienceParam);

        // After the refresh no chip starts selected; the two flags are not touched here.
        requirementAdapter.refresh(paramList);
        // 取消所有选项的选中状态
        requirementAdapter.selectNone();
    }

    /**
     * 将筛选参数同步到筛选面板
     */
    private void syncFilterToView() {
        // 设置地址和薪资
        if (areaFilterEnabled) {
            // Salary and publish date hold one id each, so they are wrapped in single-item lists
            // for setSelectedParamIds.
            areaItemView.setSelectedParamIds(filterParams.getAreaIdList());
            salaryItemView.setSelectedParamIds(Collections.singletonList(filterParams.getSalaryId()));
        }

        // 设置其余切换按钮
        // 性质选项选中值
        natureItemView.setSelectedParamIds(filterParams.getNatureIdList());
        // 福利选项选中值
        welfareItemView.setSelectedParamIds(filterParams.getWelfareIdList());
        // 设置发布日期
        publishDateItemView.setSelectedParamIds(Collections.singletonList(filterParams.getPublishDate()));

        // 设置招聘要求
        noLimitEducationSelected = false;
        // Flags are cleared first so a chip from an earlier state stays off unless filterParams
        // still asks for it.
        noLimitExperienceSelected = false;
        List<String> selectedRequirementIdList = new ArrayList<>();
        // Chip "41" turns on when the education list is non-null and getEducationIds equals "0",
        // the shape collectFilterParams writes for a selected chip.
        if (filterParams.getEducationIdList() != null && "0".equals(filterParams.getEducationIds())) {
            selectedRequirementIdList.add("41");
            noLimitEducationSelected = true;
        }
        // Chip "42" turns on only when both minimum and maximum working years are "0"; one "0" and
        // one empty value leaves it off.
        if (!TextUtils.isEmpty(filterParams.getMinWorkingYears()) && "0".equals(filterParams.getMinWorkingYears()) &&
                !TextUtils.isEmpty(filterParams.getMaxWorkingYears()) && "0".equals(filterParams.getMaxWorkingYears())) {
            selectedRequirementIdList.add("42");
            noLimitExperienceSelected = true;
        }
        // Selects only the chips found above; an empty list leaves every chip off.
        requirementAdapter.selectByIds(selectedRequirementIdList);

        // 同步已选数量
        selectedCount = filterParams != null ? filterParams.getRecruitmentSelectSelectionCount() : 0;
        updateCountText();
    }

    /**
     * 收集所有筛选条件参数
     */
    private void collectFilterParams() {
        // Skipped when disabled, so previously stored area and salary values pass through to the
        // listener unchanged.
        if (areaFilterEnabled) {
            // 设置地址
            filterParams.setAreaIdList(areaItemView.getMultiSelectedSelectionParamIdList());
            // 设置薪资
            filterParams.setSalaryId(salaryItemView.getSingleSelectionParamId());
        }

        // 设置其余切换按钮
        // 性质
        filterParams.setNatureIdList(natureItemView.getMultiSelectedSelectionParamIdList());
        // 福利
        filterParams.setWelfareIdList(welfareItemView.getMultiSelectedSelectionParamIdList());
        // 发布日期
        filterParams.setPublishDate(publishDateItemView.getSingleSelectionParamId());

        // 设置招聘要求
        // 学历
        filterParams.setEducationIdList(noLimitEducationSelected ? Collections.singletonList("0") : null);
        // 工作年限
        filterParams.setMinWorkingYears(noLimitExperienceSelected ? "0" : "");
        filterParams.setMaxWorkingYears(noLimitExperienceSelected ? "0" : "");
    }

    /**
     * 地址选项被点击时的回调
     *
     * @param adapter        列表适配器实例
     * @param multiSelParam  被点击的参数
     * @param lvSelectedNums 未使用
     * @param svSelectedNums 传给已选数量处理的个数
     * @param isSelected     是否选中的标志
     */
    private void onAreaItemSelected(RecruitGeneralLaborSelectionMultiChoiceAdapter adapter, RecruitSelectionParamResp multiSelParam, int lvSelectedNums, int svSelectedNums, boolean isSelected) {
        // 处理对已选数量的影响
        handleItemSelection(areaItemView, multiSelParam, svSelectedNums, isSelected, true);
    }

    /**
     * 性质选项被点击时的回调
     *
     * @param adapter        列表适配器实例
     * @param multiSelParam  被点击的参数
     * @param lvSelectedNums 未使用
     * @param svSelectedNums 传给已选数量处理的个数
     * @param isSelected     是否选中的标志
     */
    private void onNatureItemSelected(RecruitGeneralLaborSelectionMultiChoiceAdapter adapter, RecruitSelectionParamResp multiSelParam, int lvSelectedNums, int svSelectedNums, boolean isSelected) {
        // 处理对已选数量的影响
        handleItemSelection(natureItemView, multiSelParam, svSelectedNums, isSelected, true);
    }

    /**
     * 福利选项被点击时的回调
     *
     * @param adapter        列表适配器实例
     * @param multiSelParam  被点击的参数
     * @param lvSelectedNums 未使用
     * @param svSelectedNums 传给已选数量处理的个数
     * @param isSelected     是否选中的标志
     */
    private void onWelfareItemSelected(RecruitGeneralLaborSelectionMultiChoiceAdapter adapter, RecruitSelectionParamResp multiSelParam, int lvSelectedNums, int svSelectedNums, boolean isSelected) {
        // 处理对已选数量的影响
        handleItemSelection(welfareItemView, multiSelParam, svSelectedNums, isSelected, false);
    }

    /**
     * 处理切换选项被点击时的已选数量
     *
     * @param itemView         点击所在的筛选项
     * @param multiSelParam    被点击的参数
     * @param unselectableNums 需从已选数量中扣减的个数
     * @param selected         是否选中的标志
     * @param clearWhenAdd     选中时是否延迟清空该筛选项多选的标志
     */
    private void handleItemSelection(RecruitGeneralLaborSelectionItemView itemView, RecruitSelectionParamResp multiSelParam, int unselectableNums, boolean selected, boolean clearWhenAdd) {
        // A click without a parameter changes nothing.
        if (multiSelParam == null) {
            return;
        }

        // For a new pick, area and nature pass clearWhenAdd true and get a delayed subtraction of
        // the count passed in plus a clearing of the row's multi-selection; welfare passes false
        // and simply adds one.
        if (selected) {
            if (clearWhenAdd) {
                // 延迟处理已选数量
                handler.postDelayed(() -> removeItemSelection(unselectableNums, itemView), 200);
            } else {
                selectedCount++;
                updateCountText();
            }
        } else {
            // Otherwise the option's own state decides: a now-selected no-limit subtracts
            // unselectableNums, and a now-selected real option adds one; with count 4 and
            // unselectableNums 2, choosing no-limit leaves 2.
            if (multiSelParam.isSelected()) {
                // 选中无限制
                if ("-1".equals(multiSelParam.getId())) {
                    selectedCount = selectedCount - unselectableNums;
                }
                // 单个选项
                else {
                    selectedCount++;
                }
            } else {
                // 取消单个选项
                if (!"-1".equals(multiSelParam.getId())) {
                    selectedCount = (selectedCount > 0) ? (selectedCount - 1) : selectedCount;
                }
            }
            updateCountText();
        }
    }

    /**
     * 招聘要求选项被点击时的回调
     *
     * @param lvSelParamIndex 未使用
     * @param svSelParamIndex 未使用
     * @param multiSelParam   被点击的参数
     */
    private void onRequirementSelected(int lvSelParamIndex, int svSelParamIndex, RecruitSelectionParamResp multiSelParam) {
        // Reads the chip's state after the tap, so selected means the chip is now on.
        boolean selected = multiSelParam.isSelected();
        String selectedId = multiSelParam.getId();

        switch (selectedId) {
            // The education chip adds or removes one and records its state for
            // collectFilterParams.
            case "41":
                if (selected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                noLimitEducationSelected = selected;
                break;

            // The experience chip follows the same rule with its own flag.
            case "42":
                if (selected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                noLimitExperienceSelected = selected;
                break;

            // No-limit removes one count for each chip flag that was on, then clears both; with
            // both on and count 5 the result is 3.
            case "-1":
                if (noLimitExperienceSelected && noLimitEducationSelected) {
                    selectedCount -= 2;
                } else if (noLimitExperienceSelected || noLimitEducationSelected) {
                    selectedCount -= 1;
                }
                noLimitEducationSelected = false;
                noLimitExperienceSelected = false;
                break;

            default:
        }
        // Runs for every id, including ones outside the switch, which leave the count unchanged.
        updateCountText();
    }

    /**
     * 点击遮罩层时的回调
     *
     * @param view 被点击的遮罩层
     */
    private void onMaskClick(View view) {
        // 恢复筛选参数并隐藏面板
        restoreAndHide();
    }

    /**
     * 点击重置按钮时的回调
     *
     * @param view 被点击的按钮
     */
    private void onResetClick(View view) {
        // Returns early when CommonUtil.isFastDoubleClick reports true for this button, so a quick
        // second tap does nothing.
        if (CommonUtil.isFastDoubleClick(resetButton)) {
            return;
        }

        // 隐藏面板
        hideWithAnimation();
        // 重置筛选参数
        resetFilters();

        if (selectionListener != null) {
            selectionListener.onReset();
        }
    }

    /**
     * 点击确定按钮时的回调
     *
     * @param view 被点击的按钮
     */
    private void onConfirmClick(View view) {
        // The same early return as reset guards the confirm button.
        if (CommonUtil.isFastDoubleClick(confirmButton)) {
            return;
        }

        // 隐藏面板
        hideWithAnimation();

        // 收集筛选条件参数
        collectFilterParams();

        if (selectionListener != null) {
            // The listener receives this view's own filterParams object, so any change it makes is
            // what a later restore reads back.
            selectionListener.onConfirm(filterParams, selectedCount);
        }
    }

    /**
     * 扣减已选数量并清空指定筛选项的多选
     *
     * @param swCount  需扣减的已选数量
     * @param itemView 指定筛选项
     */
    private void removeItemSelection(int swCount, RecruitGeneralLaborSelectionItemView itemView) {
        // With count 3 and swCount 2, the count becomes 1 before the row's multi-selection is
        // cleared.
        selectedCount -= swCount;

        itemView.clearMultiSelection();

        updateCountText();
    }

    /**
     * 设置确定按钮的文本
     */
    private void updateCountText() {
        // Zero or below shows the plain label; otherwise the label, a space and the count, so 3
        // picks show confirmText followed by " 3".
        if (selectedCount <= 0) {
            confirmTextView.setText(confirmText);
        } else {
            confirmTextView.setText(TextUtils.concat(confirmText, " ", String.valueOf(selectedCount)));
        }
    }

    /**
     * 招聘筛选器Handler
     */
    static class RecruitmentViewHandler extends WeakReferenceHandler<RecruitGeneralLaborRecruitmentSelectionExpandView> {

        /**
         * Built in initConfigBeforeView with the current thread's looper and this view.
         */
        public RecruitmentViewHandler(Looper looper, RecruitGeneralLaborRecruitmentSelectionExpandView recruitmentSelectionExpandView) {
            super(looper, recruitmentSelectionExpandView);
        }

        /**
         * No messages are sent anywhere, since the handler only runs the delayed runnable from
         * handleItemSelection, so this body stays empty.
         */
        @Override
        protected void handleMessage(RecruitGeneralLaborRecruitmentSelectionExpandView view, Message msg) {

        }
    }

    /**
     * 筛选操作的回调
     */
    public interface RecruitmentSelectionListener {
        /**
         * 点击重置按钮时的回调
         */
        void onReset();

        /**
         * 点击确定按钮时的回调
         *
         * @param filterParams 已选的筛选参数
         * @param selectedNums 已选数量
         */
        void onConfirm(RecruitGeneralLaborFilterParams filterParams, int selectedNums);
    }
}
