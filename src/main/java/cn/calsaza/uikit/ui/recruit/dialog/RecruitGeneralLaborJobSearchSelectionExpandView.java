/*
 * A drop-down filter panel for job-search listings with four option groups (experience, age,
 * education and gender) and reset and confirm buttons. Each group's listener adjusts a running
 * selectedCount, and refreshConfirmText shows it after the confirm label. Confirm copies the group
 * selections into the shared RecruitGeneralLaborFilterParams and passes it with the count to the
 * OnJobSearchSelectionListener, while reset clears both groups and params. setExtendedMode
 * dereferences panelView and the item views, so it needs initView to have run; it also loads the
 * option lists. Dismissing through toggle or the mask pushes the last confirmed filterParams back
 * into the groups, which drops unconfirmed edits.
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborSelectionMultiChoiceAdapter;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSelectionItemView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecruitGeneralLaborJobSearchSelectionExpandView extends BaseView {

    private View              maskView;
    private ViewGroup         panelView;
    private ConsecutiveScrollView scrollView;

    private RecruitGeneralLaborSelectionItemView experienceItem;
    private RecruitGeneralLaborSelectionItemView ageItem;
    private RecruitGeneralLaborSelectionItemView educationItem;
    private RecruitGeneralLaborSelectionItemView genderItem;

    private ViewGroup resetButton;
    private TextView  confirmLabel;
    private ViewGroup confirmButton;

    /**
     * Running tally of active choices shown after the confirm label when positive; single-choice
     * groups add at most one each, while education choices are counted one by one.
     */
    private int    selectedCount = 0;
    /**
     * Age values staged by onAgeSelected and read only at confirm time; "-1" is the no-limit id
     * used by every group.
     */
    private String ageId         = "-1";
    private String minAgeText;
    private String maxAgeText;
    /**
     * When false, the experience and age groups are hidden and skipped by resetAll,
     * collectFilterParams and applyFilterParams.
     */
    private boolean extendedMode = true;

    /**
     * Confirmed filter state, written by collectFilterParams on confirm and read back by
     * applyFilterParams when the panel is dismissed without confirming.
     */
    private RecruitGeneralLaborFilterParams filterParams;
    private RecruitApiClient                apiClient;
    private JobSearchHandler                handler;

    private String textReset;
    private String textConfirm;
    private String textExperience;
    private String textPersonAge;
    private String textEducation;
    private String textGender;
    private String textNoLimit;
    private String textMale;
    private String textFemale;
    private String textYear1To3;
    private String textYear3To5;
    private String textYear5To8;
    private String textYearAbove8;

    /**
     * Runnables posted to this handler run on the looper of the thread that built the view;
     * onSelectionChanged uses it for the delayed education clearing.
     */
    static class JobSearchHandler extends WeakReferenceHandler<RecruitGeneralLaborJobSearchSelectionExpandView> {
        public JobSearchHandler(Looper looper, RecruitGeneralLaborJobSearchSelectionExpandView owner) {
            super(looper, owner);
        }

        @Override
        protected void handleMessage(RecruitGeneralLaborJobSearchSelectionExpandView owner, Message msg) {
        }
    }

    /**
     * onConfirm receives the same filterParams instance this view keeps writing to, together with
     * the running count.
     */
    public interface OnJobSearchSelectionListener {
        void onReset();

        void onConfirm(RecruitGeneralLaborFilterParams params, int selectionCount);
    }

    private OnJobSearchSelectionListener listener;

    public RecruitGeneralLaborJobSearchSelectionExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitGeneralLaborJobSearchSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitGeneralLaborJobSearchSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs before initView, which reads the text fields resolved here; the handler takes the
     * calling thread's looper.
     */
    @Override
    public void initConfigBeforeView() {
        filterParams = new RecruitGeneralLaborFilterParams();
        apiClient = new RecruitApiClient(context);
        handler = new JobSearchHandler(Looper.myLooper(), this);
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    @Override
    public void initView() {
        // The layout is inflated with this view as its parent, so the panel, mask and groups
        // become its children.
        View root = inflate(context, R.layout.v_recruit_general_labor_job_search_selection_expand, this);

        experienceItem = getView(root, R.id.job_search_experience_view);
        experienceItem.setTitle(textExperience);
        experienceItem.setOnClickSingleParamListener(new RecruitGeneralLaborSelectionItemView.OnSingleParamSelectedListener() {
            // Only a move between "-1" and a real id changes the count: "-1" to "102" adds one,
            // "102" to "-1" removes one, and "101" to "102" leaves it as it was.
            @Override
            public void onParamChanged(String oldId, String newId) {
                if (oldId.equals("-1") && !newId.equals("-1")) {
                    selectedCount++;
                } else if (!oldId.equals("-1") && newId.equals("-1")) {
                    selectedCount--;
                }
                refreshConfirmText();
            }

            // Deselecting a real id removes one from the count; deselecting "-1" leaves it
            // unchanged.
            @Override
            public void onParamUnselected(String id) {
                selectedCount = id.equals("-1") ? selectedCount : selectedCount - 1;
                refreshConfirmText();
            }
        });

        ageItem = getView(root, R.id.job_search_age_view);
        ageItem.setTitle(textPersonAge);
        // Age choices are only staged here; they reach filterParams when confirm runs
        // collectFilterParams.
        ageItem.setOnClickAgeListener((id, min, max) -> onAgeSelected(id, min, max));

        educationItem = getView(root, R.id.job_search_education_view);
        educationItem.setTitle(textEducation);
        educationItem.setOnClickMultiParamListener((adapter, oldItem, pos, tag, isNeedSave) ->
                onEducationItemClick(adapter, oldItem, pos, tag, isNeedSave));

        genderItem = getView(root, R.id.job_search_gender_view);
        genderItem.setTitle(textGender);
        // Gender uses the same "-1" transition counting as the experience group.
        genderItem.setOnClickSingleParamListener(new RecruitGeneralLaborSelectionItemView.OnSingleParamSelectedListener() {
            @Override
            public void onParamChanged(String oldId, String newId) {
                if (oldId.equals("-1") && !newId.equals("-1")) {
                    selectedCount++;
                } else if (!oldId.equals("-1") && newId.equals("-1")) {
                    selectedCount--;
                }
                refreshConfirmText();
            }

            @Override
            public void onParamUnselected(String id) {
                selectedCount = id.equals("-1") ? selectedCount : selectedCount - 1;
                refreshConfirmText();
            }
        });

        maskView = getView(root, R.id.job_search_mask_view);
        // Tapping the dimmed mask dismisses the panel and restores the last confirmed selections.
        maskView.setOnClickListener(v -> onMaskClick(v));

        panelView = getView(root, R.id.job_search_content_layout);

        TextView resetLabel = getView(root, R.id.job_search_reset_tv);
        resetLabel.setText(textReset);
        resetButton = getView(root, R.id.job_search_reset_layout);
        resetButton.setOnClickListener(v -> onResetClick(v));

        confirmLabel = getView(root, R.id.job_search_confirm_tv);
        confirmLabel.setText(textConfirm);
        confirmButton = getView(root, R.id.job_search_confirm_layout);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));

        scrollView = getView(root, R.id.job_search_scroll_view);
    }

    /**
     * Every text comes from the site config when one is cached, otherwise from the string
     * resources.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {
        textReset = config == null ? context.getString(R.string.text_reset) : config.getTextReset();
        textConfirm = config == null ? context.getString(R.string.text_confirm) : config.getTextConfirm();
        textExperience = config == null ? context.getString(R.string.text_experience) : config.getTextExperience();
        textPersonAge = config == null ? context.getString(R.string.text_person_age) : config.getTextPersonAge();
        textEducation = config == null ? context.getString(R.string.text_education) : config.getTextEducation();
        textGender = config == null ? context.getString(R.string.text_gender) : config.getTextGender();
        textNoLimit = config == null ? context.getString(R.string.text_no_limit) : config.getTextNoLimit();
        textMale = config == null ? context.getString(R.string.text_male) : config.getTextMale();
        textFemale = config == null ? context.getString(R.string.text_female) : config.getTextFemale();
        textYear1To3 = config == null ? context.getString(R.string.text_year_1_to_3) : config.getTextYear1To3();
        textYear3To5 = config == null ? context.getString(R.string.text_year_3_to_5) : config.getTextYear3To5();
        textYear5To8 = config == null ? context.getString(R.string.text_year_5_to_8) : config.getTextYear5To8();
        textYearAbove8 = config == null ? context.getString(R.string.text_year_above_8) : config.getTextYearAbove8();
    }

    /**
     * Experience and age are reset only in extended mode, matching the groups that are visible;
     * the count drops to zero and the confirm label loses its number.
     */
    public void resetAll() {
        if (extendedMode) {
            experienceItem.resetSelection();
            ageItem.resetSelection();
        }
        educationItem.resetSelection();
        genderItem.resetSelection();
        filterParams.resetJobSearchParams();
        selectedCount = 0;
        refreshConfirmText();
    }

    /**
     * The restore must run before hiding so the groups already show the confirmed state when the
     * panel is next shown.
     */
    public void applyAndDismiss() {
        applyFilterParams();
        hidePanel();
    }

    /**
     * Only GONE counts as hidden; any other visibility is treated as open and dismisses the panel.
     */
    public void toggle() {
        if (getVisibility() == GONE) {
            showPanel();
        } else {
            applyAndDismiss();
        }
    }

    /**
     * Fixed options: "-1" for no limit, then ids 101 to 104 for the year ranges.
     */
    private void loadExperienceOptions() {
        if (!extendedMode) {
            experienceItem.setVisibility(GONE);
            return;
        }
        List<RecruitSelectionParamResp> options = new ArrayList<>();
        options.add(new RecruitSelectionParamResp("-1", textNoLimit));
        options.add(new RecruitSelectionParamResp("101", textYear1To3));
        options.add(new RecruitSelectionParamResp("102", textYear3To5));
        options.add(new RecruitSelectionParamResp("103", textYear5To8));
        options.add(new RecruitSelectionParamResp("104", textYearAbove8));
        experienceItem.updateOptions(options);
        experienceItem.setVisibility(VISIBLE);
    }

    /**
     * The list starts with a preselected no-limit entry. Server options are appended on success;
     * on failure only the no-limit entry is offered. Both paths then select the first item.
     */
    private void loadEducationOptions() {
        List<RecruitSelectionParamResp> items = new ArrayList<>();
        RecruitSelectionParamResp noLimit = new RecruitSelectionParamResp("-1", textNoLimit);
        noLimit.setSelected(true);
        items.add(noLimit);
        apiClient.getEducationOptions(new ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitSelectionParamResp> response) {
                items.addAll(response);
                educationItem.updateOptions(items);
                educationItem.selectFirstItem();
            }

            @Override
            public void onFail(ApiError error) {
                educationItem.updateOptions(items);
                educationItem.selectFirstItem();
            }
        });
    }

    /**
     * Fixed options: "-1" for no limit, "1" for male and "2" for female.
     */
    private void loadGenderOptions() {
        List<RecruitSelectionParamResp> options = new ArrayList<>();
        options.add(new RecruitSelectionParamResp("-1", textNoLimit));
        options.add(new RecruitSelectionParamResp("1", textMale));
        options.add(new RecruitSelectionParamResp("2", textFemale));
        genderItem.updateOptions(options);
    }

    /**
     * Copies the current group selections and staged age values into filterParams. When both age
     * bounds are set they are parsed as floats, so they must be numeric text. For example, min
     * "40" and max "25" gives 40 > 25, so the params store min "25" and max "40".
     */
    private void collectFilterParams() {
        if (extendedMode) {
            filterParams.setExperienceId(experienceItem.getSingleSelectionParamId());
            if (!TextUtils.isEmpty(minAgeText) && !TextUtils.isEmpty(maxAgeText)) {
                float min = TextUtils.isEmpty(minAgeText) ? 0 : Float.parseFloat(minAgeText);
                float max = TextUtils.isEmpty(maxAgeText) ? 0 : Float.parseFloat(maxAgeText);
                if (min <= max) {
                    filterParams.setMinAge(minAgeText);
                    filterParams.setMaxAge(maxAgeText);
                } else {
                    // Swap the bounds when entered in reverse order
                    filterParams.setMinAge(maxAgeText);
                    filterParams.setMaxAge(minAgeText);
                    // Writes the swapped bounds back into the age item so its fields show the
                    // ordered range.
                    ageItem.setMinAge(filterParams.getMinAge());
                    ageItem.setMaxAge(filterParams.getMaxAge());
                }
                filterParams.setAgeId(ageId);
            } else if (!TextUtils.isEmpty(minAgeText) || !TextUtils.isEmpty(maxAgeText)) {
                filterParams.setMinAge(minAgeText);
                filterParams.setMaxAge(maxAgeText);
                filterParams.setAgeId(ageId);
            } else {
                filterParams.setMinAge("");
                filterParams.setMaxAge("");
                ageItem.resetSelection();
                filterParams.setAgeId("-1");
            }
        }
        filterParams.setEducationIdList(educationItem.getMultiSelectedSelectionParamIdList());
        filterParams.setGenderId(genderItem.getSingleSelectionParamId());
    }

    /**
     * The count is rebuilt from the params through getJobSearchSelectSelectionCount, which
     * replaces the running tally built up by the listeners.
     */
    private void applyFilterParams() {
        if (extendedMode) {
            experienceItem.setSelectedParamIds(Collections.singletonList(filterParams.getExperienceId()));
            ageItem.restoreAgeState(filterParams.getAgeId(), filterParams.getMinAge(), filterParams.getMaxAge());
        }
        educationItem.setSelectedParamIds(filterParams.getEducationIdList());
        genderItem.setSelectedParamIds(Collections.singletonList(filterParams.getGenderId()));
        selectedCount = filterParams == null ? 0 : filterParams.getJobSearchSelectSelectionCount();
        refreshConfirmText();
    }

    /**
     * Counting compares the new bounds with the staged ones, so it must run before they are
     * overwritten. For example, staged empty with min "18" and max "" adds one; staged "18" with
     * both new bounds empty removes one; any other change leaves the count alone.
     */
    private void onAgeSelected(String id, String min, String max) {
        if (TextUtils.isEmpty(minAgeText) && TextUtils.isEmpty(maxAgeText) && (!TextUtils.isEmpty(min) || !TextUtils.isEmpty(max))) {
            selectedCount++;
        } else if ((!TextUtils.isEmpty(minAgeText) || !TextUtils.isEmpty(maxAgeText)) && TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
            selectedCount--;
        }
        refreshConfirmText();
        ageId = id;
        minAgeText = min;
        maxAgeText = max;
    }

    private void onMaskClick(View view) {
        applyAndDismiss();
    }

    /**
     * Repeated fast taps are ignored. The panel starts hiding before the groups are reset and the
     * listener is told.
     */
    private void onResetClick(View view) {
        if (CommonUtil.isFastDoubleClick(resetButton)) {
            return;
        }
        hidePanel();
        resetAll();
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * collectFilterParams runs before the listener call so it sees the current selections; the
     * count passed is the running tally, not one recomputed from the params.
     */
    private void onConfirmClick(View view) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) {
            return;
        }
        hidePanel();
        collectFilterParams();
        if (listener != null) {
            listener.onConfirm(filterParams, selectedCount);
        }
    }

    /**
     * Forwards tag as the count and always asks for the delayed clearing path.
     */
    private void onEducationItemClick(RecruitGeneralLaborSelectionMultiChoiceAdapter adapter,
                                      RecruitSelectionParamResp oldItem, int pos, int tag, boolean isNeedSave) {
        onSelectionChanged(educationItem, oldItem, tag, isNeedSave, true);
    }

    /**
     * Subtracts the given count, then clears the multi-selection. For example, with three
     * education choices counted and a count of 3, the tally drops by 3 before the selections are
     * cleared.
     */
    private void removeSelectedItem(int pos, RecruitGeneralLaborSelectionItemView view) {
        selectedCount -= pos;
        view.clearMultiSelection();
        refreshConfirmText();
    }

    /**
     * Without a save request: a selected "-1" removes the given count, as no-limit replaces the
     * other choices; a selected real id adds one; a deselected real id removes one.
     */
    private void onSelectionChanged(RecruitGeneralLaborSelectionItemView item, RecruitSelectionParamResp oldItem, int count, boolean isNeedSave, boolean delayed) {
        if (oldItem == null) {
            return;
        }
        if (isNeedSave) {
            if (delayed) {
                // Clear the other selections after the click feedback has been shown
                handler.postDelayed(() -> removeSelectedItem(count, item), 200L);
            } else {
                // Immediate path: the saved choice adds one to the count at once.
                selectedCount++;
                refreshConfirmText();
            }
        } else {
            if (oldItem.isSelected()) {
                if ("-1".equals(oldItem.getId())) {
                    selectedCount -= count;
                } else {
                    selectedCount++;
                }
            } else if (!"-1".equals(oldItem.getId())) {
                // The floor keeps the tally from going below zero when a deselection is reported
                // after the count was already cleared.
                if (selectedCount > 0) {
                    selectedCount--;
                }
            }
            refreshConfirmText();
        }
    }

    /**
     * The panel slides up by its own height over 200 ms while the mask fades over 150 ms.
     * Visibility becomes GONE only when the mask fade ends, so toggle still treats the view as
     * open during the animation.
     */
    public void hidePanel() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        anim.setDuration(200L);
        panelView.startAnimation(anim);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(150L);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
        maskView.startAnimation(fadeOut);
    }

    public void showPanel() {
        // The view is made visible first so the animations can play; the panel then slides down
        // from one panel height above its place.
        setVisibility(VISIBLE);
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(200L);
        panelView.startAnimation(anim);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(150L);
        maskView.startAnimation(fadeIn);
    }

    /**
     * Extended mode uses a 480 dp panel, otherwise 300 dp. Every call reloads all three option
     * lists, so each call sends a new education request.
     */
    public void setExtendedMode(boolean isExtended) {
        extendedMode = isExtended;
        ViewGroup.LayoutParams params = panelView.getLayoutParams();
        params.height = DensityUtil.dp2px(context, isExtended ? 480.0f : 300.0f);
        panelView.setLayoutParams(params);
        ageItem.setVisibility(isExtended ? VISIBLE : GONE);
        loadExperienceOptions();
        loadEducationOptions();
        loadGenderOptions();
    }

    private void refreshConfirmText() {
        if (selectedCount <= 0) {
            confirmLabel.setText(textConfirm);
        } else {
            // For example, a count of 2 shows the confirm text, a space and "2"; zero or less
            // shows the plain confirm text.
            confirmLabel.setText(TextUtils.concat(textConfirm, " ", String.valueOf(selectedCount)));
        }
    }

    public void setOnClickJobSearchSelectionListener(OnJobSearchSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Guarded because scrollView is set only once initView has run.
     */
    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
