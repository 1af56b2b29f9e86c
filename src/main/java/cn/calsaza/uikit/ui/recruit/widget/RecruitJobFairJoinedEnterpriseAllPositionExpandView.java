/*
 * Shows a bottom-up overlay listing one joined enterprise's company name, seat name and positions,
 * with a mask and a confirm button that both close it. The host passes its activity to
 * setPossessActivity, which records it and offsets the content below a 44 dp bar plus the status
 * bar. The first toggle adds the view's root to that activity's content once and shows it; later
 * toggles switch between show and hide depending on whether the view is GONE.
 * setJoinedEnterpriseAllPositionInfo fills the texts and hands the job list to the adapter created
 * in initView.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairJoinedEnterprisePositionDetailInfoAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding;

import java.util.List;

/**
 * 报名企业展示全部职位扩展
 * RecruitJobFairJoinedEnterpriseAllPositionExpandView
 */
public class RecruitJobFairJoinedEnterpriseAllPositionExpandView extends BaseBindingView<ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding> {
    private String seatNumberText;

    private String confirmText;

    /**
     * Set only by setPossessActivity; it must be non-null at the first toggle for the view to be
     * attached.
     */
    private BaseActivity activity;

    // 是否已添加到activity
    private boolean contentAdded = false;

    // 适配器
    private RecruitJobFairJoinedEnterprisePositionDetailInfoAdapter positionAdapter;

    /**
     * The three constructors call the matching superclass constructor directly rather than
     * chaining to each other.
     */
    public RecruitJobFairJoinedEnterpriseAllPositionExpandView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairJoinedEnterpriseAllPositionExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairJoinedEnterpriseAllPositionExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding createBinding() {
        // The layout is inflated into this view and attached to it.
        return ViewRecruitJobFairJoinedEnterpriseAllPositionExpandBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // Labels are resolved here so initView can apply them to the seat number and confirm
        // texts.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }


    @Override
    public void initView() {
        super.initView();
        getBinding().tvSeatNumber.setText(seatNumberText);
        // The mask and the confirm button both only close the panel, with no result reported.
        getBinding().maskView.setOnClickListener(this::onMaskClick);

        getBinding().tvConfirm.setText(confirmText);
        getBinding().tvConfirm.setOnClickListener(this::onCloseClick);

        // 职位列表
        getBinding().rvPosition.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is created here, so setJoinedEnterpriseAllPositionInfo must not run before
        // initView.
        positionAdapter = new RecruitJobFairJoinedEnterprisePositionDetailInfoAdapter(context);
        getBinding().rvPosition.setAdapter(positionAdapter);
    }

    /**
     * 展开动画
     */
    private void showAnimated() {
        if (getBinding() == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        // The content starts one full height of itself below its resting place and slides up to 0
        // over 200 ms.
        Animation enterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 0);
        enterAnim.setDuration(200);
        getBinding().contentLayout.startAnimation(enterAnim);

        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(150);
        getBinding().backgroundView.startAnimation(alphaAnimation);
    }

    /**
     * 收起动画
     */
    public void hideAnimated() {
        if (getBinding() == null) {
            return;
        }
        // Mirror of the show slide: the content moves down by its own height.
        Animation enterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1);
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
                // GONE is set when the 150 ms background fade ends, before the 200 ms slide
                // finishes; toggle tests this state.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getBinding().backgroundView.startAnimation(alphaAnimation);
    }

    private void onMaskClick(View view) {
        if (getBinding() == null) {
            return;
        }
        // Quick repeated taps are ignored so the hide animation starts once.
        if (CommonUtil.isFastDoubleClick(getBinding().maskView)) {
            return;
        }
        hideAnimated();
    }

    @Override
    public void refreshText(TextSiteConfigResp siteResp) {
        // Without a site config the labels come from the bundled string resources.
        seatNumberText = siteResp == null ? context.getString(R.string.text_seat_number) : siteResp.getTextSeatNumber();
        confirmText = siteResp == null ? context.getString(R.string.text_confirm) : siteResp.getTextConfirm();
    }

    private void onCloseClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().maskView)) {
            return;
        }
        hideAnimated();
    }

    public void setJoinedEnterpriseAllPositionInfo(RecruitJobFairLiveJoinedEnterpriseResp joinedEnterprisePosition) {
        if (getBinding() == null) {
            return;
        }
        // 刷新视图
        getBinding().tvCompany.setText(joinedEnterprisePosition.getCompany());
        getBinding().tvSeatName.setText(joinedEnterprisePosition.getSeatName());
        List<RecruitJobFairLiveJoinedEnterpriseResp.LiveJoinedPosition> positions = joinedEnterprisePosition.getJobList();
        // A null or empty job list hides the list without calling refresh, so the adapter keeps
        // its previous items while hidden.
        if (positions == null || positions.isEmpty()) {
            getBinding().rvPosition.setVisibility(GONE);
        } else {
            getBinding().rvPosition.setVisibility(VISIBLE);
            positionAdapter.refresh(positions);
        }
    }

    /**
     * 切换显示状态
     */
    public void toggle() {
        if (!contentAdded) {
            // The flag is set before the activity check, so attaching is attempted only on the
            // first toggle, whether or not an activity has been set by then.
            contentAdded = true;
            // 首次添加视图，将整个拓展视图添加到activity最上层
            if (activity != null && getBinding() != null) {
                // The added view fills the whole activity content area.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                // getRootView returns the topmost view of the hierarchy the binding root belongs
                // to, and that view is what gets added.
                View rootView = getBinding().getRoot().getRootView();
                activity.addContentView(rootView, layoutParams);
            }
            showAnimated();
        } else {
            // After the first call only GONE counts as closed; any other state hides.
            if (getVisibility() == GONE) {
                showAnimated();
            } else {
                hideAnimated();
            }
        }
    }

    /**
     * 设置activity链接
     */
    public void setPossessActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
        if (getBinding() == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().contentLayout.getLayoutParams();
        // Example: if 44 dp converts to 132 px and the status bar is 72 px, the top margin becomes
        // 204 px; with a null activity only the 44 dp part is used.
        layoutParams.topMargin = DensityUtil.dpToPx(context, 44f) + (baseActivity == null ? 0 : baseActivity.getStatusBarHeight());
        getBinding().contentLayout.setLayoutParams(layoutParams);
    }

}
