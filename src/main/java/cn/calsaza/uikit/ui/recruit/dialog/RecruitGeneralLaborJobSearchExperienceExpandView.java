/*
 * Shows a slide-down, single-choice work experience panel over a dimming mask, listing five fixed
 * options whose ids travel with the confirmed choice. The selection widget reports each change to
 * an anonymous listener that keeps the confirm-button count in step. Confirm writes the selected
 * option id into the shared filter params and passes the option's display name to the listener,
 * and reset clears both widget and params. Closing by a mask tap or by toggle re-applies the
 * stored experience id to the widget, so a choice that was not confirmed is discarded.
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

/**
 * Work experience expand panel with single-select options.
 * Options: no limit, 1-3 years, 3-5 years, 5-8 years, 8+ years.
 * Supports reset/confirm with selection summary.
 */
public class RecruitGeneralLaborJobSearchExperienceExpandView extends BaseView {

    private View maskView;
    private ViewGroup panelView;
    private TextView confirmLabel;
    private ViewGroup resetButton;
    private ViewGroup confirmButton;

    private RecruitGeneralLaborSelectionItemView optionItemView;

    /**
     * Optional; when null, the buttons still close the panel and update state.
     */
    private ExperienceListener listener;
    private RecruitGeneralLaborFilterParams filterParams;
    /**
     * Count shown after the confirm text; reloaded from filterParams on close and shifted by one
     * as the choice moves on or off "no limit".
     */
    private int selectedCount = 0;

    private String resetText;
    private String confirmText;
    private String titleText;
    /**
     * Option labels, filled by refreshText and read when the option list is built.
     */
    private String noLimitText;
    private String year1To3Text;
    private String year3To5Text;
    private String year5To8Text;
    private String yearAbove8Text;

    public interface ExperienceListener {
        void onReset();

        void onConfirm(RecruitGeneralLaborFilterParams params, int selectedCount, String experienceName);
    }

    /**
     * Called from the three-argument constructor after super returns, so optionItemView and the
     * option labels must already be set by then.
     */
    private void setupOptions() {
        buildOptionList();
    }

    private void onMaskClick(View v) {
        hide();
    }

    /**
     * Hides, clears widget, params and count, then reports reset; a fast repeat tap is dropped.
     */
    private void onResetClick(View v) {
        if (CommonUtil.isFastDoubleClick(resetButton)) return;
        animateHide();
        resetAll();
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * The params are updated before the listener runs, so it receives the confirmed experience id;
     * the name passed is the label of the widget's current single selection.
     */
    private void onConfirmClick(View v) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) return;
        animateHide();
        applyExperienceToParams();
        if (listener != null) {
            listener.onConfirm(filterParams, selectedCount, optionItemView.getSingleSelectionParamName());
        }
    }

    /**
     * Only the id is stored; choosing "no limit" stores "-1".
     */
    private void applyExperienceToParams() {
        filterParams.setExperienceId(optionItemView.getSingleSelectionParamId());
    }

    /**
     * Ids are fixed: "-1" for no limit and "101" to "104" for the year ranges in ascending order.
     * Their labels come from the site config or from string resources.
     */
    private void buildOptionList() {
        List<RecruitSelectionParamResp> options = new ArrayList<>();
        options.add(new RecruitSelectionParamResp("-1", noLimitText));
        options.add(new RecruitSelectionParamResp("101", year1To3Text));
        options.add(new RecruitSelectionParamResp("102", year3To5Text));
        options.add(new RecruitSelectionParamResp("103", year5To8Text));
        options.add(new RecruitSelectionParamResp("104", yearAbove8Text));
        optionItemView.updateOptions(options);
    }

    /**
     * A count of zero or less shows the bare confirm text; a positive count is appended after a
     * space.
     */
    private void updateCountText() {
        if (selectedCount <= 0) {
            confirmLabel.setText(confirmText);
        } else {
            confirmLabel.setText(TextUtils.concat(confirmText, " ", String.valueOf(selectedCount)));
        }
    }

    /**
     * The stored id is wrapped in a one-element list because the widget takes a list of selected
     * ids; this overwrites whatever was picked since the last confirm.
     */
    private void syncFromParams() {
        optionItemView.setSelectedParamIds(Collections.singletonList(filterParams.getExperienceId()));
        selectedCount = filterParams == null ? 0 : filterParams.getJobSearchSelectSelectionCount();
        updateCountText();
    }

    /**
     * Reverses the show animation: the panel slides up over 200 ms, the mask fades over 150 ms,
     * and the view goes GONE when the fade ends.
     */
    public void animateHide() {
        TranslateAnimation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        slideOut.setDuration(200);
        panelView.startAnimation(slideOut);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(150);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                RecruitGeneralLaborJobSearchExperienceExpandView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        maskView.startAnimation(fadeOut);
    }

    public void animateShow() {
        // The view must become visible before animating, or the slide and fade would not be drawn.
        setVisibility(VISIBLE);

        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(200);
        panelView.startAnimation(slideIn);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(150);
        maskView.startAnimation(fadeIn);
    }

    public RecruitGeneralLaborJobSearchExperienceExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitGeneralLaborJobSearchExperienceExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitGeneralLaborJobSearchExperienceExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOptions();
    }

    @Override
    public void initConfigBeforeView() {
        this.filterParams = new RecruitGeneralLaborFilterParams();
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textConfig);
    }

    @Override
    public void initView() {
        View container = View.inflate(context, RecruitResources.Layout2.recruit_general_labor_job_search_experience_expand, this);

        optionItemView = getView(container, RecruitResources.Id.experience_selection_item);
        optionItemView.setTitle(titleText);
        optionItemView.setOnClickSingleParamListener(new RecruitGeneralLaborSelectionItemView.OnSingleParamSelectedListener() {
            @Override
            public void onParamChanged(String lastId, String currId) {
                // Moving from "-1" to a real range adds one and moving back to "-1" subtracts one.
                // Switching between two ranges, such as "101" to "103", leaves the count alone,
                // since one filter is still active.
                if (lastId.equals("-1") && !currId.equals("-1")) {
                    selectedCount++;
                } else if (!lastId.equals("-1") && currId.equals("-1")) {
                    selectedCount--;
                }
                updateCountText();
            }

            @Override
            public void onParamUnselected(String lastId) {
                // Deselecting a real range lowers the count by one; deselecting "no limit" changes
                // nothing.
                selectedCount = lastId.equals("-1") ? selectedCount : selectedCount -1;
                updateCountText();
            }
        });

        maskView = getView(container, RecruitResources.Id.mask_view);
        maskView.setOnClickListener(v -> onMaskClick(v));

        panelView = getView(container, RecruitResources.Id.content_layout);

        TextView resetLabel = getView(container, RecruitResources.Id.reset_text);
        resetLabel.setText(resetText);

        resetButton = getView(container, RecruitResources.Id.reset_layout);
        resetButton.setOnClickListener(v -> onResetClick(v));

        confirmLabel = getView(container, RecruitResources.Id.confirm_text);
        confirmLabel.setText(confirmText);

        confirmButton = getView(container, RecruitResources.Id.confirm_layout);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * Does not animate, so callers close the panel themselves, as onResetClick does.
     */
    public void resetAll() {
        optionItemView.resetSelection();
        filterParams.resetJobSearchParams();
        selectedCount = 0;
        updateCountText();
    }

    public void hide() {
        syncFromParams();
        animateHide();
    }

    /**
     * Any visibility other than GONE is treated as open, so toggling a shown panel closes it and
     * discards an unconfirmed choice.
     */
    public void toggle() {
        if (getVisibility() == GONE) {
            animateShow();
        } else {
            hide();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // With no cached site config, each label falls back to a local string resource.
        resetText = config == null ? context.getString(RecruitResources.StringRes2.reset) : config.getTextReset();
        confirmText = config == null ? context.getString(RecruitResources.StringRes2.confirm) : config.getTextConfirm();
        titleText = config == null ? context.getString(RecruitResources.StringRes2.experience) : config.getTextExperience();
        noLimitText = config == null ? context.getString(RecruitResources.StringRes2.no_limit) : config.getTextNoLimit();
        year1To3Text = config == null ? context.getString(RecruitResources.StringRes2.year_1_to_3) : config.getTextYear1To3();
        year3To5Text = config == null ? context.getString(RecruitResources.StringRes2.year_3_to_5) : config.getTextYear3To5();
        year5To8Text = config == null ? context.getString(RecruitResources.StringRes2.year_5_to_8) : config.getTextYear5To8();
        yearAbove8Text = config == null ? context.getString(RecruitResources.StringRes2.year_above_8) : config.getTextYearAbove8();
    }

    public void setOnClickJobSearchExperienceListener(ExperienceListener listener) {
        this.listener = listener;
    }
}
