/*
 * Builds the bargain section: a pager of bargain cards with an empty-text fallback, a flipper that
 * cycles masked-name notices, and a title with an All button. setItems turns responses into
 * BargainCard pages and hides the loading view, and setNotices rebuilds the flipper's cards.
 * refreshText pushes site text to the labels, to the loading view and to every card bound so far.
 * Card and All clicks go to the BargainListener set through setOnClickMallBargainListener.
 * setItems, setNotices and refreshText use views that initView looks up, so initView has to run
 * first.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.mall.card.BargainCard;
import app.mall.card.MaskedNameCard;
import callback2.AllClickCallback;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MallBargainBingeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.BannerPagerAdapter;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商城 砍价部分
 */
public class MallBargainBingeView extends BaseView {
    /**
     * Cards from the latest bindItems call, kept so refreshText can relabel them.
     */
    private final List<BargainCard> items = new ArrayList<>();
    private ViewFlipper flipper;
    private TextView titleText;
    private TextView allButton;
    private LoadingView loadingView;
    private TextView emptyText;
    private ViewPager pager;
    private BargainListener listener;

    public MallBargainBingeView(@NonNull Context context) {
        super(context);
    }

    public MallBargainBingeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallBargainBingeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts only while the loading view is still shown, so the first setItems call swaps the
     * loading view for the pager and later calls leave visibility to bindItems.
     */
    private void showContent() {
        if (loadingView == null) {
            return;
        }
        if (View.GONE == loadingView.getVisibility()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (pager != null) {
            pager.setVisibility(VISIBLE);
        }
    }

    private void onAllClick(View view) {
        // Repeat taps that CommonUtil.isFastDoubleClick reports for the button are dropped before
        // they reach the listener.
        if (CommonUtil.isFastDoubleClick(allButton)) {
            return;
        }
        if (listener != null) {
            listener.onAllClick();
        }
    }

    /**
     * Only the item's id reaches the listener; the link reported by the card is not used.
     */
    private void onItemClick(MallBargainBingeResp item, String link) {
        if (this.listener != null) {
            this.listener.onItemSelected(item.getId());
        }
    }

    // [start] item adapter
    private void bindItems(List<MallBargainBingeResp> results) {
        // Clearing first means a null or empty result also drops the old cards, so refreshText no
        // longer relabels them.
        items.clear();
        if (results == null || results.isEmpty()) {
            pager.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
            return;
        }

        emptyText.setVisibility(GONE);
        pager.setVisibility(VISIBLE);
        // More than one result shows the All button and sets 83 dp of end padding; a single result
        // hides the button and uses 10 dp.
        allButton.setVisibility(results.size() > 1 ? VISIBLE : GONE);
        pager.setPaddingRelative(
                pager.getPaddingStart(),
                pager.getPaddingTop(),
                DensityUtil.dp2px(context, results.size() <= 1 ? 10 : 83),
                pager.getPaddingBottom()
        );

        final List<View> bargainViews = new ArrayList<>();
        for (final MallBargainBingeResp item : results) {
            // Null entries are skipped and get no page.
            if (item == null) {
                continue;
            }
            // The card is told whether the list holds at most one entry.
            final BargainCard bargainCard = new BargainCard(context, item, results.size() <= 1);
            bargainCard.setListener(link -> onItemClick(item, link));
            items.add(bargainCard);
            bargainViews.add(bargainCard.getRootView());
        }

        // A new adapter on each call replaces all pages at once.
        final BannerPagerAdapter adapter = new BannerPagerAdapter();
        pager.setAdapter(adapter);
        adapter.setViews(bargainViews);
    }
    // [end] item adapter

    public void setItems(List<MallBargainBingeResp> results) {
        bindItems(results);
        showContent();
    }

    // [start] notice
    public void setNotices(Activity activity, List<String> names) {
        // A missing or destroyed activity returns without touching the flipper, so the previous
        // notices stay as they were.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (names == null || names.isEmpty()) {
            flipper.setVisibility(View.GONE);
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
            return;
        }

        flipper.setVisibility(View.VISIBLE);
        // Flipping is stopped before the children are swapped and is restarted only after all the
        // new cards are added.
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();

        for (String name : names) {
            // Each notice card is built with the activity as its context, not this view's context.
            final MaskedNameCard maskedNameCard = new MaskedNameCard(activity, name);
            final View card = maskedNameCard.getRootView();
            flipper.addView(card);
        }
        flipper.startFlipping();
    }
    // [end] notice

    public void startFlipper() {
        if (flipper != null) {
            flipper.startFlipping();
        }
    }

    public void stopFlipper() {
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    // [start] from BaseView
    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        final View view = View.inflate(context, MallResources.LayoutIds.layout_mall_bargain_binge, this);
        flipper = getView(view, MallResources.ViewIds.bargain_notice_flipper);
        // Auto start is off, so the flipper cycles only after setNotices or startFlipper,
        // advancing every 3000 ms.
        flipper.setAutoStart(false);
        flipper.setFlipInterval(3000);
        final ImageView iconImageView = getView(view, MallResources.ViewIds.bargain_icon);
        ImageLoader.loadResourceId(
                context, MallResources.DrawableRes2.ic_bargain, 13, RoundedCornersTransformation.CornerType.ALL, 23, Color.WHITE, iconImageView
        );
        // title & button
        titleText = getView(view, MallResources.ViewIds.bargain_title);
        allButton = getView(view, MallResources.ViewIds.bargain_all);
        allButton.setOnClickListener(v -> onAllClick(v));
        // loading & empty
        loadingView = getView(view, MallResources.ViewIds.bargain_loading);

        emptyText = getView(view, MallResources.ViewIds.bargain_empty);

        pager = getView(view, MallResources.ViewIds.bargain_pager);
        // The pager puts 10 dp between pages and keeps up to three pages alive on each side.
        pager.setPageMargin(DensityUtil.dp2px(context, 10));
        pager.setOffscreenPageLimit(3);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // For each label, a null response falls back to the bundled string resources; the cards
        // receive the response as it is.
        titleText.setText(
                siteConfigResp == null ? context.getString(MallResources.StringIds.text_bargain_kuang_huan) : siteConfigResp.getTextBargainKuangHuan()
        );
        allButton.setText(
                siteConfigResp == null ? context.getString(MallResources.StringIds.all) : siteConfigResp.getAll()
        );
        loadingView.refreshText(siteConfigResp);
        emptyText.setText(
                siteConfigResp == null ? context.getString(MallResources.StringIds.text_no_data) : siteConfigResp.getTextNoData()
        );

        if (items == null || items.isEmpty()) {
            return;
        }

        for (BargainCard bargainCard : items) {
            if (bargainCard == null) {
                continue;
            }
            bargainCard.bindSiteText(siteConfigResp);
        }
    }
    // [end] from BaseView

    public void setOnClickMallBargainListener(BargainListener listener) {
        this.listener = listener;
    }

    /**
     * onAllClick comes from AllClickCallback and is called for the All button, while
     * onItemSelected receives the id of a tapped card.
     */
    public interface BargainListener extends AllClickCallback {
        /**
         * 列表 item 点击回调
         *
         * @param id item id
         */
        void onItemSelected(String id);
    }
}
