/*
 * Renders the icon grid card of the "Mine" page. It has an optional title row with a "more" link,
 * a grid of icon entries from the backend config, and a nested check-in card. bindIconsCard lays
 * out the card and rebuilds the icon adapter. It also decides whether the check-in card shows,
 * based on login state and a config flag. The host activity, member hint and localized text are
 * passed down to the nested check-in card and the adapter. The activity must be set before links
 * can open.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineIconsCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineIconsCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineIconInfoAdapter;

/**
 * 我的页面图标卡片视图。
 */
public class MineIconsCardView extends BaseBindingView<ViewMineIconsCardBinding> {
    /**
     * Activity for the "more" link and icon links, also passed to the nested check-in card. While
     * it is null, clicks do nothing.
     */
    private BaseActivity activity;

    // 图标卡片内部的“我的图标”列表。
    private MineIconInfoAdapter iconAdapter;

    public MineIconsCardView(@NonNull Context context) {
        super(context);
    }

    public MineIconsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineIconsCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 查看更多跳转后台配置的页面链接。
    private void onMoreClick(MineIconsCardResp cardResp, View view) {
        // cardResp is the one captured at bind time. Repeated taps on the container are dropped.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().moreContainer)) {
            return;
        }
        if (activity != null && !TextUtils.isEmpty(cardResp.getMoreLink())) {
            activity.openDetailPage(cardResp.getMoreLink());
        }
    }

    // 整个 item 点击直接复用图标项中的后台链接。
    private void onIconLinkClick(int position, int count, String link) {
        // Position and count are ignored, and unlike the "more" link there is no double-click
        // guard here.
        if (activity != null) {
            activity.openDetailPage(link);
        }
    }

    @Override
    protected ViewMineIconsCardBinding createBinding() {
        return ViewMineIconsCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void updateCheckInHint(MemberBasicInfoResp memberInfo) {
        if (getBinding() == null) {
            return;
        }
        // A null member gives an empty hint.
        getBinding().checkInCard.setCheckInHint(memberInfo == null ? "" : memberInfo.getCheckHint());

    }
    public void bindIconsCard(MineIconsCardResp cardResp) {
        if (getBinding() == null) {
            return;
        }
        if (cardResp == null) {
            // A null config hides the whole card. Nothing in this method sets it visible again.
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) getBinding().cardContainer.getLayoutParams();
        cardParams.topMargin = DensityUtil.dpToPx(context, cardResp.getLayoutMarginTop());
        cardParams.leftMargin = DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin());
        cardParams.rightMargin = DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin());
        // Margins and the rounded color background go on the inner container, not on this view.
        getBinding().cardContainer.setBackground(ImageUtils.createColorRoundRect(context, cardResp.getLayoutBgColor(), 0.0F, null, cardResp.getLayoutCornerRadius()));

        boolean isShowIconsTitle = cardResp.isShowIconsTitle();
        boolean isShowMore = cardResp.isShowMore();
        // The "more" controls are only configured when the title row shows. Otherwise the whole
        // row is hidden, so isShowMore has no effect without a title.
        if (isShowIconsTitle) {
            getBinding().titleContainer.setVisibility(VISIBLE);
            getBinding().tvIconsTitle.setText(cardResp.getIconsTitle());
            String iconsTitleColor = cardResp.getIconsTitleColor();
            if (!TextUtils.isEmpty(iconsTitleColor)) {
                // Config colors are parsed only when non-empty. A malformed value makes
                // Color.parseColor throw.
                getBinding().tvIconsTitle.setTextColor(Color.parseColor(iconsTitleColor));
            }
            getBinding().moreContainer.setVisibility(isShowMore ? VISIBLE : GONE);
            getBinding().ivMoreArrow.setVisibility(cardResp.isShowMoreArrow() ? VISIBLE : GONE);
            getBinding().tvMore.setText(cardResp.getMoreText());
            String moreTextColor = cardResp.getMoreTextColor();
            if (!TextUtils.isEmpty(moreTextColor)) {
                getBinding().tvMore.setTextColor(Color.parseColor(moreTextColor));
            }
            ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, moreTextColor);
            getBinding().moreContainer.setOnClickListener(view -> onMoreClick(cardResp, view));
        } else {
            getBinding().titleContainer.setVisibility(GONE);
        }

        // A column of zero or below falls back to 5. For example, 0 gives five spans and 4 gives
        // four.
        int column = cardResp.getColumn() <= 0 ? 5 : cardResp.getColumn();
        getBinding().rvIcons.setLayoutManager(new GridLayoutManager(context, column));
        // A new adapter is created on each bind. Its click listener is set before refresh so the
        // items are clickable as soon as they appear.
        iconAdapter = new MineIconInfoAdapter(context, cardResp);
        getBinding().rvIcons.setAdapter(iconAdapter);
        iconAdapter.setOnClickItemListener(this::onIconLinkClick);
        iconAdapter.refresh(cardResp.getIconInfoList());

        // 已登录且后台开启签到时才显示签到入口。
        boolean isShowCheckIn = !TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context)) && cardResp.isShowCheckIn();
        getBinding().checkInCard.setVisibility(isShowCheckIn ? VISIBLE : GONE);
        // The style is applied whether or not the check-in card is visible, so its title color
        // must still be parseable.
        getBinding().checkInCard.applyStyle(cardResp.getCheckInIcon(), cardResp.getCheckInTextColor(), cardResp.getCheckInBgColor());
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void refreshText(TextSiteConfigResp site) {
        // The icon adapter exists only after bindIconsCard. The nested check-in card is refreshed
        // whenever the binding exists.
        if (iconAdapter != null) {
            iconAdapter.refreshText(site);
        }
        if (getBinding() != null) {
            getBinding().checkInCard.refreshText(site);
        }
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
        // If the binding is absent, only this card's field is set and the check-in card keeps its
        // previous activity.
        if (getBinding() != null) {
            getBinding().checkInCard.setPossessActivity(activity);
        }
    }
}
