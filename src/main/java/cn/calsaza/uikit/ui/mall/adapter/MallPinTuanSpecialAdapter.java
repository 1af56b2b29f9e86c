/*
 * Lists group-buy special items in a RecyclerView, binding each item's cover, prices, participant
 * count, sales text and in-store label, and shows a single no-data row while the list is empty.
 * Display strings start from app resources and can be replaced later by refreshText, which rebinds
 * every row. refresh clears the list and hands the new page to addItems. Taps pass a double-click
 * guard and then go to the listener set by setOnClickItemListener, which receives the item's URL.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.search.realm.CurrencyInfo;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MallPinTuanSpecialResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

/**
 * 拼团专题 - 拼团列表
 */
public class MallPinTuanSpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ListRefreshable<MallPinTuanSpecialResp> {
  /**
   * Backing list; while it is empty the adapter still reports one row, the no-data placeholder.
   */
  private final List<MallPinTuanSpecialResp> items = new ArrayList<>();
  private final Context context;
  /**
   * 无数据提示文本
   */
  private String noDataText;
  /**
   * 已拼销量提示文本。%s主要用于替代数值。
   */
  private String saleCountFormat;
  /**
   * 成团人数提示文本
   */
  private String numberOfTuanFormat;
  /**
   * 销量为零时显示的热拼提示文本。
   */
  private String noSaleText;
  /**
   * 到店提示文本
   */
  private String daoDianText;
  /**
   * Fixed at construction; refreshText leaves it unchanged.
   */
  private final String currencySymbol;
  /**
   * Receives the tapped position, code 0 and the item URL; while null, taps do nothing.
   */
  private CodedResultListener<String> clickItemListener;

  public MallPinTuanSpecialAdapter(Context context) {
    this.context = context;

    this.noDataText = context.getString(MallResources.StringIds.no_data);
    this.saleCountFormat = context.getString(MallResources.StringIds.count_of_has_pin);
    this.numberOfTuanFormat = context.getString(MallResources.StringIds.number_of_tuan);
    this.noSaleText = context.getString(MallResources.StringIds.in_hot_pin);
    this.daoDianText = context.getString(MallResources.StringIds.dao_dian);
    CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
    // Falls back to "¥" when no currency has been stored.
    this.currencySymbol = currency == null ? "¥" : currency.getSymbol();
  }

  @Override
  public int getItemCount() {
    // An empty list still yields one row so the no-data placeholder can be shown.
    return items.isEmpty() ? 1 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Non-empty rows use their own position as view type, so RecyclerView only reuses a holder for
    // the same position; -1 marks the placeholder, and onCreateViewHolder treats every other type
    // as an item card.
    return items.isEmpty() ? -1 : position;
  }

  public void addItems(List<MallPinTuanSpecialResp> items) {
    // With nothing to add, the list stays as it is; if it is also empty, the placeholder row is
    // announced as inserted, which restores it after refresh has removed every previous row.
    if (items == null || items.isEmpty()) {
      if (this.items.isEmpty()) {
        notifyItemInserted(0);
      }
      return;
    }
    this.items.addAll(items);
    // New rows start where the old list ended: with 6 items already and 4 added, the announced
    // range is positions 6 to 9.
    notifyItemRangeInserted(this.items.size() - items.size(), items.size());
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (-1 == viewType) {
      View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.view_no_data, parent, false);
      return new NoDataHolder(view);
    }
    View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.recycler_item_mall_pin_tuan_special, parent, false);
    return new SpecialPinTuanHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The placeholder row only receives the current no-data text.
    if (-1 == getItemViewType(position)) {
      NoDataHolder noDataHolder = (NoDataHolder) holder;
      noDataHolder.textView.setText(this.noDataText);
      return;
    }

    SpecialPinTuanHolder specialPinTuanHolder = (SpecialPinTuanHolder) holder;
    // A null entry is skipped, leaving the holder's views as they were.
    MallPinTuanSpecialResp item = this.items.get(position);
    if (item == null) {
      return;
    }
    // Loads the cover scaled to 85 by 85 with all corners rounded, showing the group-buy
    // placeholder drawable until the image arrives.
    ImageLoader.loadStringSizedScaled(this.context,
        item.getCover(),
        85f, 85f, 5f, RoundedCornersTransformation.CornerType.ALL, 22, MallResources.DrawableRes2.placeholder_pin_tuan_cover,
        specialPinTuanHolder.coverImage);
    specialPinTuanHolder.setPriceText(this.currencySymbol, item.getSpecialPrice(), item.getOriginalPrice());
    specialPinTuanHolder.daoDianView.setText(this.daoDianText);
    // The in-store label keeps its text but is GONE, taking no space, for items that are not
    // in-store.
    specialPinTuanHolder.daoDianView.setVisibility(item.isDaoDian() ? View.VISIBLE : View.GONE);
    // The participant count fills the format's placeholder.
    specialPinTuanHolder.numberOfTuanView.setText(String.format(this.numberOfTuanFormat, item.getNumberOfTuan()));
    // Zero or negative sales show the hot text instead of a count; a value of 0 shows noSaleText,
    // while 15 fills the sale-count format.
    if (item.getSaleCountValue() <= 0) {
      specialPinTuanHolder.saleCountView.setText(this.noSaleText);
    } else {
      specialPinTuanHolder.saleCountView.setText(String.format(this.saleCountFormat, item.getSaleCount()));
    }
    // The lambda captures the position and item from bind time and passes them on when tapped.
    specialPinTuanHolder.itemView.setOnClickListener(v -> onItemClick(specialPinTuanHolder, position, item, v));
  }

  private void onItemClick(SpecialPinTuanHolder holder, int position, MallPinTuanSpecialResp item, View view) {
    // Taps that come too soon after a previous one on the same view are dropped.
    if (CommonUtil.isFastDoubleClick(holder.itemView)) {
      return;
    }
    if (this.clickItemListener != null) {
      this.clickItemListener.onResult(position, 0, item.getUrl());
    }
  }

  /**
   * 刷新
   *
   * @param items 数据源
   */
  @Override
  public void refresh(List<MallPinTuanSpecialResp> items) {
    // Counted before clearing, so an empty adapter's placeholder row is removed as well (prevCount
    // is 1).
    int prevCount = getItemCount();
    if (!this.items.isEmpty()) {
      this.items.clear();
    }
    if (prevCount > 0) {
      notifyItemRangeRemoved(0, prevCount);
    }
    // addItems then announces either the new rows or, for an empty page, the placeholder again.
    addItems(items);
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp siteConfig) {
    // Replaces every display string; the currency symbol is not part of the site config.
    this.noDataText = siteConfig.getTextNoData();
    this.daoDianText = siteConfig.getTextDaoDian();
    this.numberOfTuanFormat = siteConfig.getTextNumberOfTuan();
    this.saleCountFormat = siteConfig.getTextCountOfHasPin();
    this.noSaleText = siteConfig.getTextInHotPin();

    // Every row, placeholder included, is rebound so the new strings appear.
    int itemCount = getItemCount();
    if (itemCount > 0) {
      notifyItemRangeChanged(0, itemCount);
    }
  }

  @Override
  public void updateExposure(Map<MallPinTuanSpecialResp, Boolean> exposure) {
    // NOOP
  }

  public void setOnClickItemListener(CodedResultListener<String> listener) {
    this.clickItemListener = listener;
  }

  /**
   * Looks up the card's views once per inflation.
   */
  static class SpecialPinTuanHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final ImageView coverImage;
    private final TextView daoDianView;
    private final TextView numberOfTuanView;
    private final TextView priceView;
    private final TextView originalPriceView;
    private final TextView saleCountView;

    SpecialPinTuanHolder(@NonNull View itemView) {
      super(itemView);

      this.itemView = itemView;
      coverImage = itemView.findViewById(MallResources.ViewIds.iv_cover);
      daoDianView = itemView.findViewById(MallResources.ViewIds.tv_dao_dian);
      numberOfTuanView = itemView.findViewById(MallResources.ViewIds.tv_number_of_tuan);
      priceView = itemView.findViewById(MallResources.ViewIds.tv_price);
      originalPriceView = itemView.findViewById(MallResources.ViewIds.tv_original_price);
      // setPaintFlags replaces the whole flag set, leaving anti-aliasing plus strike-through so
      // the original price is drawn crossed out.
      originalPriceView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
      saleCountView = itemView.findViewById(MallResources.ViewIds.tv_sale_count);
    }

    public void setPriceText(String currencySymbol, String price, String originalPrice) {
      String priceText = currencySymbol + price;
      SpannableString spannableString = new SpannableString(priceText);
      // The currency symbol and any digits after the price's first '.' are drawn at 0.6875 of the text
      // size. For example, "¥12.50" shrinks "¥" (0..1) and "50" (4..6), while "12." stays full
      // size. Without a '.', only the symbol shrinks.
      spannableString.setSpan(new RelativeSizeSpan(0.6875f), 0, currencySymbol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      if (priceText.indexOf(".", currencySymbol.length()) >= 0) {
        int indexOf = priceText.indexOf(".", currencySymbol.length());
        spannableString.setSpan(new RelativeSizeSpan(0.6875f), indexOf + 1, priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      priceView.setText(spannableString);
      // The original price keeps a single size; only the current price gets the smaller spans.
      originalPriceView.setText(TextUtils.concat(currencySymbol, originalPrice));
    }
  }
}
