/*
 * Displays a special-offer card on the takeout home page: a header with title, subtitle and a
 * view-all label, over a four-column grid of offers. The grid replaces a placeholder image once
 * offers arrive. Item taps and the view-all tap both go out through one link listener: an item
 * sends its own URL, and view-all sends the header link plus a fixed page suffix. Changes in the
 * card's size are forwarded to a separate listener. The view-all label is resolved in
 * initConfigBeforeView and applied in initView, so that order is needed.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TakeoutSpecialOfferInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.adapter.TakeoutSpecialOfferAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 外卖首页 - 专题优惠布局
 * <pre>
 *  |---------------------|
 *  | 标题          查看全部>
 *  |---------------------|
 *  |           |         |
 *  |           |         |
 *  |           |         |
 *  |---------------------|
 * </pre>
 * <p>
 */
public class TakeOutSpecialOfferLayout extends BaseScrollView {
    private ImageView icon;
    private TextView titleText;
    private TextView subtitleText;
    private TextView viewAllText;
    private RecyclerView recyclerView;
    private TakeoutSpecialOfferAdapter adapter;
    /**
     * Read only once, in initView.
     */
    private String allText;
    /**
     * Receives every outgoing link, both from offer items and from view all.
     */
    private callback2.OnCommodityClickListener linkListener;//优惠券点击监听
    private OnSizeChangeListener sizeListener;

    public TakeOutSpecialOfferLayout(@NonNull Context context) {
        super(context);
    }

    public TakeOutSpecialOfferLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeOutSpecialOfferLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        // Falls back to the bundled string when no site config is cached.
        allText = config == null ? context.getString(TakeoutResources.StringRes2.text_all) : config.getTextAll();
    }

    @Override
    public void initView() {
        View view = View.inflate(context, TakeoutResources.LayoutIds.layout_takeout_special_offer, this);
        icon = (ImageView) findChildView(view, TakeoutResources.ViewIds.iv_special_offer_placeholder);
        titleText = (TextView) findChildView(view, TakeoutResources.ViewIds.tv_special_offer_title);
        subtitleText = (TextView) findChildView(view, TakeoutResources.ViewIds.tv_special_offer_subtitle);
        viewAllText = (TextView) findChildView(view, TakeoutResources.ViewIds.tv_special_offer_all);
        viewAllText.setText(allText);//设置查看全部
        recyclerView = (RecyclerView) findChildView(view, TakeoutResources.ViewIds.rv_special_offer);
        // Four offers per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context).G(PaintFactory.createColorResPaint(context, TakeoutResources.ColorResources.special_offer_divider, 14f)).Y();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new TakeoutSpecialOfferAdapter(context);
        recyclerView.setAdapter(adapter);
        // Item taps arrive with group and child positions plus the offer. Only the offer's URL is
        // passed on.
        adapter.setOnClickItemListener(this::onItemClicked);
    }

    /**
     * 点击优惠商品
     *
     * @param groupIndex
     * @param childIndex
     * @param resp
     */
    private void onItemClicked(int groupIndex, int childIndex, TakeoutSpecialOfferInfoResp resp) {
        // Forwards the offer's URL unchanged.
        if (linkListener != null) {
            linkListener.onClickLink(resp.getUrl());
        }
    }

    /**
     * 设置头部卡片
     */
    public void bindHeader(String specialLink, String title, String subTitle) {
        // An empty link skips the whole header: title and subtitle keep their previous text, and
        // view all gets no click handler.
        if (TextUtils.isEmpty(specialLink)) {
            return;
        }
        // Each call replaces the view-all handler so it captures the latest link.
        viewAllText.setOnClickListener(view -> onViewAllClicked(specialLink, view)); //查看全部
        titleText.setText(title);// 优惠标题
        subtitleText.setText(subTitle);// 副标题
    }

    /**
     * 查看全部
     *
     * @param specialLink
     * @param view
     */
    private void onViewAllClicked(String specialLink, View view) {
        // Quick repeat taps on view all are dropped.
        if (CommonUtil.isFastDoubleClick(viewAllText)) {
            return;
        }
        if (linkListener != null) {
            // The list page is the header link plus a fixed suffix, so a link L becomes
            // L/youhui_list.html. A trailing slash on the link is not removed.
            linkListener.onClickLink(specialLink + "/youhui_list.html");
        }
    }

    /**
     * 设置列表内容
     *
     * @param offers
     */
    public void setOffers(List<TakeoutSpecialOfferInfoResp> offers) {
        // Ignored until initView has created the adapter.
        if (adapter == null) {
            return;
        }
        adapter.refresh(offers);
        // The first list swaps the placeholder for the grid. Later calls only refresh the adapter.
        hideIconShowList();
    }

    /**
     * 仅显示列表
     */
    private void hideIconShowList() {
        if (icon == null) {
            return;
        }
        // Once the icon is GONE, later calls return here, so the grid's visibility is set only
        // once.
        if (GONE == icon.getVisibility()) {
            return;
        }
        icon.setVisibility(GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }


    /**
     * 尺寸变化
     *
     * @param w
     * @param h
     * @param oldw    Old width of this view.
     * @param oldh    Old height of this view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Notifies after the base handling, passing the new size and then the old size. The
        // listener's viewWidth and viewHeight receive oldw and oldh.
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeListener != null) {
            sizeListener.onLayoutSizeChanged(w, h, oldw, oldh);
        }
    }

    /**
     * 设置优惠券点击监听
     *
     * @param linkListener
     */
    public void setOnClickLinkListener(callback2.OnCommodityClickListener linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * 设置尺寸变化监听
     *
     * @param sizeListener
     */
    public void setOnSizeChangeListener(OnSizeChangeListener sizeListener) {
        // Only one listener is kept, and a later call replaces it.
        this.sizeListener = sizeListener;
    }

    public interface OnSizeChangeListener {
        /**
         * 尺寸变化
         *
         * @param width     Current width of this view.
         * @param height    Current height of this view.
         * @param viewWidth Old width of this view.
         * @param viewHeight Old height of this view.
         */
        void onLayoutSizeChanged(int width, int height, int viewWidth, int viewHeight);
    }
}
