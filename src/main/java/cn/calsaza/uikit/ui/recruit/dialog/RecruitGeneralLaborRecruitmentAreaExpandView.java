/*
 * Shows a drop-down panel for picking working areas in a recruitment filter, with a mask behind it
 * and reset and confirm buttons. The area options come from a server call keyed by the current
 * site city. A "no limit" entry is put first and selected. If the call fails or returns nothing,
 * the area selector is hidden. Item taps adjust selectedCount, which the confirm button shows.
 * Confirm copies the chosen area ids into filterParams and passes them with the count to the
 * listener. Dismiss restores the selector and count from filterParams, while reset clears both and
 * calls onDismiss.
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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.AreaParamResp;
import cn.calsaza.nativeui.server.resp.RecruitSelectionParamResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.model.RecruitGeneralLaborFilterParams;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborSelectionMultiChoiceAdapter;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSelectionItemView;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

public class RecruitGeneralLaborRecruitmentAreaExpandView extends BaseView {

    /**
     * Multi-choice selector holding the area options; its selection is the live state that is not
     * yet confirmed.
     */
    private RecruitGeneralLaborSelectionItemView areaItemView;

    private View maskView;
    private ViewGroup panelView;
    private ViewGroup resetButton;
    private TextView countText;
    private ViewGroup confirmButton;

    /**
     * Only used to post the delayed deselection in handleSelection; its handleMessage does
     * nothing.
     */
    private AreaViewHandler viewHandler;
    private ServerApiClient areaClient;

    private String resetText_;
    private String confirmText_;
    private String areaText_;
    private String noLimitText_;

    /**
     * Holds the confirmed or reset filter state; restoreFromParams reads it back and onConfirm
     * hands out this same instance.
     */
    private RecruitGeneralLaborFilterParams filterParams;
    /**
     * Number of chosen filters shown on the confirm button; zero or below shows the plain label.
     */
    private int selectedCount = 0;
    private OnRecruitmentAreaClickListener recruitmentAreaListener;

    public RecruitGeneralLaborRecruitmentAreaExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitGeneralLaborRecruitmentAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * loadAreaOptions runs after super, and loadAreas uses areaClient and areaItemView, so both
     * must already be set by the time super returns.
     */
    public RecruitGeneralLaborRecruitmentAreaExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadAreaOptions();
    }

    /**
     * onDismiss is called after a reset; onConfirm receives the view's own filterParams object
     * together with the current count.
     */
    public interface OnRecruitmentAreaClickListener {
        void onDismiss();
        void onConfirm(RecruitGeneralLaborFilterParams filterParams, int selectedCount);
    }

    public void setOnClickRecruitmentAreaListener(OnRecruitmentAreaClickListener listener) {
        this.recruitmentAreaListener = listener;
    }

    /**
     * Holds the view through WeakReferenceHandler and has an empty handleMessage, so it is used
     * only to run posted Runnables on its looper.
     */
    static class AreaViewHandler extends WeakReferenceHandler<RecruitGeneralLaborRecruitmentAreaExpandView> {
        public AreaViewHandler(Looper looper, RecruitGeneralLaborRecruitmentAreaExpandView view) {
            super(looper, view);
        }

        @Override
        protected void handleMessage(RecruitGeneralLaborRecruitmentAreaExpandView view, Message msg) {

        }
    }

    @Override
    public void initConfigBeforeView() {
        filterParams = new RecruitGeneralLaborFilterParams();
        areaClient = new ServerApiClient(context);
        // Bound to the looper of the thread running this setup, so the posted deselection runs on
        // that same thread.
        viewHandler = new AreaViewHandler(Looper.myLooper(), this);

        // A null config is allowed; refreshText then falls back to the bundled string resources.
        TextSiteConfigResp textConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textConfig);
    }

    @Override
    public void initView() {
        // Inflating with this as the root attaches the layout's children directly to this view.
        View rootView = View.inflate(context, RecruitResources.Layout2.recruitment_area_expand_view, this);

        areaItemView = getView(rootView, RecruitResources.Id.area_selection_item);
        areaItemView.setTitle(areaText_);
        // Every area tap is routed through onItemClick to handleSelection.
        areaItemView.setOnClickMultiParamListener((adapter, param, position, selectedNumber, isCancellation) ->
                onItemClick(adapter, param, position, selectedNumber, isCancellation));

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

    private void onMaskClick(View view) {
        dismiss();
    }

    private void onResetClick(View view) {
        // Ignores a second tap that arrives too soon after the first, so the reset and listener
        // call run once.
        if (CommonUtil.isFastDoubleClick(resetButton)) { return; }

        hideWithAnimation();
        // Clears both the selector and filterParams, so a later dismiss restores an empty state.
        resetSelection();

        if (recruitmentAreaListener != null) {
            recruitmentAreaListener.onDismiss();
        }
    }

    private void onConfirmClick(View view) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) { return; }

        hideWithAnimation();
        // Area ids are copied before the listener runs, so onConfirm sees the current selection in
        // filterParams.
        syncAreaIds();

        if (recruitmentAreaListener != null) {
            recruitmentAreaListener.onConfirm(filterParams, selectedCount);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // Each label uses the site config text when a config exists, otherwise the bundled string
        // resource.
        resetText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.reset) : textSiteConfig.getTextReset();
        confirmText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.confirm) : textSiteConfig.getTextConfirm();
        areaText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.working_area) : textSiteConfig.getTextWorkingArea();
        noLimitText_ = textSiteConfig == null ? context.getString(RecruitResources.StringRes2.no_limit) : textSiteConfig.getTextNoLimit();
    }

    public void resetSelection() {
        this.areaItemView.clearAgeInputs();
        this.filterParams.resetRecruitmentParams();
        // Count is zeroed so updateCountText shows only the confirm label.
        this.selectedCount = 0;

        updateCountText();
    }

    public void dismiss() {
        // Restoring before hiding means unconfirmed taps are discarded and the panel reopens in
        // its confirmed state.
        restoreFromParams();
        hideWithAnimation();
    }

    public void toggle() {
        // Only GONE counts as hidden; any other visibility leads to dismiss.
        if (getVisibility() == View.GONE) {
            showWithAnimation();
        } else {
            dismiss();
        }
    }

    private void loadAreaOptions() {
        loadAreas();
    }

    private void onItemClick(RecruitGeneralLaborSelectionMultiChoiceAdapter adapter,
                             RecruitSelectionParamResp selectionParam,
                             int selectedPosition,
                             int selectedNumber,
                             boolean isCancellation) {

        // Forwards the tap as a multi-selection.
        handleSelection(areaItemView, selectionParam, selectedNumber, isCancellation, true);
    }

    private void deselectItem(int selectedNumber, RecruitGeneralLaborSelectionItemView itemView) {
        // Removes all of this selector's chosen items from the total; for example, a count of 3
        // with selectedNumber 3 becomes 0 before the selection is cleared.
        this.selectedCount -= selectedNumber;
        itemView.clearMultiSelection();

        updateCountText();
    }

    private void syncAreaIds() {
        // Replaces the stored area id list with whatever the selector currently has
        // multi-selected.
        this.filterParams.setAreaIdList(areaItemView.getMultiSelectedSelectionParamIdList());
    }

    private void handleSelection(RecruitGeneralLaborSelectionItemView itemView,
                                 RecruitSelectionParamResp selectionParam,
                                 int selectedNumber,
                                 boolean isCancellation,
                                 boolean isMultiSelection) {

        // A tap without a selection param leaves the count and label unchanged.
        if (selectionParam == null) { return; }

        if (isCancellation) {
            if (isMultiSelection) {
                // For a multi-selection, the deselection runs on viewHandler 200 ms later, not
                // during the tap callback.
                viewHandler.postDelayed(() -> deselectItem(selectedNumber, itemView), 200);

            } else {
                this.selectedCount++;
                updateCountText();
            }
        } else {
            // "-1" is the id of the "no limit" option
            if (selectionParam.isSelected()) {
                if ("-1".equals(selectionParam.getId())) {
                    this.selectedCount -= selectedNumber;
                } else {
                    this.selectedCount++;
                }
            } else {
                // Unselecting a real area lowers the count by one but never below zero;
                // unselecting "no limit" leaves it alone.
                if (!"-1".equals(selectionParam.getId())) {
                    if (this.selectedCount > 0) {
                        this.selectedCount--;
                    }
                }
            }
            updateCountText();
        }
    }

    /**
     * With the label "Confirm" and a count of 2, the button reads "Confirm 2"; a count of zero or
     * less shows just "Confirm".
     */
    private void updateCountText() {
        if (this.selectedCount <= 0) {
            this.countText.setText(confirmText_);
        } else {
            this.countText.setText(TextUtils.concat(confirmText_, " ", String.valueOf(this.selectedCount)));
        }
    }

    private void loadAreas() {
        // The area list is requested for the city stored for the current site.
        String cityId = SiteCityUtils.getCityId(context);
        areaClient.loadAreaList(cityId, new ResultCallback<List<AreaParamResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // On failure the whole area selector is hidden, not shown empty.
                areaItemView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<AreaParamResp> entity) {
                if (entity == null || entity.isEmpty()) {
                    areaItemView.setVisibility(View.GONE);
                } else {
                    List<RecruitSelectionParamResp> selectionParamRespList = new ArrayList<>();

                    // The "no limit" entry uses the id "-1" that handleSelection checks. It is
                    // marked selected and put first, so it is the default choice.
                    RecruitSelectionParamResp selectionParam = new RecruitSelectionParamResp("-1", noLimitText_);
                    selectionParam.setSelected(true);
                    selectionParamRespList.add(selectionParam);

                    for (AreaParamResp areaParam : entity) {
                        // Null entries from the server are skipped so they never become options.
                        if (areaParam == null) { continue; }

                        RecruitSelectionParamResp selectionParamResp = new RecruitSelectionParamResp(areaParam.getId(), areaParam.getName());
                        selectionParamRespList.add(selectionParamResp);
                    }

                    areaItemView.updateOptions(selectionParamRespList);
                    // The first item is the "no limit" entry added above.
                    areaItemView.selectFirstItem();
                }
            }
        });
    }

    private void restoreFromParams() {
        // Puts the selector back to the last confirmed area ids.
        this.areaItemView.setSelectedParamIds(filterParams.getAreaIdList());
        // The count comes from filterParams, so it matches the restored selection, not the taps
        // made since opening.
        this.selectedCount = filterParams == null ? 0 : filterParams.getRecruitmentSelectSelectionCount();

        updateCountText();
    }

    /**
     * The panel slides up by its own height over 200 ms while the mask fades out over 150 ms. The
     * view becomes GONE when the mask fade ends, at about 150 ms, before the slide finishes.
     */
    public void hideWithAnimation() {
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

    public void showWithAnimation() {
        // Made visible first so that both entrance animations are drawn.
        setVisibility(View.VISIBLE);

        // The panel slides down from one panel height above its place over 200 ms, while the mask
        // fades in over 150 ms.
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

}
