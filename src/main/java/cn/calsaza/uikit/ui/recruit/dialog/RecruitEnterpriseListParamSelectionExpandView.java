/*
 * Shows an enterprise filter panel that drops down from the top over a fading overlay. It offers
 * multi-select enterprise scale and nature lists, both loaded from the API, and an inline industry
 * selection. The inline selection can open a full-screen category picker, which the first toggle
 * adds to the host activity. A running count of chosen options is shown on the confirm button.
 * Confirm copies the views' selections into filterParams and reports them. Closing by overlay or
 * toggle pushes filterParams back into the views, so changes that were not confirmed are dropped.
 * Reset clears both the views and filterParams.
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
import cn.calsaza.uikit.ui.recruit.widget.RecruitHome2IndustryCategoryExpandView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSelectionIndustryView;
import cn.calsaza.uikit.ui.recruit.widget.RecruitSelectionItemView;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

public class RecruitEnterpriseListParamSelectionExpandView extends BaseView {

    /**
     * onReset follows a reset click; onConfirm receives the shared filterParams object and the
     * running count.
     */
    public interface ParamSelectionListener {
        void onReset();
        void onConfirm(RecruitFilterParams filterParams, int selectedCount);
    }

    /**
     * Kept so that initView can pass the same site config to the industry views.
     */
    private TextSiteConfigResp textConfig;
    /**
     * Running number of chosen options across scale, nature and industry. Callbacks adjust it step
     * by step instead of recounting it, and most decrements stop at 0.
     */
    private int selectedCount = 0;

    private View overlay;
    private ViewGroup panel;
    private RecruitSelectionItemView scaleItem;
    private RecruitSelectionItemView natureItem;
    private RecruitSelectionIndustryView industryView;
    private TextView resetButton;
    private TextView confirmButton;
    private RecruitHome2IndustryCategoryExpandView industryCategoryView;

    private ParamSelectionListener listener;
    /**
     * Makes sure the category picker is added to the activity at most once, on the first toggle.
     */
    private boolean attached = false;
    private BaseActivity activity;
    /**
     * Holds the last confirmed selection; the views may differ from it until confirm copies them
     * in or restoreFilterParams copies it back.
     */
    private RecruitFilterParams filterParams;
    private RecruitApiClient client;

    private String resetText;
    private String confirmText;
    private String natureTitle;
    private String scaleTitle;

    public RecruitEnterpriseListParamSelectionExpandView(@NonNull Context context) {
        this(context, null);
    }

    public RecruitEnterpriseListParamSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecruitEnterpriseListParamSelectionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // loadParams dereferences client, scaleItem and natureItem, so these must already be set
        // when the super constructor returns.
        loadParams();
    }

    public void hide() {
        // The panel slides up by its own height and leaves through the top while the overlay fades
        // out; the view becomes GONE only when the 150 ms fade ends.
        final Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
        );
        translateAnimation.setDuration(200);
        panel.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(150);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlay.startAnimation(alphaAnimation);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Enters from one panel height above, matching the direction hide() uses to leave.
        final Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        translateAnimation.setDuration(200);
        panel.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(150);
        overlay.startAnimation(alphaAnimation);
    }

    private void onOverlayClick(View view) {
        // Tapping outside the panel counts as cancel: the views are reset to the last confirmed
        // filter, then the panel hides.
        applyAndHide();
    }

    private void onIndustrySelected(List categories) {
        // Swaps the old inline industry count for the new one. Example: a count of 5 with 2
        // industries shown and 3 picked in the picker gives 5 - 2 + 3 = 6. This has to run before
        // showIndustries replaces the list it reads.
        selectedCount -= null == industryView.getSelectedIndustryCategoryList() ? 0 : industryView.getSelectedIndustryCategoryList().size();
        selectedCount += null == categories ? 0 : categories.size();
        updateCountText();
        industryView.showIndustries(categories);
    }

    private void onResetClick(View view) {
        // Ignores a repeated tap that comes too quickly, so the panel does not hide or notify
        // twice.
        if (CommonUtil.isFastDoubleClick(resetButton)) {
            return;
        }
        hide();
        // Clears the views and filterParams and sets the count to 0 before the listener is told.
        resetSelection();
        if (null != listener) {
            listener.onReset();
        }
    }

    private void onConfirmClick(View view) {
        if (CommonUtil.isFastDoubleClick(confirmButton)) {
            return;
        }
        hide();
        // Copies the current view selections into filterParams before the listener reads them.
        collectFilterParams();
        if (null != listener) {
            listener.onConfirm(filterParams, selectedCount);
        }
    }

    private void collectFilterParams() {
        filterParams.setEnterpriseScaleIdList(scaleItem.getMultiSelectedSelectionParamIdList());
        filterParams.setEnterpriseNatureIdList(natureItem.getMultiSelectedSelectionParamIdList());
        // Only these three lists are written; any other fields of filterParams keep their values.
        filterParams.setIndustryList(industryView.getSelectedIndustryCategoryList());

    }

    /**
     * The param already carries its new state: selected adds one, deselected takes one away, but
     * never below 0.
     */
    private void onParamSelected(RecruitSelectionParamResp param) {
        if (null ==  param) {
            return;
        }
        if (param.isSelected()) {
            ++selectedCount;
        } else {
            if (selectedCount > 0) {
                --selectedCount;
            }
        }
        updateCountText();
    }


    private void updateCountText() {
        // A count of 0 or less shows the plain confirm text; a count of 3 appends a space and "3"
        // to it.
        if (selectedCount <= 0) {
            confirmButton.setText(confirmText);
        } else {
            CharSequence text = TextUtils.concat(confirmText, " ", String.valueOf(selectedCount));
            confirmButton.setText(text);
        }
    }

    private void restoreFilterParams() {
        // Pushes the saved ids back into the views. The industry list is copied so that the view
        // and filterParams do not share one list, and the count comes from filterParams rather
        // than from the views.
        scaleItem.restoreSelection(filterParams.getEnterpriseScaleIdList());
        natureItem.restoreSelection(filterParams.getEnterpriseNatureIdList());
        industryView.showIndustries(null == filterParams.getIndustryList() ? null : new ArrayList<>(filterParams.getIndustryList()));

        selectedCount = null == filterParams ? 0 : filterParams.getEnterpriseSelectSelectionCount();
        updateCountText();
    }


    @Override
    public void initConfigBeforeView() {
        // Starts every panel with a fresh, empty filter.
        filterParams = new RecruitFilterParams();
        client = new RecruitApiClient(context);
        textConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(textConfig);
    }

    @Override
    public void initView() {
        // Inflates the layout straight into this view.
        View view = View.inflate(context, RecruitResources.Layout2.se, this);

        overlay = getView(view, RecruitResources.Id.AH);
        overlay.setOnClickListener(this::onOverlayClick);

        panel = getView(view, RecruitResources.Id.Dc);

        scaleItem = getView(view, RecruitResources.Id.kI);
        scaleItem.setTitle(scaleTitle);
        scaleItem.setOnClickMultiParamListener(this::onParamSelected);

        natureItem = getView(view, RecruitResources.Id.jI);
        natureItem.setTitle(natureTitle);
        natureItem.setOnClickMultiParamListener(this::onParamSelected);

        industryView = getView(view, RecruitResources.Id.NI);
        industryView.refreshText(textConfig);
        // onViewMore gives the picker the current inline selection before showing it.
        // onSelectionChanged treats each change as a single removal and lowers the count by one,
        // stopping at 0.
        industryView.setOnClickViewMoreIndustryListener(new RecruitSelectionIndustryView.OnViewMoreIndustryListener() {
            @Override
            public void onViewMore() {
                industryCategoryView.setSelectedIndustryCategoryList(industryView.getSelectedIndustryCategoryList());
                industryCategoryView.showPanel();
            }

            @Override
            public void onSelectionChanged() {
                if (selectedCount > 0) {
                    --selectedCount;
                }
                updateCountText();
            }
        });

        // The picker is not part of this view's layout; it stays GONE here until toggle adds it to
        // the activity content.
        industryCategoryView = new RecruitHome2IndustryCategoryExpandView(context);
        industryCategoryView.setVisibility(GONE);
        industryCategoryView.refreshText(textConfig);
        industryCategoryView.refreshText(LanguageConfigCache.getSiteConfig(context));
        // A confirmed pick goes through onIndustrySelected, which updates the count and the inline
        // list.
        industryCategoryView.setOnConfirmSelectedIndustryCategoryListener(this::onIndustrySelected);

        resetButton = getView(view, RecruitResources.Id.WB);
        resetButton.setText(resetText);
        resetButton.setOnClickListener(this::onResetClick);

        confirmButton = getView(view, RecruitResources.Id.It);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    protected void loadParams() {
        // The two requests run independently; on failure, each list is refreshed with null.
        client.getScaleOptions(new ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitSelectionParamResp> response) {
                scaleItem.refreshList(response);
            }

            @Override
            public void onFail(ApiError error) {
                scaleItem.refreshList(null);
            }
        });
        client.getNatureOptions(new ResultCallback<List<RecruitSelectionParamResp>, ApiError>() {
            @Override
            public void onSuccess(List<RecruitSelectionParamResp> response) {
                natureItem.refreshList(response);
            }

            @Override
            public void onFail(ApiError error) {
                natureItem.refreshList(null);
            }
        });

    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // A null config sends all four strings to their string-resource fallbacks.
        resetText = null == textConfig ? context.getString(RecruitResources.StringRes2.xn) : textConfig.getTextReset();
        confirmText = null == textConfig ? context.getString(RecruitResources.StringRes2.J3) : textConfig.getTextConfirm();
        natureTitle = null == textConfig ? context.getString(RecruitResources.StringRes2.Q6) : textConfig.getTextEnterpriseNature();
        scaleTitle = null == textConfig ? context.getString(RecruitResources.StringRes2.Y6) : textConfig.getTextEnterpriseScale();
    }

    /**
     * Must be set before the first toggle: that call sets attached even without an activity, so
     * the picker is never added later.
     */
    public void setBaseActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnConfigParamListener(@Nullable ParamSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the view selections and the stored filter, so a following cancel restores an empty
     * selection.
     */
    public void resetSelection(){
        scaleItem.clearSelection();
        natureItem.clearSelection();
        industryView.clearIndustries();
        filterParams.resetEnterpriseListSelectionParams();

        selectedCount = 0;
        updateCountText();
    }

    /**
     * Restores from filterParams before hiding, so any changes since the last confirm are thrown
     * away.
     */
    public void applyAndHide() {
        restoreFilterParams();
        hide();
    }

    public void toggle() {
        // The first call adds the category picker over the whole activity, and later calls skip
        // this step.
        if (!attached) {
            attached = true;
            if (activity != null) {
                // 全屏覆盖
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                activity.addContentView(industryCategoryView, params);
            }
        }
        // Only GONE opens the panel; any other state closes it through the cancel path.
        if (getVisibility() == GONE) {
            show();
        } else {
            applyAndHide();
        }
    }
}
