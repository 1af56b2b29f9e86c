/*
 * Shows a card with a configurable list of navigation entries and a check-in entry, styled from a
 * server response. bindNavCard sets the container's margins and rounded white background, builds a
 * new adapter, sends item clicks to the owning activity and shows the check-in card only for a
 * stored user id. Text refreshes go to both the check-in card and the adapter, but the adapter
 * exists only after bindNavCard. openDetail does nothing until setPossessActivity has supplied an
 * activity, so that call must come before taps.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineListNavCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineListNavCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineListNavAdapter;

public class MineListNavCardView extends BaseBindingView<ViewMineListNavCardBinding> {

    /**
     * Replaced on every bindNavCard call and null before the first one, which is why refreshText
     * checks it.
     */
    private MineListNavAdapter navAdapter;
    /**
     * Receives item navigation here and is also handed to the check-in card.
     */
    private BaseActivity possessActivity;

    public MineListNavCardView(@NonNull Context context) {
        super(context);
    }

    public MineListNavCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineListNavCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineListNavCardBinding createBinding() {
        return ViewMineListNavCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void updateCheckInHint(MemberBasicInfoResp basicInfoResp) {
        if (null == getBinding()) return;
        // A null response clears the hint to an empty string rather than leaving the old one.
        String checkHint = null == basicInfoResp ? "" : basicInfoResp.getCheckHint();
        getBinding().checkInCardView.setCheckInHint(checkHint);
    }

    public void bindNavCard(MineListNavCardResp navCard) {
        if (null == getBinding()) return;
        if (null == navCard) {
            // With no config, the whole card is hidden and no styling or list is applied.
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        // The cast expects the container's parent to supply margin layout params; the config
        // values are dp and become pixels here.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().navContainer.getLayoutParams();
        params.topMargin = DensityUtil.dpToPx(context, navCard.getLayoutMarginTop());
        params.leftMargin = DensityUtil.dpToPx(context, navCard.getLayoutHorizontalMargin());
        params.rightMargin = DensityUtil.dpToPx(context, navCard.getLayoutHorizontalMargin());
        // Solid white fill with a zero stroke width, rounded by the configured corner radius.
        getBinding().navContainer.setBackground(ImageUtils.createColorRoundRect(context, "#ffffff", 0.0F, null, navCard.getLayoutCornerRadius()));
        navAdapter = new MineListNavAdapter(context, navCard);
        getBinding().navRecyclerView.setAdapter(navAdapter);

        navAdapter.setOnClickItemListener((position, cateId, routeName) -> {
            // position and cateId are passed along but only routeName decides the page.
            openDetail(position, cateId, routeName);
        });

        navAdapter.refresh(navCard.getListNavInfoList());
        // The check-in entry is only shown for a logged-in user
        boolean showCheckIn = false;
        if (!TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            // For example, an empty stored user id keeps the card hidden even when the config sets
            // showCheckIn.
            showCheckIn = navCard.isShowCheckIn();
        }
        getBinding().checkInCardView.setVisibility(showCheckIn ? VISIBLE : GONE);
        getBinding().checkInCardView.applyStyle(navCard.getCheckInIcon(), navCard.getCheckInTextColor(), navCard.getCheckInBgColor());
    }


    @Override
    public void initConfigBeforeView() {
        // Runs before bindNavCard, so at this point only the check-in card can take the text.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().navRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if (null != getBinding()) {
            getBinding().checkInCardView.refreshText(config);
        }
        if (null != navAdapter) {
            navAdapter.refreshText(config);
        }
    }

    private void openDetail(int position, int cateId, String routeName) {
        if (possessActivity != null) {
            possessActivity.openDetailPage(routeName);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
        // If the binding is not created yet, the check-in card misses the activity, though
        // openDetail still uses the field.
        if (getBinding() != null) {
            getBinding().checkInCardView.setPossessActivity(possessActivity);
        }
    }

}
