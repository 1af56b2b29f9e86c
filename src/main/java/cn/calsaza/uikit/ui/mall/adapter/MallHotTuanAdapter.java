/*
 * Shows at most three group-buy products as image rows, or one no-data row while the list is
 * empty. refresh trims incoming data to three entries, resets the rows and passes the result to
 * addData, which replaces the placeholder and announces the inserted range. View type -1 marks the
 * placeholder for onCreateViewHolder and onBindViewHolder. The image box size is computed once
 * from the window width in the constructor and passed to every holder. Display texts start from
 * string resources and are replaced by refreshText, which rebinds every row.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MallHotTuanResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallHotTuanBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;

public class MallHotTuanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ListRefreshable<MallHotTuanResp> {

  private final List<MallHotTuanResp> items = new ArrayList<>();

  private final Context context;

  //无数据时显示的文本
  private String noDataText;
  //已售多少件的文本
  private String hasSaleText;
  //在热销中的文本
  private String inHotSaleText;
  //到店自提的文本
  private String daoDianText;
  //抢购文本
  private String qiangGouText;
  //当前站点配置的货币符号
  private final String currencySymbol;
  //item点击监听事件
  private CodedResultListener<String> onClickItemListener;
  //图片框尺寸
  private final int itemWidth;
  private final int itemHeight;

  public MallHotTuanAdapter(Context cxt) {
    this.context = cxt;
    this.noDataText = cxt.getString(MallResources.StringRes.no_data);
    this.hasSaleText = cxt.getString(MallResources.StringRes.has_sale);
    this.inHotSaleText = cxt.getString(MallResources.StringRes.in_hot_sale);
    this.daoDianText = cxt.getString(MallResources.StringRes.dao_dian);
    this.qiangGouText = cxt.getString(MallResources.StringRes.qiang_gou);
    CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
    // Falls back to ¥ when no currency is stored; refreshText does not change it.
    this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();

    // Splits the window width minus 70dp into three equal boxes; for a 1080 px window with 70dp =
    // 210 px, each box is 290 px wide.
    this.itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(cxt, 70f)) / 3f);
    // A width of zero or less, as when windowWidth is under 70dp, falls back to a 105dp height
    // while the width stays as computed.
    this.itemHeight = itemWidth <= 0 ? DensityUtil.dpToPx(cxt, 105f) : itemWidth;
  }

  @Override
  public int getItemCount() {
    // One row is reported for the empty list so the placeholder exists for addData to remove.
    return items.isEmpty() ? 1 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    //当列表为空时，返回为无数据视图类型
    return items.isEmpty() ? -1 : position;
  }

  /**
   * Null or empty data returns without any notification; the first items replace the placeholder
   * row.
   */
  public void addData(List<MallHotTuanResp> data) {
    if (data == null || data.isEmpty()) {
      return;
    }
    // Drops the placeholder first so the counts match: 1 before, 0 after the removal, then
    // data.size() inserted.
    if (items.isEmpty()) {
      notifyItemRemoved(0);
    }
    items.addAll(data);
    // Start is the old size, which is 0 right after refresh.
    int start = items.size() - data.size();
    int count = data.size();
    notifyItemRangeInserted(start, count);
  }

  private void onItemClick(HotTuanHolder holder, int position, MallHotTuanResp itemResp, View v) {
    // Drops a click that CommonUtil judges to be a quick repeat on the root view.
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }
    if (this.onClickItemListener != null) {
      // The listener gets the position, a fixed code 0 and the item's URL.
      this.onClickItemListener.onResult(position, 0, itemResp.getUrl());
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder a, int position) {
    //列表为空的情况
    if (-1 == getItemViewType(position)) {
      NoDataHolder holder = (NoDataHolder) a;
      holder.textView.setText(this.noDataText);
      return;
    }
    HotTuanHolder holder = (HotTuanHolder) a;
    MallHotTuanResp itemResp = items.get(position);
    // A null entry returns early and leaves the holder as it was last bound.
    if (itemResp == null) {
      return;
    }
    //显示商品图
    ImageLoader.loadStringSizedRaw(context, itemResp.getCover(), itemWidth, itemHeight, 5f,
        RoundedCornersTransformation.CornerType.ALL,
        22,
        MallResources.DrawableRes.image_placeholder, holder.binding.image);
    //是否到店自提
    holder.binding.salesText.setText(this.daoDianText);
    // Visibility is set both ways so a rebound holder does not keep the previous item's state.
    holder.binding.salesText.setVisibility(itemResp.isDaoDian() ? View.VISIBLE:View.GONE);
    //抢购文本、商品标题和店铺名
    holder.binding.subtitleText.setText(this.qiangGouText);
    // Views are filled as the binding names them: tagText takes the title and originalPriceText
    // takes the store name.
    holder.binding.tagText.setText(itemResp.getTitle());
    holder.binding.originalPriceText.setText(itemResp.getStoreName());
    //商品特价
    holder.setPriceText(this.currencySymbol, itemResp.getSpecialPrice(), itemResp.getOriginalPrice());
    //显示已售数量
    if (itemResp.getSaleCountValue() <= 0) {
      // A sale count of zero or less shows the in-hot-sale text instead of a number.
      holder.binding.priceText.setText(inHotSaleText);
    } else {
      // The prefix and the count are joined directly, with no separator or format pattern.
      holder.binding.priceText.setText(TextUtils.concat(this.hasSaleText, itemResp.getSaleCount()));
    }
    //点击监听
    holder.binding.getRoot().setOnClickListener(v -> {
      // The lambda captures this bind's position and item.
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
    return new HotTuanHolder(RecyclerItemMallHotTuanBinding.inflateAttached(LayoutInflater.from(context), parent, false),
        this.itemWidth, this.itemHeight);
  }

  @Override
  public void refresh(List<MallHotTuanResp> data) {
    // Read before clearing, so it includes the placeholder row when the list was empty. The
    // emptied list's placeholder row is then inserted again, for addData to replace or keep.
    int size = getItemCount();
    if (!items.isEmpty()) {
      items.clear();
    }
    if (size > 0) {
      notifyItemRangeRemoved(0, size);
      notifyItemInserted(0);
    }
    // Keeps only the first three entries; a shorter list passes through whole, and an empty one
    // leaves the reinserted placeholder in place.
    data = data.stream().limit(3).collect(Collectors.toList());
    addData(data);
  }

  @Override
  public void updateExposure(Map<MallHotTuanResp, Boolean> data) {
  }

  @Override
  public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {
    // These texts replace the resource strings from the constructor; notifying every row,
    // including a lone placeholder, rebinds with the new texts.
    this.noDataText = textSiteConfig.getTextNoData();
    this.hasSaleText = textSiteConfig.getTextHasSale();
    this.inHotSaleText = textSiteConfig.getTextInHotSale();
    this.daoDianText = textSiteConfig.getTextDaoDian();
    this.qiangGouText = textSiteConfig.getTextQiangGou();
    int size = getItemCount();
    if (size > 0) {
      notifyItemRangeChanged(0, size);
    }
  }

  public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
    this.onClickItemListener = onClickItemListener;
  }

  static class HotTuanHolder extends RecyclerView.ViewHolder {

    private final RecyclerItemMallHotTuanBinding binding;

    HotTuanHolder(@NonNull RecyclerItemMallHotTuanBinding viewBinding, int itemWidth, int itemHeight) {
      super(viewBinding.getRoot());
      this.binding = viewBinding;
      //由外部计算并传递图框尺寸
      viewBinding.image.getLayoutParams().width = itemWidth;
      viewBinding.image.getLayoutParams().height = itemHeight;
      // titleText is struck through because setPriceText writes the original price there.
      viewBinding.titleText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Shrinks the currency symbol and the digits after the price's first dot to 0.6875 size. For "¥9.9"
     * the spans cover "¥" (0–1) and "9" (3–4).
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
      // The styled special price goes to countText.
      this.binding.countText.setText(priceSpannableString);
      //商品原价
      this.binding.titleText.setText(TextUtils.concat(symbol, originalPrice));
    }

  }

}
