/*
 * Shows a job fair's title and HTML detail body, and folds a tall body behind an expand button.
 * setJobFairDetail resets the body to its natural height, loads the HTML and attaches a layout
 * listener that keeps the tallest height seen. Once that height passes the limit, the listener
 * detaches itself, pins the body to a shorter height and shows the mask and button. A tap on the
 * button restores natural height, and the body stays expanded until the next setJobFairDetail.
 * Text labels come from refreshText, which must fill the fields before initView and
 * setJobFairDetail read them.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairDetailContentInfoBinding;

public class RecruitJobFairDetailContentInfoView
        extends BaseScrollBindingView<ViewRecruitJobFairDetailContentInfoBinding> {

    public RecruitJobFairDetailContentInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairDetailContentInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairDetailContentInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tallest height of the body seen since the last setJobFairDetail. It is reset to 0 there so a
     * new body is not measured against the old one.
     */
    private int mMaxContentHeight = 0;

    /**
     * Set once the body has been collapsed. It stops the listener from acting on later layout
     * passes, including the pass its own height change causes.
     */
    private boolean mHeightLimitReached = false;

    /**
     * Kept so the next setJobFairDetail can detach it before adding a new one; otherwise listeners
     * would pile up on the body view.
     */
    private View.OnLayoutChangeListener mContentLayoutListener;

    /**
     * Title and button labels filled by refreshText, either from the site config or from string
     * resources.
     */
    private String liveJobFairText;
    private String detailDescText;
    private String expandText;

    /**
     * Ignored while the binding is absent, or on a rapid second tap as judged by CommonUtil for
     * the button view.
     */
    private void onExpandClick(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().layoutExpand)) {
            return;
        }
        showFullContent();
        getBinding().detailContentView.requestLayout();
    }

    /**
     * Puts the content back to its natural height and hides the expand mask and button.
     */
    private void showFullContent() {
        ViewGroup.LayoutParams layoutParams = getBinding().detailContentView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Assigning the params back makes the view lay out again with the new height.
        getBinding().detailContentView.setLayoutParams(layoutParams);
        getBinding().viewExpandMask.setVisibility(GONE);
        getBinding().layoutExpand.setVisibility(GONE);
    }

    @Override
    public void releaseResources() {
        if (getBinding() == null) {
            return;
        }
        // The body view is the only part that has resources to free here.
        getBinding().detailContentView.releaseResources();
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the labels so initView can give the expand button its text.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // Stretches the content to fill the viewport when it is shorter.
        setFillViewport(true);
        // expandText is read here, so the button only has a label if refreshText ran before
        // initView.
        getBinding().tvExpand.setText(expandText);
        getBinding().layoutExpand.setOnClickListener(this::onExpandClick);
    }

    @Override
    protected ViewRecruitJobFairDetailContentInfoBinding createBinding() {
        return ViewRecruitJobFairDetailContentInfoBinding.inflate(
                LayoutInflater.from(context), this, true);
    }

    /**
     * A null detail hides the whole view. An empty body only updates the title and leaves the
     * visibility and the previous body as they were.
     */
    public void setJobFairDetail(RecruitJobFairDetailResp resp) {
        if (getBinding() == null) {
            return;
        }
        if (resp == null) {
            setVisibility(GONE);
            return;
        }

        getBinding().tvTitle.setText(resp.isLiveJobFair() ? liveJobFairText : detailDescText);
        String detailContent = resp.getDetailContent();
        if (TextUtils.isEmpty(detailContent)) {
            return;
        }

        if (mContentLayoutListener != null) {
            getBinding().detailContentView.removeOnLayoutChangeListener(mContentLayoutListener);
        }
        // Clears the collapse state and restores natural height first, so the listener measures
        // the new body's full height rather than the old pinned 1500 px.
        mHeightLimitReached = false;
        mMaxContentHeight = 0;
        showFullContent();

        getBinding().detailContentView.setHtml(detailContent);

        // Runs on every layout of the body until it detaches itself. Example: heights of 800, 1800
        // and then 2400 give a maximum of 2400, which passes 2000, so the body is pinned at 1500
        // px. A body that stays at 1200 only hides the mask and button.
        mContentLayoutListener = new View.OnLayoutChangeListener() {

            private void refreshLayout() {
                getBinding().detailContentView.requestLayout();
            }

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mHeightLimitReached) {
                    return;
                }
                // The body can report different heights over several passes, so only the largest
                // counts; a later shrink does not undo it.
                mMaxContentHeight = Math.max(mMaxContentHeight, getBinding().detailContentView.getHeight());
                // 内容高度超过 2000 px 时折叠为 1500 px
                Logger.i("");
                if (mMaxContentHeight > 2000) {
                    mHeightLimitReached = true;
                    // Detached before the height changes, so the layout pass caused by the new
                    // height is not handled.
                    getBinding().detailContentView.removeOnLayoutChangeListener(this);

                    getBinding().viewExpandMask.setVisibility(VISIBLE);
                    getBinding().layoutExpand.setVisibility(VISIBLE);
                    ViewGroup.LayoutParams layoutParams = getBinding().detailContentView.getLayoutParams();
                    layoutParams.height = 1500;
                    getBinding().detailContentView.setLayoutParams(layoutParams);
                    // A second layout request, posted 500 ms later on the body view's queue, lays
                    // the body out again at the pinned height.
                    getBinding().detailContentView.postDelayed(this::refreshLayout, 500L);
                } else {
                    getBinding().viewExpandMask.setVisibility(GONE);
                    getBinding().layoutExpand.setVisibility(GONE);
                }
            }
        };
        getBinding().detailContentView.addOnLayoutChangeListener(mContentLayoutListener);

        setVisibility(VISIBLE);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // With no site config, each label falls back to its string resource; with a config, its
        // values are used as they come.
        liveJobFairText = resp == null ? context.getString(RecruitResources.StringRes2.job_fair_detail)
                : resp.getTextJobFairDetail();
        detailDescText = resp == null ? context.getString(RecruitResources.StringRes2.detail_desc)
                : resp.getTextDetialDesc();
        expandText = resp == null ? context.getString(RecruitResources.StringRes2.expand)
                : resp.getTextExpand();
    }

    public void setPossessActivity(BaseActivity activity) {
        if (getBinding() == null) {
            return;
        }
        // Passes the host activity on to the body view.
        getBinding().detailContentView.setPossessActivity(activity);
    }

}
