/*
 * Feeds a mixed mall list: commodity cards in three layouts picked by each item's activity type,
 * an optional news-group row placed after the first two commodities of a fresh list, and status
 * rows for loading, no data and no more; any other row object becomes an ad row. Rows live in the
 * inherited items list as plain objects, and getItemViewType maps each one to a type that
 * onCreateViewHolder and onBindViewHolder switch on. Pages arrive through updateData, which either
 * clears via refresh or appends via appendItems; setNewsList must run before the first page for
 * the news row to appear. refreshCountDown sends a Bundle payload that the payload overload uses
 * to update flash-sale timers only.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallNewsResp;
import cn.calsaza.nativeui.server.resp.MallSelectionCommodityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.mall.MallNewsGroupHolder;
import cn.calsaza.uikit.ui.mall.MallNewsHolder;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallHomeFlashSaleCommodityBinding;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallHomePintuanCommodityBinding;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallNewsGroupBinding;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallSelectionCommodityBinding;
import cn.calsaza.uikit.ui.mall.widget.MallNewsGroupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class MallSelectionCommodityAdapter extends NoMoreRecyclerAdapter
    implements ListRefreshable<MallSelectionCommodityResp>, RecyclerViewHelper {
  /**
   * Result code given to the click listener when the news group's more action is tapped; the other
   * taps handled here report code 0.
   */
  public static final int NEWS_GROUP_CLICK_CODE = 11;
  /**
   * Bundle keys for partial rebinds in the payload overload of onBindViewHolder; refreshCountDown
   * sends the countdown key.
   */
  private static final String REFRESH_COUNT_DOWN_KEY = "refreshCountDownTime";
  private static final String SHOW_NEWS_GROUP_KEY = "showMallNewsGroup";

  /**
   * News for the group row; wrapped in a MallNewsHolder when a first page is appended.
   */
  private final List<MallNewsResp> newsList = new ArrayList<>();
  private final Context context;
  /**
   * Cover height for group-buy and flash-sale cards, fixed at construction.
   */
  private final int coverSize;
  /**
   * Handed to the group-buy and flash-sale card views on each bind.
   */
  private int pageType;
  /**
   * 无数据提示
   */
  private String noDataText;
  /**
   * 点击事件监听器
   */
  private CodedResultListener<String> clickItemListener;
  /**
   * Kept for the card views' refreshText calls; it may be null, and noDataText then comes from a
   * resource string.
   */
  private TextSiteConfigResp siteConfig;

  public MallSelectionCommodityAdapter(Context context) {
    this.context = context;
    // Group-buy and flash-sale covers are squares as wide as the card: half the window less the
    // grid's 9dp gap and its two 4.5dp edges; a non-positive width falls back to a fixed 171dp.
    int cardWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 18f)) / 2f);
    this.coverSize = cardWidth <= 0 ? DensityUtil.dpToPx(context, 171f) : cardWidth;
    // Sets siteConfig and noDataText before any row is bound.
    refreshText(LanguageConfigCache.getSiteConfig(context));
  }

  /**
   * Each card type's tap handler drops rapid repeat taps, then reports the bind-time position with
   * code 0 and the item URL.
   */
  private void onSelectionClick(SelectionHolder holder, int position, MallSelectionCommodityResp bean, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }
    if (clickItemListener != null) {
      clickItemListener.onResult(position, 0, bean.getUrl());
    }
  }

  private void onFlashSaleClick(HomeFlashSaleHolder holder, int position, MallSelectionCommodityResp bean, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }

    if (clickItemListener != null) {
      clickItemListener.onResult(position, 0, bean.getUrl());
    }
  }

  private void onPinTuanClick(HomePinTuanHolder holder, int position, MallSelectionCommodityResp bean, View view) {
    if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
      return;
    }

    if (clickItemListener != null) {
      clickItemListener.onResult(position, 0, bean.getUrl());
    }
  }

  /**
   * true starts a new list, where the news row may be inserted; false adds a further page at the
   * end.
   */
  public void updateData(boolean clearList, List<MallSelectionCommodityResp> goods) {
    if (clearList) {
      refresh(goods);
    } else {
      appendItems(goods);
    }
  }

  public void appendItems(List<MallSelectionCommodityResp> items) {
    // Any append ends the loading state, so an empty list then shows the no-data row instead of
    // the loading row.
    this.hasMore = false;
    if (items == null || items.isEmpty()) {
      if (this.items.isEmpty()) {
        // Announces the status row again after refresh has removed every previous row.
        notifyItemInserted(0);
      }
      return;
    }
    if (this.items.isEmpty()) {
      int newItemCount = items.size();
      // The news row needs news and at least two commodities; otherwise the page is added
      // unchanged.
      if (!newsList.isEmpty() && newItemCount >= 2) {
        // With five goods, positions 0 and 1 hold goods, 2 holds the news row, and 3 to 5 hold the
        // other three, six rows in all.
        List<MallSelectionCommodityResp> firstTwo = items.subList(0, 2);
        this.items.addAll(firstTwo);
        notifyItemRangeInserted(0, firstTwo.size());
        MallNewsHolder mallNewsHolder = new MallNewsHolder(newsList);
        this.items.add(mallNewsHolder);
        // Inserting at 2 makes the remaining goods start at 3, matching the range announced below.
        notifyItemInserted(2);
        if (newItemCount > 2) {
          List<MallSelectionCommodityResp> afterTwo = items.subList(2, newItemCount);
          this.items.addAll(afterTwo);
          notifyItemRangeInserted(3, afterTwo.size());
        }
      } else {
        this.items.addAll(items);
        notifyItemRangeInserted(0, newItemCount);
      }
    } else {
      // Later pages go at the end with no news row; 10 rows plus 6 new gives the range 10 to 15.
      this.items.addAll(items);
      notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }
  }

  /**
   * 秒杀刷新倒计时，将秒杀的位置传递过去，使得它刷新倒计时
   */
  public void refreshCountDown() {
    Bundle refreshCountDownBundle = new Bundle();
    // Only the key matters; its value is never read.
    refreshCountDownBundle.putInt(REFRESH_COUNT_DOWN_KEY, 0);
    for (int i = 0; i < items.size(); i++) {
      // Ad, news and no-more rows are skipped.
      if (items.get(i) instanceof MallSelectionCommodityResp) {
        MallSelectionCommodityResp item = (MallSelectionCommodityResp) items.get(i);
        // 2 为秒杀
        if (item != null && 2 == item.getHuoDongTypeValue()) {
          // The payload lets the flash-sale row update its timer without a full rebind, so its
          // cover is not reloaded.
          notifyItemChanged(i, refreshCountDownBundle);
        }
      }
    }
  }

  public void setNewsList(List<MallNewsResp> list) {
    // Replaces the news without notifying; the change shows when the next first page is appended.
    // The list must not be null, since addAll rejects null.
    newsList.clear();
    newsList.addAll(list);
  }

  public void setPageType(int pageType) {
    // pageType feeds the card views, so every row is rebound.
    this.pageType = pageType;
    int itemCount = getItemCount();
    if (itemCount > 0) {
      notifyItemRangeChanged(0, itemCount);
    }
  }

  @Override
  public void onReset() {
    // Row bookkeeping for views is handed to RecyclerViewHelper, which works on the same items
    // list.
    addPlaceholder(items, this);
  }

  @Override
  public void onViewAttached(View view) {
    insertView(view, items, this);
  }

  @Override
  public void onViewDetached(View view) {
    removeView(view, items, this);
  }

  @Override
  public int getItemViewType(int position) {
    // An empty list has one status row: loading while more is expected, otherwise no data.
    if (this.items.isEmpty()) {
      // -2代表还有更多，-1显示占位图
      return hasMore ? -2 : -1;
    }
    // -4 没有更多了
    if (this.items.get(position) instanceof NoMore) {
      return -4;
    }
    if (this.items.get(position) instanceof MallSelectionCommodityResp) {
      MallSelectionCommodityResp resp = (MallSelectionCommodityResp) this.items.get(position);
      // Commodity rows use their activity type as view type: 1 group-buy, 2 flash sale, anything
      // else the plain card; a null entry maps to 3 and so to the plain card.
      return resp == null ? 3 : resp.getHuoDongTypeValue();
    } else if (this.items.get(position) instanceof MallNewsHolder) {
      return -11;
    }

    // Any other row object is treated as an ad row.
    return -3;
  }

  @Override
  public int getItemCount() {
    // Keeps one row for the status placeholder while empty.
    return this.items.isEmpty() ? 1 : this.items.size();
  }

  @Override
  public void onViewRecycled(@NonNull View holder) {
    appendView(holder, items, this);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case -11:
        return new MallNewsGroupHolder(RecyclerItemMallNewsGroupBinding.inflate(LayoutInflater.from(this.context), parent, false));
      case -4:
        return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));

      case -3:
        ViewExpressAdBinding viewExpressAdBinding = ViewExpressAdBinding.inflate(LayoutInflater.from(this.context),
                parent, false);
        return new ExpressAdHolder(viewExpressAdBinding);

      case -2:
        View loadingView = LayoutInflater.from(this.context).inflate(MallResources.LayoutIds.view_loading, parent, false);
        return new LoadingHolder(loadingView);

      case -1:
        View noDataView = LayoutInflater.from(this.context).inflate(MallResources.LayoutIds.view_no_data, parent, false);
        return new NoDataHolder(noDataView);

      case 1:
        return new HomePinTuanHolder(RecyclerItemMallHomePintuanCommodityBinding.inflateAttached(LayoutInflater.from(this.context), parent, false));

      case 2:
        return new HomeFlashSaleHolder(RecyclerItemMallHomeFlashSaleCommodityBinding.inflate(LayoutInflater.from(context), parent, false));

      default:
        return new SelectionHolder(RecyclerItemMallSelectionCommodityBinding.inflate(LayoutInflater.from(this.context), parent, false));
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    int itemViewType = getItemViewType(position);
    switch (itemViewType) {
      case -2://还有更多
      case -1://没有数据
      case -4:// 没有更多
        // Loading, no-data and no-more rows are bound by the helper, which gets the current
        // no-data text.
        bindViewHolder(context, holder, position, itemViewType, noDataText);
        break;
      case -3://插入广告
        // Ad rows only record their exposure; their content is not bound here.
        recordExposure(holder, position, RecyclerViewHelper.viewPositions);
        break;
      case -11://新闻
        MallNewsHolder mallNewsHolder = (MallNewsHolder) items.get(position);
        if (mallNewsHolder == null) {
          return;
        }
        MallNewsGroupHolder mallNewsGroupHolder = (MallNewsGroupHolder) holder;
        mallNewsGroupHolder.binding.newsGroupView.setNewsList(mallNewsHolder.getNews());
        mallNewsGroupHolder.binding.newsGroupView.setOnClickMallNewsGroupListener(new MallNewsGroupView.OnMallNewsGroupClickListener() {
          @Override
          public void onNewsClick(String url) {
            if (clickItemListener != null) {
              // getAdapterPosition gives the row's position at tap time, so rows inserted after
              // binding are taken into account.
              clickItemListener.onResult(holder.getAdapterPosition(), 0, url);
            }
          }

          @Override
          public void onMoreClick() {
            if (clickItemListener != null) {
              // The more action carries NEWS_GROUP_CLICK_CODE and an empty string instead of a
              // URL.
              clickItemListener.onResult(holder.getAdapterPosition(), NEWS_GROUP_CLICK_CODE, "");
            }
          }
        });
        break;
      case 1://拼团样式
        MallSelectionCommodityResp pinTuanItem = (MallSelectionCommodityResp) this.items.get(position);
        if (pinTuanItem == null) {
          return;
        }

        HomePinTuanHolder pinTuanHolder = (HomePinTuanHolder) holder;
        pinTuanHolder.binding.image.getLayoutParams().height = coverSize;

        ImageLoader.loadStringSigned(context, pinTuanItem.getCover(), 8f, RoundedCornersTransformation.CornerType.TOP
                , 22, MallResources.DrawableRes2.placeholder_commodity_cover, pinTuanHolder.binding.image);


        pinTuanHolder.binding.getRoot().setOnClickListener(v -> onPinTuanClick(pinTuanHolder, position, pinTuanItem, v));
        // The item and pageType are bound before siteConfig, so the card's texts follow the latest
        // refreshText.
        pinTuanHolder.binding.pinView.bind(pinTuanItem, pageType);

        pinTuanHolder.binding.pinView.refreshText(siteConfig);


        break;
      case 2://秒杀样式

        MallSelectionCommodityResp flashSaleItem = (MallSelectionCommodityResp) this.items.get(position);
        if (flashSaleItem == null) {
          return;
        }

        HomeFlashSaleHolder flashSaleHolder = (HomeFlashSaleHolder) holder;
        // Same fixed cover height as group-buy cards; plain cards below keep their layout's own
        // height.
        flashSaleHolder.binding.imageView.getLayoutParams().height = coverSize;

        ImageLoader.loadStringSigned(context, flashSaleItem.getCover(), 8f, RoundedCornersTransformation.CornerType.TOP
                , 22, MallResources.DrawableRes2.placeholder_commodity_cover, flashSaleHolder.binding.imageView);


        flashSaleHolder.binding.getRoot().setOnClickListener(v -> onFlashSaleClick(flashSaleHolder, position, flashSaleItem, v));
        flashSaleHolder.binding.commodityView.bindCommodity(flashSaleItem, pageType);
        flashSaleHolder.binding.commodityView.refreshText(siteConfig);

        break;

      default://普通样式
        MallSelectionCommodityResp item = (MallSelectionCommodityResp) this.items.get(position);
        if (item == null) {
          return;
        }
        SelectionHolder selectionHolder = (SelectionHolder) holder;

        ImageLoader.loadStringSigned(this.context,
                item.getCover(),
                8f,
                RoundedCornersTransformation.CornerType.TOP,
                22, MallResources.DrawableRes2.placeholder_commodity_cover, selectionHolder.binding.imageView);

        selectionHolder.binding.getRoot().setOnClickListener(v -> onSelectionClick(selectionHolder, position, item, v));

        // Plain cards, unlike the other two layouts, take no pageType.
        selectionHolder.binding.commodityView.bind(item);
        selectionHolder.binding.commodityView.refreshText(siteConfig);

        break;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    int itemViewType = getItemViewType(position);
    if (payloads.isEmpty()) {
      // Without payloads, a full bind runs.
      onBindViewHolder(holder, position);
    } else {
      for (Object payload : payloads) {
        // Every payload must be a Bundle; any other payload type would fail this cast.
        Bundle bundle = (Bundle) payload;
        for (String key : bundle.keySet()) {
          switch (key) {
            case REFRESH_COUNT_DOWN_KEY: // 只刷新秒杀中的倒计时
              // The countdown key is ignored on rows that are not flash-sale cards.
              if (2 != itemViewType) {
                break;
              }
              HomeFlashSaleHolder flashSaleHolder = (HomeFlashSaleHolder) holder;
              MallSelectionCommodityResp resp = (MallSelectionCommodityResp) this.items.get(position);
              // Only the timer and site texts are updated; the cover and the rest of the card stay
              // as bound.
              flashSaleHolder.binding.commodityView.setLeftTimeText(resp.getLeftTime());
              flashSaleHolder.binding.commodityView.refreshText(siteConfig);
              break;
            case SHOW_NEWS_GROUP_KEY:
              // Rebinds news and listeners as a full bind does; a null holder ends the whole
              // payload loop via return.
              MallNewsHolder mallNewsHolder = (MallNewsHolder) items.get(position);
              if (mallNewsHolder == null) {
                return;
              }
              MallNewsGroupHolder mallNewsGroupHolder = (MallNewsGroupHolder) holder;
              mallNewsGroupHolder.binding.newsGroupView.setNewsList(mallNewsHolder.getNews());
              mallNewsGroupHolder.binding.newsGroupView.setOnClickMallNewsGroupListener(new MallNewsGroupView.OnMallNewsGroupClickListener() {
                @Override
                public void onNewsClick(String url) {
                  if (clickItemListener != null) {
                    clickItemListener.onResult(holder.getAdapterPosition(), 0, url);
                  }
                }

                @Override
                public void onMoreClick() {
                  if (clickItemListener != null) {
                    clickItemListener.onResult(holder.getAdapterPosition(), NEWS_GROUP_CLICK_CODE, "");
                  }
                }
              });
              break;
            default:
              break;
          }
        }
      }
    }
  }

  @Override
  public void refresh(List<MallSelectionCommodityResp> items) {
    // Clearing also ends the loading state before rows are removed.
    this.hasMore = false;
    // Counted before clearing, so an empty adapter's single status row is removed too.
    int prevCount = this.getItemCount();
    if (!this.items.isEmpty()) {
      this.items.clear();
    }
    if (prevCount > 0) {
      notifyItemRangeRemoved(0, prevCount);
    }
    // appendItems rebuilds the list and inserts the news row if news is set.
    appendItems(items);
  }

  @Override
  public void refreshText(TextSiteConfigResp siteConfig) {
    this.siteConfig = siteConfig;
    // A null config falls back to the resource no-data string.
    this.noDataText = siteConfig == null ? context.getString(MallResources.StringIds.no_data) : siteConfig.getTextNoData();

    int itemCount = getItemCount();
    if (itemCount > 0) {
      // Rebinds every row so card views and status rows pick up the new texts.
      notifyItemRangeChanged(0, itemCount);
    }
  }

  public void setOnClickItemListener(CodedResultListener<String> listener) {
    this.clickItemListener = listener;
  }

  /**
   * Exposure updates are ignored by this adapter.
   */
  @Override
  public void updateExposure(Map<MallSelectionCommodityResp, Boolean> exposure) {
  }

  /**
   * Holders only keep their view binding for onBindViewHolder.
   */
  static class SelectionHolder extends RecyclerView.ViewHolder {
    private final RecyclerItemMallSelectionCommodityBinding binding;

    SelectionHolder(@NonNull RecyclerItemMallSelectionCommodityBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  static class HomePinTuanHolder extends RecyclerView.ViewHolder {
    private final RecyclerItemMallHomePintuanCommodityBinding binding;

    HomePinTuanHolder(@NonNull RecyclerItemMallHomePintuanCommodityBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  static class HomeFlashSaleHolder extends RecyclerView.ViewHolder {
    private final RecyclerItemMallHomeFlashSaleCommodityBinding binding;

    HomeFlashSaleHolder(@NonNull RecyclerItemMallHomeFlashSaleCommodityBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
