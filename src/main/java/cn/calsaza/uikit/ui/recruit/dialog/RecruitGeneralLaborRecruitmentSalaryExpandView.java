/*
 * Shows a drop-down panel for picking one salary range in a recruitment filter, with a mask and
 * reset and confirm buttons. The six options are fixed in code: a "no limit" entry with id "-1"
 * and five ranges with ids "1" to "5". Their labels join amounts with localized "below" and
 * "above" words. selectedCount rises by one when a range replaces "no limit" and drops when "no
 * limit" returns or the range is unselected; the confirm button shows it. Confirm writes the
 * chosen id into filterParams and passes the params, count and label to the listener. Dismiss
 * restores from filterParams, and reset clears and calls onDismiss.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.content.Context;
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSelectionItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecruitGeneralLaborRecruitmentSalaryExpandView extends BaseView {

    /**
     * Single-choice selector; its current choice is the live state that is not yet confirmed.
     */
    private RecruitGeneralLaborSelectionItemView salaryItemView;

    private View maskView;
    private ViewGroup panelView;
    private ViewGroup resetButton;
    private TextView countText;
    private ViewGroup confirmButton;

    private String resetText_;
    private String confirmText_;
    private String noLimitText_;
    private String belowText_;
    private String aboveText_;
    private String salaryText_;

    /**
     * Last confirmed or reset state; restoreFromParams reads it back and onConfirm hands out this
     * instance.
     */
    private RecruitGeneralLaborFilterParams filterParams;
    private int selectedCount = 0;
    private OnRecruitmentSalaryClickListener recruitmentSalaryListener;

    public RecruitGeneralLaborRecruitmentSalaryExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitGeneralLaborRecruitmentSalaryExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initOptions runs after super and reads the text fields and salaryItemView, so refreshText
     * and initView must already have run when super returns.
     */
    public RecruitGeneralLaborRecruitmentSalaryExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initOptions();
    }

    /**
     * selectionParamName is the label of the chosen option, such as "3000-5000".
     */
    public interface OnRecruitmentSalaryClickListener {
        void onDismiss();
        void onConfirm(RecruitGeneralLaborFilterParams filterParams, int selectedCount, String selectionParamName);
    }

    public void setOnClickRecruitmentSalaryListener(OnRecruitmentSalaryClickListener listener) {
        this.recruitmentSalaryListener = listener;
    }

    @Override
    public void initConfigBeforeView() {
        filterParams = new RecruitGeneralLaborFilterParams();

        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textConfig);
    }

    @Override
    public void initView() {
        View rootView = View.inflate(context, RecruitResources.Layout2.recruitment_salary_expand_view, this);

        salaryItemView = getView(rootView, RecruitResources.Id.salary_selection_item);
        salaryItemView.setTitle(salaryText_);
        salaryItemView.setOnClickSingleParamListener(new RecruitGeneralLaborSelectionItemView.OnSingleParamSelectedListener() {
            // "-1" is the id of the "no limit" option
            @Override
            public void onParamChanged(String oldParamId, String newParamId) {
                // Only a move between "no limit" and a range changes the count. Going from "-1" to
                // "3" adds one, going from "3" to "-1" subtracts one, and going from "2" to "4"
                // leaves it, since salary counts as one filter.
                if (oldParamId.equals("-1") && !newParamId.equals("-1")) {
                    selectedCount++;
                } else if (!oldParamId.equals("-1") && newParamId.equals("-1")) {
                    selectedCount--;
                }

                updateCountText();
            }

            @Override
            public void onParamUnselected(String newParamId) {
                // Unselecting a range lowers the count by one; unselecting "no limit" keeps it.
                selectedCount = newParamId.equals("-1") ? selectedCount : selectedCount - 1;
                updateCountText();
            }
        });

        maskView = getView(rootView, RecruitResources.Id.mask_view);
        maskView.setOnClickListener(v -> onMaskClick(v));

        panelView = getView(rootView, RecruitResources.Id.panel_layout);

        TextView resetText = getView(rootView, RecruitResources.Id.reset_text);
        resetText.setText(resetText_);

        resetButton = getView(rootView, RecruitResources.Id.reset_button);
        resetButton.setOnClickListener(v -> onResetClick(v));

        countText = getView(rootView, RecruitResources.Id.confirm_text);
        countText.setText(confirmText_);

        confirmButton = getView(rootView, RecruitResources.Id.confirm_button);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onMaskClick(View v) {
        dismiss();
    }

    private void onResetClick(View view) {
        // Ignores a second tap that arrives too soon after the first.
        if (CommonUtil.isFastDoubleClick(resetButton)) { return; }

        hideWithAnimation();
        // Clears the selector and filterParams, so a later dismiss restores an empty state.
        resetSelection();

        if (recruitmentSalaryListener != null) {
            recruitmentSalaryListener.onDismiss();
        }
    }

    private void onConfirmClick(View view) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) { return; }

        hideWithAnimation();
        // The id is stored before the listener runs, so onConfirm sees it in filterParams.
        syncSalaryId();

        if (recruitmentSalaryListener != null) {
            recruitmentSalaryListener.onConfirm(filterParams, selectedCount, salaryItemView.getSingleSelectionParamName());
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // Each label uses the site config text when a config exists, otherwise the bundled string
        // resource; the below and above words feed the option labels in populateOptions.
        resetText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.reset) : textSiteConfig.getTextReset();
        confirmText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.confirm) : textSiteConfig.getTextConfirm();
        salaryText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.salary) : textSiteConfig.getTextSalary();
        noLimitText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.no_limit) : textSiteConfig.getTextNoLimit();
        belowText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.below) : textSiteConfig.getTextBelow();
        aboveText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.above) : textSiteConfig.getTextAbove();
    }

    private void syncSalaryId() {
        // Overwrites the stored salary id with the selector's single selected id.
        this.filterParams.setSalaryId(salaryItemView.getSingleSelectionParamId());
    }

    private void initOptions() {
        populateOptions();
    }

    private void populateOptions() {
        // Unlike the area list, no option is marked selected here.
        List<RecruitSelectionParamResp> selectionParamRespList = new ArrayList<>();

        RecruitSelectionParamResp selectionParam1 = new RecruitSelectionParamResp("-1", noLimitText_);
        selectionParamRespList.add(selectionParam1);

        // The label is the amount followed directly by the localized word, with no space added.
        RecruitSelectionParamResp selectionParam2 = new RecruitSelectionParamResp("1", "3000" + belowText_);
        selectionParamRespList.add(selectionParam2);

        RecruitSelectionParamResp selectionParam3 = new RecruitSelectionParamResp("2", "3000-5000");
        selectionParamRespList.add(selectionParam3);

        RecruitSelectionParamResp selectionParam4 = new RecruitSelectionParamResp("3", "5000-8000");
        selectionParamRespList.add(selectionParam4);

        RecruitSelectionParamResp selectionParam5 = new RecruitSelectionParamResp("4", "8000-10000");
        selectionParamRespList.add(selectionParam5);

        RecruitSelectionParamResp selectionParam6 = new RecruitSelectionParamResp("5", "10000" + aboveText_);
        selectionParamRespList.add(selectionParam6);

        // Hands the six options, "no limit" first, to the selector.
        this.salaryItemView.updateOptions(selectionParamRespList);
    }

    private void updateCountText() {
        // With the label "Confirm" and a count of 1, the button reads "Confirm 1"; zero or less
        // shows just "Confirm".
        if (this.selectedCount <= 0) {
            this.countText.setText(confirmText_);
        } else {
            this.countText.setText(TextUtils.concat(confirmText_, " ", String.valueOf(this.selectedCount)));
        }
    }

    private void restoreFromParams() {
        // The stored id is wrapped in a one-element list because setSelectedParamIds takes a list.
        this.salaryItemView.setSelectedParamIds(Collections.singletonList(filterParams.getSalaryId()));
        // The count comes from filterParams so it matches the restored selection.
        this.selectedCount = filterParams == null ? 0 : filterParams.getRecruitmentSelectSelectionCount();

        updateCountText();
    }

    public void dismiss() {
        // Restoring before hiding discards unconfirmed changes.
        restoreFromParams();
        hideWithAnimation();
    }


    public void hideWithAnimation() {
        // The panel slides up by its own height over 200 ms while the mask fades out over 150 ms.
        Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1
        );
        slideOut.setDuration(200);
        panelView.startAnimation(slideOut);

        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(150);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set when the 150 ms mask fade ends, before the 200 ms slide completes.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        maskView.startAnimation(fadeOut);
    }

    public void toggle() {
        // Only GONE counts as hidden; any other visibility leads to dismiss.
        if (getVisibility() == View.GONE) {
            showWithAnimation();
        } else {
            dismiss();
        }
    }

    public void showWithAnimation() {
        // Made visible first so that both entrance animations are drawn.
        setVisibility(View.VISIBLE);

        // The panel slides down from one panel height above over 200 ms, while the mask fades in
        // over 150 ms.
        Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0
        );
        slideIn.setDuration(200);
        panelView.startAnimation(slideIn);

        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(150);
        maskView.startAnimation(fadeIn);
    }

    public void resetSelection() {
        // Clears the selector, then resets filterParams and zeroes the count so the button shows
        // the plain label.
        this.salaryItemView.clearAgeInputs();
        this.filterParams.resetRecruitmentParams();
        this.selectedCount = 0;

        updateCountText();
    }

}
