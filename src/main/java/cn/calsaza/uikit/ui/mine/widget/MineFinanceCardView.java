/*
 * Renders the assets card of the "Mine" page. The backend card config picks which finance options
 * to show, the title and "more" link, and the background. Member values are pushed in afterwards.
 * bindFinanceCard filters the options by the configured ID list, chooses a horizontal list or a
 * grid, and creates the adapter. Because bindMemberInfo and refreshText only act once that adapter
 * exists, they must come after bindFinanceCard. The card is hidden when the config is null or when
 * the app config turns on app review.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineFinanceCardResp;
import cn.calsaza.nativeui.server.resp.MineFinanceOption;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineFinanceCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineFinanceInfoAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 我的页面财产卡片视图。
 */
public class MineFinanceCardView extends BaseBindingView<ViewMineFinanceCardBinding> {
    /**
     * Activity used for every link this card opens. While it is null, clicks do nothing.
     */
    private BaseActivity activity;

    // 财产项适配器。
    private MineFinanceInfoAdapter infoAdapter;

    public MineFinanceCardView(@NonNull Context context) {
        super(context);
    }

    public MineFinanceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineFinanceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 查看更多跟随后台配置的页面链接。
    private void onMoreClick(MineFinanceCardResp cardResp, View view) {
        // cardResp is the config captured when the listener was set, so the link comes from the
        // latest bind.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().moreContainer)) {
            return;
        }
        if (activity != null && !TextUtils.isEmpty(cardResp.getMoreLink())) {
            activity.openDetailPage(cardResp.getMoreLink());
        }
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    // 点击财产项打开对应链接。
    private void onItemLinkClick(int position, int count, String link) {
        if (activity != null) {
            activity.openDetailPage(link);
        }
    }

    /**
     * Asks the adapter to recompute item width for each of the four finance codes that
     * bindMemberInfo also updates.
     */
    private void loadItemCounts() {
        infoAdapter.refreshItemWidthByCode("quan");
        infoAdapter.refreshItemWidthByCode("point");
        infoAdapter.refreshItemWidthByCode("money");
        infoAdapter.refreshItemWidthByCode("bonus");
    }
    /**
     * Width-change callback from the adapter. It posts loadItemCounts 200 ms later only while the
     * RecyclerView is computing layout. At any other time it does nothing.
     */
    private void scheduleItemsRefresh() {
        if (getBinding() == null) {
            return;
        }
        if (getBinding().rvFinance.isComputingLayout()) {
            postDelayed(this::loadItemCounts, 200L);
        }
    }

    @Override
    protected ViewMineFinanceCardBinding createBinding() {
        return ViewMineFinanceCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindMemberInfo(MemberBasicInfoResp memberInfo) {
        if (infoAdapter != null) {
            // Each value is matched by code in the adapter. A null member sets all four to "0".
            // Before bindFinanceCard has run there is no adapter, so this is a no-op.
            infoAdapter.updateFinanceValue("point", memberInfo == null ? "0" : memberInfo.getPoint());
            infoAdapter.updateFinanceValue("money", memberInfo == null ? "0" : memberInfo.getMoney());
            infoAdapter.updateFinanceValue("quan", memberInfo == null ? "0" : memberInfo.getQuanCount());
            infoAdapter.updateFinanceValue("bonus", memberInfo == null ? "0" : memberInfo.getBonus());
        }
    }

    public void bindFinanceCard(MineFinanceCardResp cardResp, @NonNull List<MineFinanceOption> finances) {
        if (getBinding() == null) {
            return;
        }
        if (cardResp == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // A missing app config counts as review being off.
        boolean isAppReview = appConfigModel != null && appConfigModel.isTurnOnAppReview();
        if (isAppReview) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        // Visibility is restored here, so a card hidden by an earlier bind shows again.
        getBinding().getRoot().setVisibility(VISIBLE);
        // Margins are set on the root's own layout params, which assumes the parent gives
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        cardParams.topMargin = DensityUtil.dpToPx(context, cardResp.getLayoutMarginTop());
        cardParams.leftMargin = DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin());
        cardParams.rightMargin = DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin());

        boolean isShowFinanceTitle = cardResp.isShowFinanceTitle();
        getBinding().tvFinanceTitle.setText(cardResp.getFinanceTitle());
        String titleColor = cardResp.getFinanceTitleColor();
        if (!TextUtils.isEmpty(titleColor)) {
            // Config colors are parsed only when present. A non-empty but malformed value makes
            // Color.parseColor throw.
            getBinding().tvFinanceTitle.setTextColor(Color.parseColor(titleColor));
        }
        getBinding().titleContainer.setVisibility(isShowFinanceTitle ? VISIBLE : GONE);

        getBinding().tvMore.setText(cardResp.getMoreText());
        String moreTextColor = cardResp.getMoreTextColor();
        if (!TextUtils.isEmpty(moreTextColor)) {
            getBinding().tvMore.setTextColor(Color.parseColor(moreTextColor));
        }
        ImageUtils.tintImageViewFromHex(getBinding().ivMoreArrow, moreTextColor);
        getBinding().ivMoreArrow.setVisibility(cardResp.isShowMoreArrow() ? VISIBLE : GONE);
        getBinding().moreContainer.setVisibility(cardResp.isShowMore() ? VISIBLE : GONE);
        getBinding().moreContainer.setOnClickListener(view -> onMoreClick(cardResp, view));

        // 只保留后台配置中要显示的财产项。
        String showItems = cardResp.getFinanceShowItemIds();
        // The ID list is split on any run of non-digits. For example, "1,3;5" gives ["1","3","5"],
        // and an empty config keeps nothing.
        List<String> showIds = TextUtils.isEmpty(showItems) ? new ArrayList<>() : Arrays.asList(showItems.split("\\D+"));
        List<MineFinanceOption> showFinances = new ArrayList<>();
        if (!finances.isEmpty()) {
            // Null options are skipped. The kept items follow the order of finances, not the order
            // of the configured IDs.
            for (MineFinanceOption finance : finances) {
                if (finance == null) {
                    continue;
                }
                if (showIds.contains(String.valueOf(finance.getId()))) {
                    showFinances.add(finance);
                }
            }
        }
        // At least 1 is used so an empty selection still gives a valid span count, because
        // GridLayoutManager rejects counts below 1.
        int itemCount = Math.max(1, showFinances.size());
        // A known screen width selects a horizontal linear list, otherwise a grid with one column
        // per item. The same item count goes to the adapter either way, with a flag telling which
        // layout is in use.
        if (AppPreferenceUtils.getScreenWidth(context) > 0) {
            getBinding().rvFinance.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            infoAdapter = new MineFinanceInfoAdapter(context, cardResp, true, itemCount);
        } else {
            getBinding().rvFinance.setLayoutManager(new GridLayoutManager(context, itemCount));
            infoAdapter = new MineFinanceInfoAdapter(context, cardResp, false, itemCount);
        }
        getBinding().rvFinance.setAdapter(infoAdapter);
        // Listeners are attached before refresh so the first items are bound with click and width
        // handling in place.
        infoAdapter.setOnClickItemListener(this::onItemLinkClick);
        infoAdapter.setWidthChangeListener(this::scheduleItemsRefresh);
        if (infoAdapter != null) {
            infoAdapter.refresh(showFinances);
        }

        // 背景支持纯色圆角与后台图片，圆角尺寸由后台配置提供。
        if (cardResp.isBgImage()) {
            // For the image background, center-crop runs before the rounded-corner transform,
            // whose radius is converted to pixels first.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCornersTransformation(
                            DensityUtil.dpToPx(context, cardResp.getLayoutCornerRadius()),
                            0,
                            RoundedCornersTransformation.CornerType.ALL));
            ImageLoader.loadStringWithListener(context, cardResp.getLayoutBgImage(), options, null, getBinding().ivBg);
        } else {
            // For the color background, the corner radius is passed as configured, without the
            // dpToPx step used in the image branch.
            getBinding().ivBg.setImageDrawable(ImageUtils.createColorRoundRect(context,
                    cardResp.getLayoutBgColor(),
                    0.0F,
                    "",
                    cardResp.getLayoutCornerRadius()
            ));
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp site) {
        // Text only reaches the adapter once bindFinanceCard has created it.
        if (infoAdapter != null) {
            infoAdapter.refreshText(site);
        }
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
