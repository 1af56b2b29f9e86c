/*
 * Shows a drop-down salary filter panel whose six preset ranges and custom min/max inputs live in
 * salarySelectionView, and turns the user's pick into a stored minimum, maximum, range id and
 * label. Choices made inside the panel stay provisional: only onConfirmClick runs
 * applySalarySelection, which writes filterParams and selectedSalaryText and then passes them to
 * SalaryExpandListener. Closing through the mask, collapse or toggle runs restoreSelection
 * instead, which rebuilds the selector from filterParams so unconfirmed changes are dropped.
 * filterParams is the committed state shared by apply, restore and reset, and initConfigBeforeView
 * must run before any of them because it creates that object and the preset list.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.model.RecruitFilterParams;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairInternetSearchSalaryExpandBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘会-网络招聘-职位搜索 薪资选择展开视图
 * RecruitJobFairInternetSearchSalaryExpandView
 */
public class RecruitJobFairInternetSearchSalaryExpandView extends BaseBindingView<ViewRecruitJobFairInternetSearchSalaryExpandBinding> {

    private String resetText;

    private String confirmText;

    // 薪资：3K以下
    private String below3kText;

    // 薪资：3K-5K
    private String salary3kTo5kText;

    // 薪资：5K-8K
    private String salary5kTo8kText;

    // 薪资：8K-10K
    private String salary8kTo10kText;

    // 薪资：10K-15K
    private String salary10kTo15kText;

    // 薪资：15K以上
    private String salaryAbove15kText;


    // 单选选择器需要填充的参数
    private List<RecruitSelectionParamResp> selectionParams;

    /**
     * Receives reset and confirm events; it may stay null, in which case those clicks only update
     * local state and the selector.
     */
    private SalaryExpandListener listener;

    // 当前点中的参数id
    private String selectedSalaryId = "";
    // 当前选中的薪资文字
    private String selectedSalaryText = "";
    // 入参
    private RecruitFilterParams filterParams;


    /**
     * 展开动画
     */
    private void showAnimated() {
        // Every method that touches the binding returns early when it is null, so calls made
        // before inflation are silently ignored.
        if (getBinding() == null) {
            return;
        }
        // The view must be visible before the animations start, otherwise nothing would be drawn
        // while they run.
        setVisibility(View.VISIBLE);
        // The content starts one full height of itself above its resting place (-1 relative to
        // self) and slides down to 0 over 200 ms.
        Animation enterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -1, Animation.RELATIVE_TO_SELF, 0);
        enterAnim.setDuration(200);
        getBinding().contentLayout.startAnimation(enterAnim);

        // The mask only fades in over 150 ms, so it is fully opaque before the content finishes
        // sliding.
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(150);
        getBinding().maskView.startAnimation(alphaAnimation);
    }

    /**
     * 收起动画
     */
    private void hideAnimated() {
        if (getBinding() == null) {
            return;
        }
        // 清理保存的自定义薪资和输入框焦点
        getBinding().salarySelectionView.clearSavedSalary();
        // Custom input is cleared on every close, including confirm, where this runs before
        // applySalarySelection reads the selector.
        getBinding().salarySelectionView.clearSalaryFocus();

        // Mirror of the show slide: the content moves from 0 up to one full height above itself.
        Animation enterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, -1);
        enterAnim.setDuration(200);
        getBinding().contentLayout.startAnimation(enterAnim);

        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(150);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility switches to GONE when the 150 ms mask fade ends, not when the 200 ms
                // content slide ends; toggle relies on this GONE state to decide whether to show.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().maskView.startAnimation(alphaAnimation);
    }

    /**
     * 点击关闭
     */
    private void onCloseClick(View view) {
        // 恢复之前筛选的选项
        restoreSelection();
        // Unlike reset and confirm, the mask close has no fast-double-click guard, so each tap
        // restores the committed selection and restarts the hide animation.
        hideAnimated();
    }

    /**
     * 点击重置
     */
    private void onResetClick(View view) {
        if (getBinding() == null) {
            return;
        }
        // Repeated taps in quick succession are dropped so reset and the listener callback run
        // once.
        if (CommonUtil.isFastDoubleClick(getBinding().tvReset)) {
            return;
        }
        // Reset clears both the selector and filterParams before the listener is told, so a
        // listener that reads state sees everything empty.
        hideAnimated();
        resetSelection();
        if (listener != null) {
            listener.onReset();
        }
    }


    /**
     * 点击确定
     */
    private void onConfirmClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().tvConfirm)) {
            return;
        }
        // The hide starts first; the selection is read and committed while the panel is animating
        // out.
        hideAnimated();
        // 记录当前选择项
        applySalarySelection();
        if (listener != null) {
            // These are the values applySalarySelection just committed; when it returns early
            // because both custom boxes are empty, the listener receives the previously committed
            // range and label unchanged.
            listener.onConfirm(filterParams.getMinSalary(), filterParams.getMaxSalary(), selectedSalaryText);
        }
    }

    /**
     * 将当前选中项合并到结果中
     */
    private void applySalarySelection() {
        if (getBinding() == null) {
            return;
        }
        // 获取选中的薪资参数id
        String selectId = getBinding().salarySelectionView.getSingleSelectionParamId();

        // 如果有选择或者自定义输入
        if (!TextUtils.isEmpty(selectId)) {
            // 根据选中的项，设置对应的薪资范围
            switch (selectId) {
                // Ids "1" to "6" match the preset list built in initConfigBeforeView; each writes
                // fixed bounds as strings and the preset label, e.g. id "3" stores "5000" and
                // "8000" with salary5kTo8kText.
                case "1":
                    filterParams.setMinSalary("0");
                    filterParams.setMaxSalary("3000");
                    selectedSalaryText = below3kText;
                    break;
                case "2":
                    filterParams.setMinSalary("3000");
                    filterParams.setMaxSalary("5000");
                    selectedSalaryText = salary3kTo5kText;
                    break;
                case "3":
                    filterParams.setMinSalary("5000");
                    filterParams.setMaxSalary("8000");
                    selectedSalaryText = salary5kTo8kText;
                    break;
                case "4":
                    filterParams.setMinSalary("8000");
                    filterParams.setMaxSalary("10000");
                    selectedSalaryText = salary8kTo10kText;
                    break;
                case "5":
                    filterParams.setMinSalary("10000");
                    filterParams.setMaxSalary("15000");
                    selectedSalaryText = salary10kTo15kText;
                    break;
                case "6":
                    filterParams.setMinSalary("15000");
                    // 15K以上没有上限
                    filterParams.setMaxSalary(null);
                    selectedSalaryText = salaryAbove15kText;
                    break;
                // Id "7" is not in the preset list; it is the id onSalaryEntered assigns when
                // either custom box has text.
                case "7":
                    // 如果是自定义输入：范围设置成自定义输入值
                    String minSalary = getBinding().salarySelectionView.getDefinedMinSalary();
                    String mMaxSalary = getBinding().salarySelectionView.getDefinedMaxSalary();
                    // With both boxes empty there is nothing to commit, so the selector is put
                    // back to the last committed choice instead.
                    if (TextUtils.isEmpty(minSalary) && TextUtils.isEmpty(mMaxSalary)) {
                        // 如果自定义输入的输入框都为空，则恢复成之前存进来的拓展记录
                        String tempId = filterParams.getSalaryId();
                        // No committed choice exists: the selector is cleared and the method
                        // returns without touching filterParams or selectedSalaryText.
                        if (TextUtils.isEmpty(tempId)) {
                            getBinding().salarySelectionView.clearSelection();
                            return;
                        }
                        getBinding().salarySelectionView.clearSelection();
                        // A committed id maps to list position id minus one, e.g. "1" selects
                        // index 0 and "6" selects index 5.
                        switch (tempId) {
                            case "1":
                                getBinding().salarySelectionView.selectSingleItem(0);
                                break;
                            case "2":
                                getBinding().salarySelectionView.selectSingleItem(1);
                                break;
                            case "3":
                                getBinding().salarySelectionView.selectSingleItem(2);
                                break;
                            case "4":
                                getBinding().salarySelectionView.selectSingleItem(3);
                                break;
                            case "5":
                                getBinding().salarySelectionView.selectSingleItem(4);
                                break;
                            case "6":
                                getBinding().salarySelectionView.selectSingleItem(5);
                                break;
                            case "7":
                                // Index 6 is the custom entry; its boxes are refilled from the
                                // committed min and max.
                                getBinding().salarySelectionView.selectSingleItem(6);
                                // 最小最大都回填
                                getBinding().salarySelectionView.setMinSalary(filterParams.getMinSalary());
                                getBinding().salarySelectionView.setMaxSalary(filterParams.getMaxSalary());
                                break;
                            default:
                                getBinding().salarySelectionView.clearSelection();
                                break;
                        }
                        // Returning here skips setSalaryId below, so the committed id stays as it
                        // was.
                        return;
                    } else {
                        // An empty minimum counts as 0 and an empty maximum as unlimited only for
                        // this comparison; the stored value stays the empty string. Non-numeric
                        // text makes Float.parseFloat throw NumberFormatException.
                        float min = TextUtils.isEmpty(minSalary) ? 0f : Float.parseFloat(minSalary);
                        float max = TextUtils.isEmpty(mMaxSalary) ? Float.MAX_VALUE : Float.parseFloat(mMaxSalary);
                        // Example: min "8000" and max "5000" give 8000 > 5000, so min "5000" and
                        // max "8000" are stored and written back to the boxes; min "3000" with an
                        // empty max compares against Float.MAX_VALUE and is stored as "3000" and
                        // "".
                        if (min <= max) {
                            filterParams.setMinSalary(minSalary);
                            filterParams.setMaxSalary(mMaxSalary);
                        } else {
                            // 如果自定义输入框最小值大于最大值，则需要对两个值进行交换
                            filterParams.setMinSalary(mMaxSalary);
                            filterParams.setMaxSalary(minSalary);
                            // 然后把自定义输入赋回界面上
                            getBinding().salarySelectionView.setMinSalary(mMaxSalary);
                            getBinding().salarySelectionView.setMaxSalary(minSalary);
                        }
                    }
                    // The custom label is built from the stored strings, e.g. "5000-8000", or
                    // "3000-" when the maximum is empty.
                    selectedSalaryText = filterParams.getMinSalary() + "-" + filterParams.getMaxSalary();
                    break;
            }
            // The selected id is committed after its range is set, including any id that matches
            // none of the cases, which leaves the previous bounds in place.
            filterParams.setSalaryId(selectId);
        } else {
            // 什么都没有选择
            filterParams.setSalaryId(null);
            // Nothing selected clears the id and both bounds to null and empties the label, so the
            // listener later receives nulls and "".
            filterParams.setMinSalary(null);
            filterParams.setMaxSalary(null);
            selectedSalaryText = "";
        }
    }

    /**
     * 将当前选中项还原成上次有效选择
     */
    private void restoreSelection() {
        if (getBinding() == null) {
            return;
        }
        // The committed id is read first; it is what the selector and selectedSalaryId are
        // restored to.
        String tempId = filterParams.getSalaryId();
        // 恢复单选选择器
        getBinding().salarySelectionView.refreshList(selectionParams);
        getBinding().salarySelectionView.showCustomSection();
        // The committed id and bounds are passed back to the selector.
        getBinding().salarySelectionView.applySelection(tempId, filterParams.getMinSalary(), filterParams.getMaxSalary());
        // A null committed id becomes "" so selectedSalaryId never holds null after a restore.
        selectedSalaryId = TextUtils.isEmpty(tempId) ? "" : tempId;
    }

    /**
     * 收起（关闭）薪资选择拓展
     */
    public void collapse() {
        // Restoring before hiding means unconfirmed changes are gone by the next open.
        restoreSelection();
        hideAnimated();
    }


    public RecruitJobFairInternetSearchSalaryExpandView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so the selector setup below
        // runs for every construction path.
        this(context, null);
    }

    public RecruitJobFairInternetSearchSalaryExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitJobFairInternetSearchSalaryExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The next line passes selectionParams, which only initConfigBeforeView assigns; it is
        // non-null there only if the base constructor has already called that method.
        super(context, attrs, defStyleAttr);
        // 把选择器要填充的数据填充下去
        getBinding().salarySelectionView.refreshList(selectionParams);
    }

    @Override
    public void initConfigBeforeView() {
        // Labels are resolved first because the preset list below copies them; later refreshText
        // calls change the fields but not the labels already in selectionParams.
        refreshText(LanguageConfigCache.getSiteConfig(context));
        // 初始化参数类
        filterParams = new RecruitFilterParams();

        // 把选择器要填充的数据构建好
        selectionParams = new ArrayList<>();
        // The ids "1" to "6" here must stay in step with the switch cases in applySalarySelection
        // and the index mapping used there.
        selectionParams.add(new RecruitSelectionParamResp("1", below3kText));
        selectionParams.add(new RecruitSelectionParamResp("2", salary3kTo5kText));
        selectionParams.add(new RecruitSelectionParamResp("3", salary5kTo8kText));
        selectionParams.add(new RecruitSelectionParamResp("4", salary8kTo10kText));
        selectionParams.add(new RecruitSelectionParamResp("5", salary10kTo15kText));
        selectionParams.add(new RecruitSelectionParamResp("6", salaryAbove15kText));
    }

    @Override
    public void initView() {
        super.initView();
        // Tapping the mask closes without committing, through restore and hide.
        getBinding().maskView.setOnClickListener(this::onCloseClick);

        getBinding().salarySelectionView.showCustomSection();
        // 注册参数点击监听
        getBinding().salarySelectionView.setOnClickSingleParamListener(new RecruitSelectionItemView.SingleParamListener() {
            @Override
            public void onParamSelected(RecruitSelectionParamResp resp) {
                // Only the live choice is tracked here; nothing is committed to filterParams until
                // confirm.
                selectedSalaryId = resp.getId();
            }

            @Override
            public void onSalaryEntered(String xhMinSalary, String xhMaxSalary) {
                // 如果两个输入框都为空，则视为没有选择
                if (TextUtils.isEmpty(xhMinSalary) && TextUtils.isEmpty(xhMaxSalary)) {
                    // Two empty boxes count as no choice; any text in either box marks the custom
                    // id "7".
                    selectedSalaryId = "";
                } else {
                    selectedSalaryId = "7";
                }
            }

            @Override
            public void onParamCleared() {
                // Clearing resets the live choice to "" whatever it was before.
                if (!TextUtils.isEmpty(selectedSalaryId)) {
                    selectedSalaryId = "";
                }
            }
        });

        getBinding().tvReset.setText(resetText);
        getBinding().tvReset.setOnClickListener(this::onResetClick);

        getBinding().tvConfirm.setText(confirmText);
        getBinding().tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    protected ViewRecruitJobFairInternetSearchSalaryExpandBinding createBinding() {
        // The layout is inflated straight into this view, so the binding root is attached to it.
        return ViewRecruitJobFairInternetSearchSalaryExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteResp) {
        // Without a site config each label falls back to the bundled string resources; otherwise
        // each is taken from the config.
        resetText = siteResp == null ? context.getString(R.string.text_reset) : siteResp.getTextReset();
        confirmText = siteResp == null ? context.getString(R.string.text_confirm) : siteResp.getTextConfirm();

        below3kText = siteResp == null ? context.getString(R.string.text_monthly_pay_below_3k) : siteResp.getTextMonthlyPayBelow3k();
        salary3kTo5kText = siteResp == null ? context.getString(R.string.text_monthly_pay_between_3k_and_5k) : siteResp.getTextMonthlyPayBetween3kAnd5k();
        salary5kTo8kText = siteResp == null ? context.getString(R.string.text_monthly_pay_between_5k_and_8k) : siteResp.getTextMonthlyPayBetween5kAnd8k();
        salary8kTo10kText = siteResp == null ? context.getString(R.string.text_monthly_pay_between_8k_and_10k) : siteResp.getTextMonthlyPayBetween8kAnd10k();
        salary10kTo15kText = siteResp == null ? context.getString(R.string.text_monthly_pay_between_10k_and_15k) : siteResp.getTextMonthlyPayBetween10kAnd15k();
        salaryAbove15kText = siteResp == null ? context.getString(R.string.text_monthly_pay_above_15k) : siteResp.getTextMonthlyPayAbove15k();
    }

    /**
     * 清空选择
     */
    public void clearSelectionView() {
        if (getBinding() == null) {
            return;
        }
        // Only the selector is cleared; filterParams keeps its committed values, so a later
        // restore brings them back.
        getBinding().salarySelectionView.clearSelection();
    }

    /**
     * 重置选择
     */
    public void resetSelection() {
        if (getBinding() == null) {
            return;
        }
        // 清除选择器所有选定
        getBinding().salarySelectionView.showCustomSection();
        // The custom section is shown again before clearing so its inputs are cleared along with
        // the presets.
        getBinding().salarySelectionView.clearSelection();
        // 参数类全部清除
        filterParams.setMinSalary(null);
        filterParams.setMaxSalary(null);
        filterParams.setSalaryId(null);
        selectedSalaryId = "";
    }



    /**
     * 切换显示状态
     */
    public void toggle() {
        // Only GONE counts as closed; a VISIBLE or INVISIBLE panel is collapsed, which also
        // restores the committed selection.
        if (getVisibility() == GONE) {
            showAnimated();
        } else {
            collapse();
        }
    }

    /**
     * 点击拓展事件监听
     */
    public void setOnClickInternetSearchSalaryExpandListener(SalaryExpandListener listener) {
        // Replaces any earlier listener; passing null stops all callbacks.
        this.listener = listener;
    }

    /**
     * onConfirm receives null bounds when nothing is selected or a preset has no upper limit, and
     * an empty label when nothing is selected.
     */
    public interface SalaryExpandListener {
        // 点击重置
        void onReset();

        // 点击确定
        void onConfirm(String minSalary, String maxSalary, String salaryText);
    }

}
