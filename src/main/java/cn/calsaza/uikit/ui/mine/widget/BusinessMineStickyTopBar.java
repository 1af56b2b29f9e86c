/*
 * Renders a sticky top bar and turns taps on its buttons into link navigation or dropdown menu
 * requests. bindCardData sets visibility, side padding, colours, which button list the horizontal
 * adapter shows and where the title sits, and it records the number of buttons shown in btnCount.
 * bindBasicInfo then fills the title or logo and reuses that count for its own width limits.
 * initView must run before bindCardData, because it creates the adapter that bindCardData uses
 * without a null check. setPossessFragment sets the bar height to 44dp plus the status bar, and
 * setViewAlpha fades the bar and switches it between GONE and VISIBLE at zero alpha.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.BusinessMemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMerchantPrivilegeResp;
import cn.calsaza.nativeui.server.resp.BusinessMinePageScrollInfoResp;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineStickyTopBarBinding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineStickyBtnInfoAdapter;

import res.R;

public class BusinessMineStickyTopBar extends BaseBindingView<ViewBusinessMineStickyTopBarBinding> {

    /**
     * Created in initView, so it is null until initView has run; bindCardData calls it directly.
     */
    private BusinessMineStickyBtnInfoAdapter btnInfoAdapter;
    /**
     * Owning fragment: non-dropdown links are opened through it, and its activity supplies the
     * status bar height in setPossessFragment.
     */
    private BaseFragment possessFragment;
    private OnClickBusinessMineStickyBarListener clickListener;

    /**
     * Implemented by the host to show a dropdown menu. It receives the offsets and the side
     * computed from the tapped button in the click handler set up in initView.
     */
    public interface OnClickBusinessMineStickyBarListener {
        void onDropdownMenuClick(CustomHomeDropdownMenuResp menuResp, int xOff, int yOff, boolean isAlignRight);
    }

    /**
     * Popup offsets in pixels, overwritten on every dropdown tap just before the listener is
     * called.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * True when at least 30dp separate the tapped button's centre from the right edge of the
     * window.
     */
    private boolean isAlignRight = true;

    /**
     * Number of buttons shown by the last bindCardData, or 0 when buttons are hidden. More than
     * two buttons lower every title max-ems limit in both bind methods.
     */
    private int btnCount = 0;

    public BusinessMineStickyTopBar(@NonNull Context context) {
        super(context);
    }

    public BusinessMineStickyTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineStickyTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewBusinessMineStickyTopBarBinding createBinding() {
        return ViewBusinessMineStickyTopBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void initConfigBeforeView() {

    }

    public void bindCardData(BusinessMineMemberCenterCardResp cardResp, BusinessMinePageScrollInfoResp scrollInfoResp) {
        if (getBinding() == null) {
            return;
        }
        // If either response is missing, the whole bar is hidden, and btnCount and the adapter
        // keep their previous values.
        if (cardResp == null || scrollInfoResp == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);

        // The card's horizontal margin in dp becomes start and end padding in pixels; the existing
        // top and bottom padding are kept.
        float margin = cardResp.getBgHorizontalMargin();
        getBinding().viewStickyTopBarRoot.setPaddingRelative(
                DensityUtil.dp2px(context, margin),
                getBinding().viewStickyTopBarRoot.getPaddingTop(),
                DensityUtil.dp2px(context, margin),
                getBinding().viewStickyTopBarRoot.getPaddingBottom());

        // Color.parseColor throws IllegalArgumentException for an unparsable string. An empty
        // value is skipped, so the previous background stays.
        if (!TextUtils.isEmpty(scrollInfoResp.getStickyTopBgColor())) {
            getBinding().viewStickyTopBarRoot.setBackgroundColor(Color.parseColor(scrollInfoResp.getStickyTopBgColor()));
        }

        // One title colour is applied to both title text views.
        if (!TextUtils.isEmpty(scrollInfoResp.getTitleColor())) {
            getBinding().clTitleContainer.setTextColor(Color.parseColor(scrollInfoResp.getTitleColor()));
            getBinding().tvBusinessMineStickyTitle.setTextColor(Color.parseColor(scrollInfoResp.getTitleColor()));
        }


        btnCount = 0;
        // 1: buttons hidden, 2: customized buttons, otherwise the setting buttons
        switch (scrollInfoResp.getStickyBtnShowType()) {
            case 1: {
                getBinding().rvBusinessMineSetting.setVisibility(GONE);
                btnCount = 0;
            }
            break;


            // Although default is written before case 2, a value of 2 still matches case 2. The
            // breaks prevent fall-through, so only one list is loaded.
            default: {
                getBinding().rvBusinessMineSetting.setVisibility(VISIBLE);
                btnInfoAdapter.refresh(cardResp.getSettingBtnList());
                // btnCount is read from the adapter after refresh, so it counts what the adapter
                // actually holds.
                btnCount = btnInfoAdapter.getItemCount();
            }
            break;

            case 2: {
                getBinding().rvBusinessMineSetting.setVisibility(VISIBLE);
                btnInfoAdapter.refresh(scrollInfoResp.getCustomizedBtnList());
                btnCount = btnInfoAdapter.getItemCount();
            }
            break;

        }

        // Runs for every show type, including hidden buttons, and only after the list has been
        // loaded.
        btnInfoAdapter.applyScrollInfo(scrollInfoResp);

        // 配置标题
        if (scrollInfoResp.isShowStickyTitle()) {
            // With the sticky title on, the text view clTitleContainer carries the configured
            // title and clTitleContainer1 is hidden.
            getBinding().clTitleContainer1.setVisibility(GONE);
            getBinding().clTitleContainer.setVisibility(VISIBLE);
            getBinding().clTitleContainer.setText(scrollInfoResp.getTitleText());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().clTitleContainer.getLayoutParams();
            // Gravity.CENTER replaces the start rule with centring. The opposite rule is removed
            // each time because the reused RelativeLayout.LayoutParams keeps rules added by an
            // earlier bind. Example: a centred title allows 6 ems with three buttons and 10 ems
            // with two; a start-aligned title allows 10 and 14.
            if (scrollInfoResp.getTitleGravity() == Gravity.CENTER) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                getBinding().clTitleContainer.setMaxEms(
                        btnCount > 2 ? 6 : 10
                );
            } else {
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

                getBinding().clTitleContainer.setMaxEms(
                        btnCount > 2 ? 10 : 14
                );
            }
            // Reassigning the params makes the view lay out again with the changed rules.
            getBinding().clTitleContainer.setLayoutParams(params);

        } else {
            // Without the sticky title, clTitleContainer1 is shown. tvBusinessMineStickyTitle gets
            // two ems fewer than the text-only case: 4 or 8 when centred, 8 or 12 when
            // start-aligned.
            getBinding().clTitleContainer.setVisibility(GONE);
            getBinding().clTitleContainer1.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().clTitleContainer1.getLayoutParams();
            if (scrollInfoResp.getTitleGravity() == Gravity.CENTER) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                getBinding().tvBusinessMineStickyTitle.setMaxEms(
                        btnCount > 2 ? 4 : 8
                );
            } else {
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

                getBinding().tvBusinessMineStickyTitle.setMaxEms(
                        btnCount > 2 ? 8 : 12
                );
            }
            getBinding().clTitleContainer1.setLayoutParams(params);
        }
    }

    /**
     * Fills the title area based on the login state and the member info. It reads btnCount from
     * the last bindCardData, so if it is called first, the two-or-fewer limit of 10 ems applies.
     */
    public void bindBasicInfo(BusinessMemberBasicInfoResp basicInfoResp, BusinessMineMerchantPrivilegeResp privilegeResp) {
        if (getBinding() == null) {
            return;
        }
        // 配置logo/标题
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            getBinding().clTitleContainer1.setVisibility(GONE);
            getBinding().clTitleContainer.setVisibility(VISIBLE);
            getBinding().clTitleContainer.setText("商家中心");

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().clTitleContainer.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            getBinding().clTitleContainer.setLayoutParams(params);
            getBinding().clTitleContainer.setMaxEms(btnCount > 2 ? 6 : 10);

        } else {
            // A logged-in user without basic info gets the same centred fallback title as a
            // logged-out user.
            if (basicInfoResp == null) {
                getBinding().clTitleContainer1.setVisibility(GONE);
                getBinding().clTitleContainer.setVisibility(VISIBLE);
                getBinding().clTitleContainer.setText("商家中心");

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().clTitleContainer.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                getBinding().clTitleContainer.setLayoutParams(params);
                getBinding().clTitleContainer.setMaxEms(btnCount > 2 ? 6 : 10);

            } else {
                // Only this branch fills the logo and tvBusinessMineStickyTitle. It changes no
                // visibility, so whichever title view bindCardData left showing stays shown.
                // R.drawable.ic_default_logo is passed to the loader along with the logo string.
                ImageLoader.loadCircleString(
                        context, basicInfoResp.getLogo(),
                        24, 24, 22, R.drawable.ic_default_logo,
                        getBinding().ivBusinessMineStickyLogo);
                getBinding().tvBusinessMineStickyTitle.setText(basicInfoResp.getTitle());

            }
        }
    }

    /**
     * Restores the starting values: no offset and right alignment.
     */
    public void resetOffset() {
        offsetX = 0;
        offsetY = 0;
        isAlignRight = true;
    }

    @Override
    public void initView() {
        super.initView();
        // The dropdown branch below looks up item views through this layout manager by adapter
        // position.
        getBinding().rvBusinessMineSetting.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        btnInfoAdapter = new BusinessMineStickyBtnInfoAdapter(context);
        btnInfoAdapter.setOnClickItemListener((position, itemViewType, entity) -> {

            // Buttons without link info do nothing when tapped.
            if (entity.getLinkInfo() == null) {
                return;
            }

            // 3: link opens a dropdown menu
            if (3 == entity.getLinkInfo().getTypeValue()) {
                // findViewByPosition returns null for a position with no attached view, and the tap
                // is then ignored.
                View parentView = getBinding().rvBusinessMineSetting.getLayoutManager().findViewByPosition(position);
                if (parentView == null) {
                    return;
                }
                View icon = parentView.findViewById(R.id.iv_sticky_btn_icon);
                int[] outLocation = new int[2];
                // Example at density 3 (30dp = 90px) in a 1080px window: an item at x 900 with
                // width 120 has its centre 1080 - 900 - 60 = 120px from the right edge. So
                // isAlignRight is true and offsetX = -120 + 90 = -30.
                parentView.getLocationInWindow(outLocation);
                this.isAlignRight = BaseActivity.windowWidth - (float) outLocation[0] - (float) parentView.getWidth() / 2f >= DensityUtil.dp2px(context, 30.0F);
                this.offsetX = -(int) (BaseActivity.windowWidth - (float) outLocation[0] - (float) parentView.getWidth() / 2f) + DensityUtil.dp2px(context, 30.0F);
                // offsetY is minus half the height difference between the item and its icon; a
                // 132px item with a 72px icon gives -30.
                this.offsetY = -(int) ((parentView.getHeight() - icon.getHeight()) / 2f);

                // The offsets are stored even when no listener is set.
                if (clickListener == null) {
                    return;
                }

                // The menu is requested only while the bar is visible and not fully transparent.
                if (getBinding().viewStickyTopBarRoot.getAlpha() > 0 && getBinding().viewStickyTopBarRoot.getVisibility() == VISIBLE) {
                    clickListener.onDropdownMenuClick(entity.getDropdownMenu(), offsetX, offsetY, isAlignRight);
                }

            } else {
                // Every other link type is opened through the owning fragment, with both the link
                // info and the link.
                HomeLinkRouter.openLinkFromFragment(possessFragment, entity.getLinkInfo(), entity.getLink());
            }
        });
        getBinding().rvBusinessMineSetting.setAdapter(btnInfoAdapter);
    }

    public void setOnClickBusinessMineStickyBarListener(OnClickBusinessMineStickyBarListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Bar height is 44dp plus the activity's status bar height; at density 3 with a 72px status
     * bar that is 132 + 72 = 204px. A null fragment gives just 44dp. getActivity is cast to
     * BaseActivity, and the height is written straight into the existing layout params.
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
        if (getBinding() != null) {
            BaseActivity activity = possessFragment == null ? null : (BaseActivity) possessFragment.getActivity();
            getBinding().viewStickyTopBarRoot.getLayoutParams().height = DensityUtil.dp2px(context, 44)
                    + (activity == null ? 0 : activity.getStatusBarHeight());
        }
    }

    /**
     * An alpha of 0 or below sets GONE and any positive alpha sets VISIBLE. Visibility changes
     * only when it differs from the current state. Example: 0.5 then 0 gives GONE, and a later 0.1
     * gives VISIBLE.
     */
    public void setViewAlpha(float alpha) {
        if (getBinding() == null) {
            return;
        }
        getBinding().viewStickyTopBarRoot.setAlpha(alpha);
        if (alpha <= 0 && getBinding().viewStickyTopBarRoot.getVisibility() == VISIBLE) {
            getBinding().viewStickyTopBarRoot.setVisibility(GONE);
        }
        if (alpha > 0 && getBinding().viewStickyTopBarRoot.getVisibility() == GONE) {
            getBinding().viewStickyTopBarRoot.setVisibility(VISIBLE);
        }
    }

}
