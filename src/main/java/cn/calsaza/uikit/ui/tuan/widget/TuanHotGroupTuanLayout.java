/*
 * Shows a "hot group-buy" section: one featured commodity card with price, original price, join
 * count and up to two user avatars, and a two-column grid below it for the rest of the
 * commodities. setCommodities splits the list between the two parts, and refreshText swaps in
 * server texts or built-in defaults. Clicks on the card or on grid links open pages through the
 * fragment set by setPossessFragment, and the "more" text calls the MoreClickListener.
 */
package cn.calsaza.uikit.ui.tuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.nativeui.server.resp.TuanUserResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;
import cn.calsaza.uikit.ui.tuan.adapter.HotGroupTuanAdapter;
import cn.calsaza.uikit.ui.tuan.adapter.TuanAvatarAdapter;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

import app.search.realm.CurrencyInfo;

import callback2.MoreClickListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 热门拼团组件
 */
public class TuanHotGroupTuanLayout extends NestedScrollView {

    private final Context context;
    /**
     * Read once in the constructor, so later currency changes are not reflected in this view.
     */
    private final String currencySymbol;
    private TextView titleText;
    private TextView subtitleText;
    private TextView moreText;
    private ImageView coverImage;
    private TextView itemTitle;
    private TextView priceText;
    private TextView originalPriceText;
    private RecyclerView avatarList;
    private TextView countText;
    private TextView openTuanText;
    private HotGroupTuanAdapter groupAdapter;
    private TuanAvatarAdapter avatarAdapter;
    private MoreClickListener moreListener;
    /**
     * Format string that takes one integer, the join count, for countText; refreshText can replace
     * it.
     */
    private String countFormat;
    private ShadowLayout itemShadow;
    /**
     * Join count of the featured commodity, kept so refreshText can reformat countText; 0 means
     * nothing has been bound yet.
     */
    private int tuanCount;
    private BaseFragment fragment;

    public TuanHotGroupTuanLayout(@NonNull Context context) {
        this(context, null);
    }

    public TuanHotGroupTuanLayout(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuanHotGroupTuanLayout(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        this.countFormat = this.context.getString(TuanResourceIds.StringRes2.being_tuan_count);

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // Falls back to "¥" when no currency info is stored.
        this.currencySymbol = (null == currencyInfo ? "¥" : currencyInfo.getSymbol());

        this.initView();
    }

    private void initView() {
        this.inflate(this.context, TuanResourceIds.LayoutIds.layout_tuan_hot_group_tuan, this);

        this.moreText = findViewById(TuanResourceIds.ViewIds.tv_more);
        this.moreText.setOnClickListener((v) -> this.onMoreClicked(v));

        this.titleText = findViewById(TuanResourceIds.ViewIds.tv_title);
        this.subtitleText = findViewById(TuanResourceIds.ViewIds.tv_subtitle);

        this.itemShadow = findViewById(TuanResourceIds.ViewIds.shadow_item);
        ImageView header = findViewById(TuanResourceIds.ViewIds.iv_header);
        ImageLoader.loadResourceId(this.context, TuanResourceIds.DrawableRes2.bg_hot_group_header, 20.0F, RoundedCornersTransformation.CornerType.TOP, 22, Color.WHITE, header);

        this.coverImage = findViewById(TuanResourceIds.ViewIds.iv_cover);
        this.itemTitle = findViewById(TuanResourceIds.ViewIds.tv_item_title);
        this.originalPriceText = findViewById(TuanResourceIds.ViewIds.tv_original_price);
        // Strike-through marks the original price as crossed out.
        this.originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.priceText = findViewById(TuanResourceIds.ViewIds.tv_price);
        this.countText = findViewById(TuanResourceIds.ViewIds.tv_tuan_count);
        this.openTuanText = findViewById(TuanResourceIds.ViewIds.tv_open_tuan);

        this.avatarList = findViewById(TuanResourceIds.ViewIds.rv_avatar);
        // Reversed layout, stacked from the end, so the avatars sit against the end edge of the
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, true);
        layoutManager.setStackFromEnd(true);
        this.avatarList.setLayoutManager(layoutManager);
        this.avatarAdapter = new TuanAvatarAdapter(this.context);
        this.avatarList.setAdapter(this.avatarAdapter);

        RecyclerView groupList = findViewById(TuanResourceIds.ViewIds.rv_group);
        // Two-column grid for the remaining commodities; setFullSpan(false) is passed to the
        // adapter before it is attached.
        groupList.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.groupAdapter = new HotGroupTuanAdapter(this.context);
        this.groupAdapter.setFullSpan(false);
        groupList.setAdapter(this.groupAdapter);
        this.groupAdapter.setUrlListener((url) -> this.onUrlClicked(url));
    }

    /**
     * Double-tap guard keyed on moreText.
     */
    private void onMoreClicked(View v) {
        if (CommonUtil.isFastDoubleClick(this.moreText)) {
            return;
        }

        if (null != this.moreListener) {
            this.moreListener.onClickMore();
        }
    }

    private void onUrlClicked(String url) {
        if (null != this.fragment) {
            this.fragment.openLoadPage(url);
        }
    }

    /**
     * Double-tap guard keyed on itemShadow, the featured card's clickable wrapper.
     */
    private void onItemClicked(TuanCommodityItemResp item, View view) {
        if (CommonUtil.isFastDoubleClick(this.itemShadow)) {
            return;
        }

        if (null != this.fragment) {
            this.fragment.openLoadPage(item.getUrl());
        }
    }

    /**
     * A null item hides the whole featured card; otherwise every field is rebound, so nothing from
     * an earlier item is left behind.
     */
    private void bindCommodity(TuanCommodityItemResp item) {
        if (null == item) {
            this.itemShadow.setVisibility(View.GONE);
            return;
        }

        this.itemShadow.setVisibility(View.VISIBLE);

        // Stored before the texts are drawn, so a later refreshText can redraw the count.
        this.tuanCount = item.getTuanCount();

        ImageLoader.loadStringSizedScaled(this.context, item.getCover(), 100.0F, 100.0F, 5.0F, RoundedCornersTransformation.CornerType.ALL, 22, TuanResourceIds.DrawableRes2.placeholder_cover, this.coverImage);
        this.itemTitle.setText(item.getTitle());

        String priceText = ImageUtils.getFormattedStringArgs(this.context, TuanResourceIds.StringRes2.price_format, this.currencySymbol, item.getPinPrice());
        SpannableString ss = new SpannableString(priceText);
        // Shrinks the first character to two-thirds size and the second to half size of the
        // formatted pin price.
        ss.setSpan(new RelativeSizeSpan(0.6667f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.priceText.setText(ss);

        // The same format is reused for the original price.
        priceText = ImageUtils.getFormattedStringArgs(this.context, TuanResourceIds.StringRes2.price_format, this.currencySymbol, item.getPrice());
        ss = new SpannableString(priceText);
        // A relative size of 0 shrinks the character at index 1 to nothing, so it is not shown in
        // the original price.
        ss.setSpan(new RelativeSizeSpan(0.0f), 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.originalPriceText.setText(ss);

        this.countText.setText(String.format(this.countFormat, item.getTuanCount()));

        // With no users the avatar strip is hidden rather than left showing old avatars.
        if (null == item.getTuanUserList() || item.getTuanUserList().isEmpty()) {
            this.avatarList.setVisibility(View.GONE);
        } else {
            // At most two avatars; e.g. users [A, B, C] are picked as [B, A], and the reversed
            // layout manager then shows them A then B in a left-to-right layout.
            int count = Math.min(2, item.getTuanUserList().size());

            List<TuanUserResp> users = new ArrayList<>();
            for (int i = count - 1; i >= 0; --i) {
                users.add(item.getTuanUserList().get(i));
            }

            this.avatarList.setVisibility(View.VISIBLE);
            this.avatarAdapter.refresh(users);
        }

        // The click is bound to this item, replacing the listener from any earlier bind.
        this.itemShadow.setOnClickListener((v) -> this.onItemClicked(item, v));
    }

    /**
     * The first commodity goes to the featured card and the rest to the grid; a single-item list
     * gives the grid an empty sub-list.
     */
    public void setCommodities(List<TuanCommodityItemResp> commodities) {
        if (null == commodities || commodities.isEmpty()) {
            this.bindCommodity(null);
            this.groupAdapter.refresh(null);
        } else {
            this.bindCommodity(commodities.get(0));
            // subList is a view over the caller's list, not a separate copy.
            this.groupAdapter.refresh(commodities.subList(1, commodities.size()));
        }
    }

    public void refreshText(TextSiteConfigResp resp) {
        if (null != this.titleText) {
            this.titleText.setText(null == resp ? context.getString(TuanResourceIds.StringRes2.hot_group_tuan) : resp.getTextHotGroupTuan());
        }

        if (null != this.subtitleText) {
            this.subtitleText.setText(null == resp ? context.getString(TuanResourceIds.StringRes2.group_tuan_ad) : resp.getTextGroupTuanAd());
        }

        if (null != this.moreText) {
            this.moreText.setText(null == resp ? context.getString(TuanResourceIds.StringRes2.view_more) : resp.getTextViewMore());
        }

        if (null != this.openTuanText) {
            this.openTuanText.setText(null == resp ? context.getString(TuanResourceIds.StringRes2.open_tuan) : resp.getTextOpenTuan());
        }

        // The format is replaced even when the count is not redrawn, so the next bindCommodity
        // uses the new text.
        this.countFormat = (null == resp ? this.context.getString(TuanResourceIds.StringRes2.being_tuan_count) : resp.getTextBeingTuanCount());

        // Skipped before any commodity with a non-zero count is bound, so countText is not filled
        // with a 0 count.
        if (0 != this.tuanCount) {
            if (null != this.countText) {
                this.countText.setText(String.format(this.countFormat, this.tuanCount));
            }
        }

        if (null != this.groupAdapter) {
            this.groupAdapter.refreshText(resp);
        }
    }

    public void setOnClickMoreListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
