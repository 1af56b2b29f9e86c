/*
 * Shows flash-sale products in a RecyclerView, or a single no-data row while the item list is
 * empty. addData and refresh keep the list and the RecyclerView notifications in step, swapping
 * the placeholder row for real rows and back. getItemViewType marks that placeholder with -1 so
 * onCreateViewHolder and onBindViewHolder pick the matching holder. Each bound row shows an image,
 * a title, a participation text, a styled price and a progress bar whose fill and overlay width
 * come from the sold count over the total count. Display texts start from string resources and can
 * be replaced by refreshText, which rebinds every row.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MallFlashSaleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallFlashSaleBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;

public class MallFlashSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ListRefreshable<MallFlashSaleResp> {

  /**
   * Rows map one to one onto this list; while it is empty the adapter shows one placeholder row
   * instead.
   */
  private final List<MallFlashSaleResp> items = new ArrayList<>();

  private final Context context;

  //无数据时显示的文本
  private String noDataText;
  //参与数的格式文本
  private String saleCountFormat;
  //无参与数时显示的文本
  private String noSaleText;
  //到店自提的文本
  private String daoDianText;
  //当前站点配置的货币符号
  private final String currencySymbol;
  //item点击监听事件
  private CodedResultListener<String> onClickItemListener;

  public MallFlashSaleAdapter(Context cxt) {
    this.context = cxt;
    this.noDataText = cxt.getString(MallResources.StringRes.no_data);
    this.saleCountFormat = cxt.getString(MallResources.StringRes.flash_sale_count_format);
    this.noSaleText = cxt.getString(MallResources.StringRes.in_hot_sale);
    this.daoDianText = cxt.getString(MallResources.StringRes.dao_dian);

    CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
    // Falls back to ¥ when no currency is stored; the symbol stays fixed for the adapter's
    // lifetime, unlike the texts that refreshText replaces.
    this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
  }

  @Override
  public int getItemCount() {
    // Reports one row for an empty list so the placeholder is counted; addData and refresh rely on
    // that row existing when they notify its removal or change.
    return items.isEmpty() ? 1 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    //当列表为空时，返回为无数据视图类型
    return items.isEmpty() ? -1 : position;
  }

  /**
   * Appends data and announces the new range; the first items replace the placeholder row. If data
   * is null or empty and the list is empty, the placeholder row, already counted, is only rebound.
   */
  public void addData(List<MallFlashSaleResp> data) {
    if (data == null || data.isEmpty()) {
      if (items.isEmpty()) {
        notifyItemChanged(0);
      }
      return;
    }
    if (items.isEmpty()) {
      // Removing the placeholder before inserting keeps the announced counts equal to
      // getItemCount: 1 before, 0 after the removal, then data.size() inserted.
      notifyItemRemoved(0);
    }
    items.addAll(data);
    // Start is the old size: appending 3 items to 5 gives start 5 and count 3.
    int start = items.size() - data.size();
    int count = data.size();
    notifyItemRangeInserted(start, count);
  }

  private void onItemClick(FlashSaleHolder holder, int position, MallFlashSaleResp itemResp, View v) {
    // Drops a click that CommonUtil judges to be a quick repeat on the same root view.
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }
    if (this.onClickItemListener != null) {
      // The listener gets the row position, a fixed code 0 and the item's URL.
      this.onClickItemListener.onResult(position, 0, itemResp.getUrl());
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder a, int position) {
    //列表为空的情况
    if (-1 == getItemViewType(position)) {
      // Type -1 is only ever created as a NoDataHolder, so this cast matches onCreateViewHolder.
      NoDataHolder holder = (NoDataHolder) a;
      holder.textView.setText(this.noDataText);
      return;
    }
    FlashSaleHolder holder = (FlashSaleHolder) a;
    MallFlashSaleResp itemResp = items.get(position);
    // A null entry returns early and leaves the holder's views as they were last bound.
    if (itemResp == null) {
      return;
    }
    //显示商品图
    ImageLoader.loadStringSizedScaled(context, itemResp.getCover(), 85f, 85f, 5f,
        RoundedCornersTransformation.CornerType.ALL,
        22,
        MallResources.DrawableRes.image_placeholder, holder.binding.iconView);
    //是否到店自提
    holder.binding.originalPriceView.setText(this.daoDianText);
    // Visibility is set both ways because a holder can be rebound from an earlier item.
    holder.binding.originalPriceView.setVisibility(itemResp.isDaoDian() ? View.VISIBLE:View.GONE);
    //商品标题
    holder.binding.salesView.setText(itemResp.getTitle());
    //显示参与数
    if (itemResp.getFlashSaleCountValue() <= 0) {
      holder.binding.subtitleView.setText(noSaleText);
    } else {
      // saleCountFormat is a String.format pattern filled with the count string; refreshText can
      // swap the pattern.
      holder.binding.subtitleView.setText(String.format(saleCountFormat, itemResp.getFlashSaleCount()));
    }
    //商品特价
    holder.setPriceText(this.currencySymbol, itemResp.getSpecialPrice(), itemResp.getOriginalPrice());
    //限时抢购的进度条占比
    float ratio = itemResp.getTotalCountValue() <= 0 ? 0f :
        (float)(itemResp.getFlashSaleCountValue()) / (float) itemResp.getTotalCountValue();
    // Keeps a negative sold count from making the ratio negative; a total of zero or less already
    // gives 0.
    ratio = Math.max(0,ratio);
    // The bar runs from 0 to 12 with a base of 2, so an item with nothing sold still shows 2 of
    // 12. For example, 30 sold of 60 gives a ratio of 0.5, progress (int)5 + 2 = 7, and
    // setProgressRatio receives 7/12 ≈ 0.583.
    holder.binding.progressBar.setMax(12);
    holder.binding.progressBar.setProgress((int)(ratio * 10) + 2);
    // Uses the unrounded value, so the overlay can differ slightly from the bar: a ratio of 0.55
    // gives progress 7 but an overlay of (5.5 + 2)/12 = 0.625.
    holder.setProgressRatio((ratio * 10f + 2f) / 12);
    //点击监听
    holder.binding.getRoot().setOnClickListener(v -> {
      // The lambda captures this bind's position and item, so the listener reports them as they
      // stood at the last bind.
      onItemClick(holder, position, itemResp, v);
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (-1 == viewType) {
      //所有空列表的情况ViewType为-1
      View noDataView = LayoutInflater.from(context)
          .inflate(MallResources.LayoutRes.layout_no_data, parent, false);
      return new NoDataHolder(noDataView);
    }
    // Every view type other than -1 gets a flash-sale row holder.
    return new FlashSaleHolder(context,
        RecyclerItemMallFlashSaleBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void refresh(List<MallFlashSaleResp> data) {
    // Read before clearing, so it includes the placeholder row when the list was empty and the
    // removal matches what was on screen. The emptied list's placeholder row is then inserted
    // again, for addData to replace or rebind.
    int size = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (size > 0) {
      notifyItemRangeRemoved(0, size);
      notifyItemInserted(0);
    }
    addData(data);
  }

  @Override
  public void updateExposure(Map<MallFlashSaleResp, Boolean> data) {
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {
    // Site-config texts replace the resource strings loaded in the constructor; notifying every
    // row rebinds it with the new texts.
    this.noDataText = textSiteConfig.getTextNoData();
    this.noSaleText = textSiteConfig.getTextInHotSale();
    this.daoDianText = textSiteConfig.getTextDaoDian();
    this.saleCountFormat = textSiteConfig.getTextCountOfHasSale();
    int size = getItemCount();
    if (size > 0) {
      notifyItemRangeChanged(0, size);
    }
  }

  public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
    this.onClickItemListener = onClickItemListener;
  }

  static class FlashSaleHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMallFlashSaleBinding binding;

    FlashSaleHolder(Context context, @NonNull RecyclerItemMallFlashSaleBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // Strikes through titleView, which setPriceText fills with the original price.
      this.binding.titleView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      //显示秒杀进度条
      LinearLayoutManager linearLayoutManager =
          new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
      binding.recyclerView.setLayoutManager(linearLayoutManager);
      // Each holder owns its own horizontal list with a MallFlashProgressDecorationAdapter, and
      // setProgressRatio later sets that list's width.
      MallFlashProgressDecorationAdapter adapter = new MallFlashProgressDecorationAdapter(context);
      binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Shrinks the currency symbol and the digits after the price's first dot to 0.6875 size. For "¥12.50"
     * the spans cover "¥" (0–1) and "50" (4–6).
     */
    public void setPriceText(String symbol, String price, String originalPrice) {
      //商品特价
      String priceString = symbol + price;
      SpannableString priceSpannableString = new SpannableString(priceString);
      //符号
      priceSpannableString.setSpan(new RelativeSizeSpan(0.6875f), 0, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      //小数部分
      if (priceString.indexOf(".", symbol.length()) >= 0) {
        int dotIndex = priceString.indexOf(".", symbol.length());
        priceSpannableString.setSpan(new RelativeSizeSpan(0.6875f), dotIndex+1, priceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      }
      binding.priceView.setText(priceSpannableString);
      //商品原价
      binding.titleView.setText(TextUtils.concat(symbol, originalPrice));
    }

    void setProgressRatio(float ratio) {
      // The width is 79dp scaled by the ratio and truncated; if 79dp is 158 px, a ratio of 7/12
      // gives 92 px.
      int bias = (int)(DensityUtil.dpToPx(this.binding.coverView.getContext(), 79f) * ratio);
      ViewGroup.LayoutParams lp = this.binding.recyclerView.getLayoutParams();
      lp.width = bias;
      this.binding.recyclerView.setLayoutParams(lp);
    }

  }

}
