/*
 * Builds the order card: margins, a white rounded background, an optional title, an optional
 * "more" row and a grid of order items. bindCard hides the card when the response is null or when
 * the stored app config has the review flag on. Item clicks and the more row open pages through
 * the activity passed to setPossessActivity. setOrderCounts and refreshText act on the adapter
 * that bindCard creates, so calling them before bindCard changes nothing.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MineOrderCardResp;
import cn.calsaza.nativeui.server.resp.MyOrderInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineOrderCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineOrderInfoAdapter;

import java.util.List;

import res.AppResources;

/** 我的-订单卡片 */
public class MineOrderCardView extends BaseBindingView<ViewMineOrderCardBinding> {

    public MineOrderCardView(@NonNull Context context) {
        super(context);
    }

    public MineOrderCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineOrderCardView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineOrderCardBinding createBinding() {
        return ViewMineOrderCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Recreated on every bindCard that gets past the visibility checks; null before that.
     */
    private MineOrderInfoAdapter adapter;

    /**
     * Host for opening item and more links; a null host means clicks do nothing.
     */
    private BaseActivity possessActivity;

    @Override
    public void initView() {
        super.initView();
    }

    public void bindCard(MineOrderCardResp info) {

        if (getBinding() == null) {
            return;
        }

        if (info == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // Defaults to showing when no app config is stored; the card is hidden only when a config
        // exists and its review flag is on.
        boolean isShowOrder = true;

        if (appConfigModel != null){
            isShowOrder = !appConfigModel.isTurnOnAppReview();
        }

        if (isShowOrder){
            getBinding().getRoot().setVisibility(VISIBLE);
        }else {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        // Requires the root's LayoutParams to be MarginLayoutParams. The response values are
        // converted from dp, and one horizontal value is used for both left and right margins.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getBinding().getRoot().getLayoutParams();
        lp.topMargin = DensityUtil.toPx(context, info.getLayoutMarginTop());
        lp.leftMargin = DensityUtil.toPx(context, info.getLayoutHorizontalMargin());
        lp.rightMargin = DensityUtil.toPx(context, info.getLayoutHorizontalMargin());

        // 圆角
        GradientDrawable bg = ImageUtils.createColorRoundRect(context, "#ffffff", 0, "", info.getLayoutCornerRadius());
        getBinding().layoutOrderCard.setBackground(bg);

        // 标题
        boolean isShowTitle = info.isShowOrderTitle();
        // The text is set even when the title container is hidden below.
        getBinding().tvOrderTitle.setText(info.getOrderTitle());
        String titleColor = info.getOrderTitleColor();
        // An empty colour keeps whatever colour the view already had; a non-empty string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(titleColor)) {
            getBinding().tvOrderTitle.setTextColor(Color.parseColor(titleColor));
        }

        // 标题容器
        getBinding().layoutOrderTitle.setVisibility(isShowTitle ? VISIBLE : GONE);

        // 间距
        ViewGroup.MarginLayoutParams itemLp = (ViewGroup.MarginLayoutParams) getBinding().rvOrder.getLayoutParams();
        // Without a title the grid gets a 22dp top margin; with a title it sits directly under it.
        // setLayoutParams applies the change.
        itemLp.topMargin = isShowTitle ?  0 : DensityUtil.toPx(context, 22);
        getBinding().rvOrder.setLayoutParams(itemLp);

        // 查看全部
        if (info.getMoreShowType() != 0) {
            getBinding().layoutMore.setVisibility(GONE);
        } else {
            getBinding().layoutMore.setVisibility(VISIBLE);

            // 内容
            getBinding().tvMore.setText(info.getMoreText());
            String moreTextColor = info.getMoreTextColor();
            if (!TextUtils.isEmpty(moreTextColor)) {
                getBinding().tvMore.setTextColor(Color.parseColor(moreTextColor));
                // The arrow is tinted with the same colour as the more text; with no colour a null
                // tint is passed.
                getBinding().ivMoreArrow.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.drawable.icon_mine_more_arrow, moreTextColor));
            } else {
                getBinding().ivMoreArrow.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.drawable.icon_mine_more_arrow, null));
            }

            // 箭头
            getBinding().ivMoreArrow.setVisibility(info.isShowMoreArrow() ? VISIBLE : GONE);
        }

        // Attached even when the row is hidden; the lambda captures this bind's info, so a later
        // bind replaces the link used.
        getBinding().layoutMore.setOnClickListener(v -> onMoreClick(info, v));

        List<MineOrderCardResp.OrderItemInfo> btnInfoList = info.getShowOrderItemInfoWithAllList();
        // A null list counts as 0 items. The column count never drops below 3, which also keeps
        // GridLayoutManager from getting a zero span count, which it rejects. For example, 2 items
        // give 3 columns with one empty slot, and 5 items give 5 columns.
        int spanCount = btnInfoList != null ? btnInfoList.size() : 0;
        getBinding().rvOrder.setLayoutManager(new GridLayoutManager(context, Math.max(3, spanCount)));
        this.adapter = new MineOrderInfoAdapter(context, info);
        getBinding().rvOrder.setAdapter(adapter);
        adapter.setOnClickItemListener(this::openDetail);
        adapter.refresh(btnInfoList);
    }

    private void onMoreClick(MineOrderCardResp info, View v) {

        if (getBinding() == null) {
            return;
        }

        // Drops a tap that follows the previous one too quickly, using layoutMore as the debounce
        // key.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutMore)) {
            return;
        }

        // Needs both a host and a non-empty link; otherwise the tap is ignored.
        if (possessActivity != null && !TextUtils.isEmpty(info.getMoreLink())) {
            possessActivity.openDetailPage(info.getMoreLink());
        }
    }

    /**
     * Only the url from the adapter callback is used; index and type are ignored.
     */
    private void openDetail(int index, int type, String url) {
        if (this.possessActivity != null) {
            possessActivity.openDetailPage(url);
        }
    }

    /**
     * Pushes seven badge counts by key to the current adapter. A null response sets every badge to
     * 0, and calling this before bindCard does nothing.
     */
    public void setOrderCounts(MyOrderInfoResp counts) {
        // 徽章
        if (adapter != null) {
            adapter.updateBadgeCount(
                    "daifukuan", counts == null ? 0 : counts.getDaifukuanCount());

            adapter.updateBadgeCount(
                    "daixiaofei", counts == null ? 0 : counts.getDaixiaofeiCount());

            adapter.updateBadgeCount(
                    "daifahuo", counts == null ? 0 : counts.getDaifahuoCount());

            adapter.updateBadgeCount(
                    "daishouhuo", counts == null ? 0 : counts.getDaishouhuoCount());

            adapter.updateBadgeCount(
                    "daipingjia", counts == null ? 0 : counts.getDaipingjiaCount());

            adapter.updateBadgeCount(
                    "daifenxiang", counts == null ? 0 : counts.getDaifenxiangCount());

            adapter.updateBadgeCount(
                    "tuikuanshouhou", counts == null ? 0 : counts.getTuikuanshouhouCount());
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Same cached-config path as the other member cards: reads the site config and hands it to
        // refreshText.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfigResp);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (adapter != null) {
            adapter.refreshText(textSiteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
