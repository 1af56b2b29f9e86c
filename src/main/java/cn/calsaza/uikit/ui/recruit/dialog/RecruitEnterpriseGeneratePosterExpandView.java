/*
 * Shows a bottom panel over a dimming mask that lists the positions the caller marked as selected
 * and offers poster templates for them. When a position list is passed in, the view keeps only the
 * selected entries, shows their names and count, and asks the API for templates sized by that
 * count. The results fill a horizontal list. Tapping a template sends the kept position ids and
 * the template id to the listener, and the generate button reports a plain click. The four display
 * strings are set in initConfigBeforeView and must be filled before initView copies them into the
 * text views.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.PosterTemplateResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseMiniPosterTemplateAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitEnterprieGeneratePosterExpandBinding;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.util.ArrayList;
import java.util.List;

public class RecruitEnterpriseGeneratePosterExpandView extends BaseBindingView<ViewRecruitEnterprieGeneratePosterExpandBinding> {

    /**
     * Callbacks raised by this panel; onSelectPosterTemplate receives the selectedPositionIds
     * field itself rather than a copy, so a later setSelectedPositionList call clears and refills
     * the list the receiver holds.
     */
    public interface GeneratePosterListener {
        void onClickGeneratePoster();
        void onSelectPosterTemplate(List<String> selectedPositionIdList, String posterId);
    }

    /**
     * Passed to String.format with the kept-position count as its only argument, so it needs one
     * placeholder that accepts an int.
     */
    private String selectedCountFormat;
    private String generateTitle;
    private String generateHint;
    private String selectTemplatesText;
    private RecruitEnterpriseMiniPosterTemplateAdapter posterAdapter;
    /**
     * Filled in step with selectedPositions by setSelectedPositionList, so both lists always have
     * the same size and order; the ids go to the listener and the size goes to the template
     * request.
     */
    private final List<String> selectedPositionIds = new ArrayList<>();
    private final List<RecruitPositionResp> selectedPositions = new ArrayList<>();
    private GeneratePosterListener generateListener;
    /**
     * Created in initConfigBeforeView; loadTemplates dereferences it, so it must exist before any
     * position list is set.
     */
    private RecruitApiClient posterClient;

    public RecruitEnterpriseGeneratePosterExpandView(@NonNull Context context) {
        super(context);
    }

    public RecruitEnterpriseGeneratePosterExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitEnterpriseGeneratePosterExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        posterClient = new RecruitApiClient(context);
        // Loads the display strings here so that initView can read them; a null site config falls
        // back to string resources.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();

        // These strings come from refreshText; if it has not run they are null and the text views
        // stay empty.
        getBinding().tvGenerateTitle.setText(generateTitle);
        getBinding().tvGenerateHint.setText(generateHint);
        getBinding().tvSelectTemplates.setText(selectTemplatesText);

        // Tapping the dimmed area outside the panel closes it with the same animation as hide().
        getBinding().viewMask.setOnClickListener(this::onCloseClick);
        getBinding().btnGenerate.setOnClickListener(this::onGenerateClick);

        // Lays out the templates as a single horizontal row that scrolls sideways.
        getBinding().rvPosterTemplate.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The divider decoration gets two paints from the same colour resource, created with the
        // values 10 and 20.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.ac, 10.0F))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.ac, 20.0F))
                .J(true)
                .build();
        getBinding().rvPosterTemplate.addItemDecoration(decoration);
        posterAdapter = new RecruitEnterpriseMiniPosterTemplateAdapter(context);
        getBinding().rvPosterTemplate.setAdapter(posterAdapter);
        posterAdapter.setOnClickItemListener(this::onTemplateClick);
    }

    @Override
    protected ViewRecruitEnterprieGeneratePosterExpandBinding createBinding() {
        // Passing this with attachToParent true makes the inflated layout a child of this view, so
        // the binding's views are this view's content.
        return ViewRecruitEnterprieGeneratePosterExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Runs the empty onHideStart hook and then starts the slide-out and fade.
     */
    public void hide() {
        onHideStart();
        hideAnimated();
    }

    /**
     * Only GONE counts as hidden: a view that is VISIBLE or INVISIBLE is sent to hide().
     */
    public void toggle() {
        if (getVisibility() == GONE) {
            showAnimated();
        } else {
            hide();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // A null config sends every string to its string-resource fallback; otherwise each one is
        // read from the config object.
        selectedCountFormat = null == textConfig ? context.getString(RecruitResources.StringRes2.v4) : textConfig.getTextCountOfSelectedPosition();
        generateTitle = null == textConfig ? context.getString(RecruitResources.StringRes2.V8) : textConfig.getTextGenerateEnterpriseMiniPoster();
        generateHint = null == textConfig ? context.getString(RecruitResources.StringRes2.W8) : textConfig.getTextGenerateEnterpriseMiniPosterHint();
        selectTemplatesText = null == textConfig ? context.getString(RecruitResources.StringRes2.Uo) : textConfig.getTextSelectTemplates();
    }

    /**
     * Does nothing while the binding is null; it changes only the stored height of the panel's
     * layout params.
     */
    public void setExpandHeightPx(int expantMaxHeightPx) {
        if (null != getBinding()) {
            getBinding().layoutExpand.getLayoutParams().height = expantMaxHeightPx;
        }
    }

    public void setOnClickGeneratePosterListener(@Nullable GeneratePosterListener listener) {
        this.generateListener = listener;
    }


    /**
     * A null or empty list returns at once and keeps the previous selection, texts and templates.
     * Otherwise only non-null entries with isSelected() are kept. Example: three positions of
     * which two are selected become two ids, the names joined as "A,B", a count of 2, and a
     * template request for 2.
     */
    public void setSelectedPositionList(List<RecruitPositionResp> positionList) {
        if (null == positionList || positionList.isEmpty()) {
            return;
        }
        selectedPositions.clear();
        selectedPositionIds.clear();
        List<String> namePositionList = new ArrayList<>();
        for (RecruitPositionResp position : positionList) {
            if (null == position || !position.isSelected()) {
                continue;
            }
            selectedPositions.add(position);
            selectedPositionIds.add(position.getId());
            namePositionList.add(position.getPositionName());
        }

        // If no entry is selected, the names text becomes empty, the count shows 0, and templates
        // are still requested with a count of 0.
        String positionString = namePositionList.isEmpty() ? "" : String.join(",", namePositionList);
        if (null != getBinding()) {
            getBinding().tvSelectedPositions.setText(positionString);
            getBinding().tvSelectedCount.setText(String.format(selectedCountFormat, selectedPositions.size()));
        }
        // The request runs even when the binding is null, because the response only touches the
        // adapter.
        loadTemplates();
    }


    private void onCloseClick(View view) {
        hide();
    }

    private void onGenerateClick(View view) {
        // Drops the tap if the binding is missing or if the button was tapped again too quickly.
        if (null == getBinding() || CommonUtil.isFastDoubleClick(getBinding().btnGenerate)) {
            return;
        }
        if (null != this.generateListener) {
            this.generateListener.onClickGeneratePoster();
        }
    }

    /**
     * The panel slides down by its own height (from 0 to 1 of itself) over 200 ms while the mask
     * fades out over 150 ms. The whole view turns GONE when the fade ends, 50 ms before the
     * slide's set duration.
     */
    private void hideAnimated() {
        if (null == getBinding()) {
            return;
        }
        final Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        translateAnimation.setDuration(200);
        getBinding().layoutExpand.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(150);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE here is what makes the next toggle() take the show branch.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().viewMask.startAnimation(alphaAnimation);
    }

    private void showAnimated() {
        if (getBinding() == null) {
            return;
        }
        // The view must be visible before the animations start, or they would not be drawn.
        setVisibility(View.VISIBLE);
        // The panel enters from one full panel height below its resting place and slides up to it.
        final Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        translateAnimation.setDuration(200);
        getBinding().layoutExpand.startAnimation(translateAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(150);
        getBinding().viewMask.startAnimation(alphaAnimation);
    }

    /**
     * The list positions are ignored; only the tapped template's id is forwarded, together with
     * the current kept-position ids.
     */
    private void onTemplateClick(int groupPosition, int childPosition, PosterTemplateResp model) {
        if (null != generateListener) {
            generateListener.onSelectPosterTemplate(selectedPositionIds, model.getId());
        }
    }

    private void onHideStart() {

    }

    private void loadTemplates() {
        // Asks for templates for the number of kept positions. On success the adapter is refreshed
        // with the response, and on failure it is refreshed with null. The adapter check covers a
        // response that arrives before initView has built it.
        posterClient.getPosterTemplates(selectedPositions.size(), new ResultCallback<List<PosterTemplateResp>, ApiError>() {
            @Override
            public void onSuccess(List<PosterTemplateResp> response) {
                if (null != posterAdapter) {
                    posterAdapter.refresh(response);
                }
            }

            @Override
            public void onFail(ApiError error) {
                if (null != posterAdapter) {
                    posterAdapter.refresh(null);
                }
            }
        });
    }
}
