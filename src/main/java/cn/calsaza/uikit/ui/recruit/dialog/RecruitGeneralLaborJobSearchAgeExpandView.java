/*
 * Shows a slide-down age range panel over a dimming mask. It keeps the user's pending min and max
 * in its own fields and writes them into the shared filter params only on confirm. The selection
 * widget reports each edit through onAgeChanged, which adjusts the count on the confirm label.
 * Confirm normalises the range into filterParams and notifies the listener, and reset clears both
 * widget and params. Tapping the mask or toggling closed restores the widget from filterParams, so
 * edits that were not confirmed are dropped.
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
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSelectionItemView;

/**
 * Age range expand panel.
 * Supports -1 (no limit), reset/confirm and a selection count on the confirm button.
 */
public class RecruitGeneralLaborJobSearchAgeExpandView extends BaseView {

    private View maskView;
    private ViewGroup panelView;
    private TextView confirmLabel;
    private ViewGroup resetButton;
    private ViewGroup confirmButton;

    private RecruitGeneralLaborSelectionItemView ageItemView;

    /**
     * Receives reset and confirm results; when null, the buttons still close the panel and update
     * state.
     */
    private AgeListener listener;
    private RecruitGeneralLaborFilterParams filterParams;
    /**
     * Number shown after the confirm text; reloaded from filterParams on close and shifted by age
     * edits, so it can count more than the age filter.
     */
    private int selectedCount = 0;

    private String resetText;
    private String confirmText;
    private String titleText;

    /**
     * "-1" marks no age selection, and confirm then reports an empty range string.
     */
    private String ageId = "-1";
    private String minAge;
    private String maxAge;

    public interface AgeListener {
        void onReset();
        void onConfirm(RecruitGeneralLaborFilterParams params1, int selectedCount, String ageRange);
    }

    /**
     * The count changes only when the range crosses between fully empty and partly set: from no
     * bounds to min "20" adds one, clearing both bounds removes one, and editing 20 to 25 leaves
     * it alone. The old values must still be in the fields for this comparison, so they are
     * assigned last.
     */
    private void onAgeChanged(String id, String minValue, String maxValue) {
        if (TextUtils.isEmpty(minAge) && TextUtils.isEmpty(maxAge) && (!TextUtils.isEmpty(minValue) || !TextUtils.isEmpty(maxValue))) {
            selectedCount++;
        } else if ((!TextUtils.isEmpty(minAge) || !TextUtils.isEmpty(maxAge)) && TextUtils.isEmpty(minValue) && TextUtils.isEmpty(maxValue)) {
            selectedCount--;
        }
        updateCountText();

        ageId = id;
        minAge = minValue;
        maxAge = maxValue;
    }

    /**
     * Tapping outside the panel acts as cancel, because hide re-syncs the widget from
     * filterParams.
     */
    private void onMaskClick(View v) {
        hide();
    }

    /**
     * Hides first, then clears widget, params and count, then reports; a fast second tap is
     * dropped by the double-click guard.
     */
    private void onResetClick(View v) {
        if (CommonUtil.isFastDoubleClick(resetButton)) return;
        animateHide();
        resetAll();
        if (listener != null) {
            listener.onReset();
        }
    }

    private void onConfirmClick(View v) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) return;
        animateHide();
        applyAgeToParams();
        if (listener != null) {
            // Reads the normalised params, so min "40" and max "25" are reported as "25-40".
            String ageValue = "-1".equals(ageId) ? "" : filterParams.getMinAge() + "-" + filterParams.getMaxAge();
            listener.onConfirm(filterParams, selectedCount, ageValue);
        }
    }

    private void applyAgeToParams() {
        // When both bounds are set they are compared numerically, and a reversed pair is swapped
        // in the params and pushed back into the widget: min "40", max "25" parses to 40 > 25, so
        // the params get min "25", max "40". A non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(minAge) && !TextUtils.isEmpty(maxAge)) {
            float minVal = TextUtils.isEmpty(minAge) ? 0 : Float.parseFloat(minAge);
            float maxVal = TextUtils.isEmpty(maxAge) ? 0 : Float.parseFloat(maxAge);
            if (minVal <= maxVal) {
                filterParams.setMinAge(minAge);
                filterParams.setMaxAge(maxAge);
            } else {
                filterParams.setMinAge(maxAge);
                filterParams.setMaxAge(minAge);
                ageItemView.setMinAge(filterParams.getMinAge());
                ageItemView.setMaxAge(filterParams.getMaxAge());
            }
            filterParams.setAgeId(ageId);
        } else if (TextUtils.isEmpty(minAge) && TextUtils.isEmpty(maxAge)) {
            filterParams.setMinAge("");
            filterParams.setMaxAge("");
            ageItemView.resetSelection();
            filterParams.setAgeId("-1");
        } else {
            filterParams.setMinAge(minAge);
            filterParams.setMaxAge(maxAge);
            filterParams.setAgeId(ageId);
        }
    }

    /**
     * A count of zero or less shows the bare confirm text; otherwise the count is appended, e.g.
     * confirm text, a space, then "2".
     */
    private void updateCountText() {
        if (selectedCount <= 0) {
            confirmLabel.setText(confirmText);
        } else {
            confirmLabel.setText(TextUtils.concat(confirmText, " ", String.valueOf(selectedCount)));
        }
    }

    /**
     * Copies the committed state from filterParams into the widget and the pending fields,
     * discarding edits since the last confirm.
     */
    private void syncFromParams() {
        ageItemView.restoreAgeState(filterParams.getAgeId(), filterParams.getMinAge(),
                filterParams.getMaxAge());
        ageId = filterParams.getAgeId();
        minAge = filterParams.getMinAge();
        maxAge = filterParams.getMaxAge();
        selectedCount = filterParams == null ? 0 : filterParams.getJobSearchSelectSelectionCount();
        updateCountText();
    }

    /**
     * The panel slides up by its own height over 200 ms while the mask fades over 150 ms. The view
     * goes GONE when the fade ends, before the slide has finished.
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
                RecruitGeneralLaborJobSearchAgeExpandView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        maskView.startAnimation(fadeOut);
    }

    /**
     * Visibility is set first so the slide and fade are drawn; the panel drops in from one panel
     * height above.
     */
    public void animateShow() {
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

    public RecruitGeneralLaborJobSearchAgeExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitGeneralLaborJobSearchAgeExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitGeneralLaborJobSearchAgeExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        this.filterParams = new RecruitGeneralLaborFilterParams();
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textConfig);
    }

    @Override
    public void initView() {
        View container = View.inflate(context, RecruitResources.Layout2.recruit_general_labor_job_search_age_expand, this);

        ageItemView = getView(container, RecruitResources.Id.age_selection_item);
        ageItemView.setTitle(titleText);
        ageItemView.setOnClickAgeListener((id, min, max) -> onAgeChanged(id, min, max));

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
     * Does not animate, so callers that want the panel closed must call animateHide themselves.
     */
    public void resetAll() {
        ageItemView.resetSelection();
        filterParams.resetJobSearchParams();
        selectedCount = 0;
        updateCountText();
    }

    public void hide() {
        syncFromParams();
        animateHide();
    }

    /**
     * Any state other than GONE counts as open, so toggling a shown panel closes it and drops
     * unconfirmed edits.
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
        // Each text falls back to the app's string resources when no site config is cached.
        resetText = config == null ? context.getString(RecruitResources.StringRes2.reset) : config.getTextReset();
        confirmText = config == null ? context.getString(RecruitResources.StringRes2.confirm) : config.getTextConfirm();
        titleText = config == null ? context.getString(RecruitResources.StringRes2.person_age) : config.getTextPersonAge();
    }

    public void setOnClickJobSearchAgeListener(AgeListener listener) {
        this.listener = listener;
    }
}
