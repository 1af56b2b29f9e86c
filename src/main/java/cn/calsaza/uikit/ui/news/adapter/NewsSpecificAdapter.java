/*
 * Feeds a RecyclerView of topic rows. Each NewsSpecificItemModel is drawn either as a multi row
 * with a horizontal inner list, or as a single row with an image, time and subtitle. NoMore
 * becomes an end marker, and any other object in items becomes an ad row. getItemViewType picks
 * the row kind, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it,
 * while the base class binds the placeholder and end rows with textNoData. refresh clears the list
 * and then calls appendItems, and both reset hasMore, so an empty result shows the no-data row.
 * Every click, from a row, its more link or an inner row, reaches the one listener as a position,
 * a code and a payload.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;
import callback2.CodedResultListener;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import model.NewsSpecificItemModel;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 专题列表
 */
public class NewsSpecificAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<NewsSpecificItemModel>, RecyclerViewHelper {

    /**
     * Codes sent as the second argument of onClickItemListener. CLICK_ITEM carries the
     * NewsSpecificItemModel, and CLICK_TAG carries the ntype string from an inner row.
     */
    public static final int CLICK_ITEM = 101;
    public static final int CLICK_TAG = 102;

    /**
     * Application context taken in the constructor; every inflation, string and drawable lookup in
     * this adapter goes through it.
     */
    private final Context context;
    /**
     * Passed to getFormattedTime for single rows; empty when AppPreferenceUtils returns no app
     * config.
     */
    private final String timeZoneName;
    /**
     * Set only by refreshText; the base bindViewHolder shows it on placeholder and end rows.
     */
    private String textNoData;
    /**
     * Set only by refreshText; shown on the more link of each multi row at bind time.
     */
    private String textGoSpecific;
    /**
     * One listener for all click codes; every call site checks it for null, so with no listener
     * clicks are dropped.
     */
    private CodedResultListener<Object> onClickItemListener;

    public NewsSpecificAdapter(Context context) {
        this.context = context.getApplicationContext();
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        timeZoneName = null == appConfig ? "" : appConfig.getTimeZoneName();
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // A null site config makes refreshText fall back to the local string resources for both
        // labels.
        refreshText(siteConfig);
    }

    /**
     * Tap on a whole multi row. It is dropped when CommonUtil.isFastDoubleClick returns true for
     * the root view; otherwise it is reported as CLICK_ITEM with the position captured at bind
     * time.
     */
    private void onItemClicked(MultiNewsHolder holder, int position, NewsSpecificItemModel item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, CLICK_ITEM, item);
        }
    }

    /**
     * Receives taps forwarded by the inner NewsMultiSpecificAdapter. ftype 11 reports CLICK_TAG
     * with ntype, ftype 12 reports CLICK_ITEM with the outer item, and any other ftype sends
     * nothing. No double-tap check runs on this path.
     */
    private void onInnerClicked(int position, NewsSpecificItemModel item, int type, int ftype, String ntype) {
        if (null != onClickItemListener) {
            if (ftype == 11) {
                onClickItemListener.onResult(position, CLICK_TAG, ntype);
            } else if (ftype == 12) {
                onClickItemListener.onResult(position, CLICK_ITEM, item);
            }
        }
    }

    /**
     * Same report as a row tap, but the double-tap check is made on moreText instead of the root
     * view.
     */
    private void onMoreClicked(MultiNewsHolder holder, int position, NewsSpecificItemModel item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.moreText)) {
            return;
        }

        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, CLICK_ITEM, item);
        }
    }

    /**
     * Tap on a single row, guarded on its root view and reported as CLICK_ITEM.
     */
    private void onSingleItemClicked(SingleNewsHolder holder, int position, NewsSpecificItemModel item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }

        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, CLICK_ITEM, item);
        }
    }

    /**
     * Adds a page after the current rows. hasMore is cleared first, so if nothing is added and the
     * list is still empty, the lone placeholder row resolves to no-data (-1) rather than loading
     * (-2). Example: 4 items plus a page of 3 notifies an insert of 3 rows starting at index 4.
     */
    public void appendItems(List<NewsSpecificItemModel> list) {
        hasMore = false;
        if (null != list && !list.isEmpty()) {
            final int startPos = items.size();
            items.addAll(list);
            notifyItemRangeInserted(startPos, items.size() - startPos);
        } else {
            if (items.isEmpty()) {
                // Announces the placeholder row at index 0 so RecyclerView binds it with its
                // no-data type.
                notifyItemInserted(0);
            }
        }
    }

    /**
     * true replaces the whole content through refresh; false adds the page through appendItems.
     */
    public void refreshOrAppend(boolean isRefresh, List<NewsSpecificItemModel> list) {
        if (isRefresh) {
            refresh(list);
        } else {
            appendItems(list);
        }
    }

    @Override
    public void onReset() {
        // onReset and the attach, detach and recycle hooks below pass the backing items list and
        // this adapter to the RecyclerViewHelper methods addPlaceholder, insertView, removeView
        // and appendView.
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
    public int getItemCount() {
        // An empty list still counts one row, so a loading or no-data placeholder has a slot to
        // show in.
        if (items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    /**
     * -2 (loading) and -1 (no data) occur only while items is empty. -4 is the end marker, a
     * NewsSpecificItemModel supplies its own type (1 multi, 2 single), and any other object in items
     * becomes an ad row (-3).
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        Object item = items.get(position);
        if (item instanceof NoMore) {
            return -4;
        } else if (item instanceof NewsSpecificItemModel) {
            NewsSpecificItemModel newsSpecificItem = (NewsSpecificItemModel) item;
            return newsSpecificItem == null ? 2 : newsSpecificItem.getItemType();
        } else {
            return -3;
        }
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder, loading and end rows are filled by the base bindViewHolder with textNoData.
        // Ad rows only have their exposure recorded against the shared viewPositions.
        final int viewType = getItemViewType(position);
        if (-1 == viewType
                || -2 == viewType
                || -4 == viewType) {
            bindViewHolder(context, holder, position, viewType, textNoData);
            return;
        }

        if (-3 == viewType) {
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
            return;
        }

        // Only rows whose getItemViewType is 1 or 2 reach this cast. Any other item type falls to
        // default and is left unbound.
        NewsSpecificItemModel item = (NewsSpecificItemModel) items.get(position);
        if (null == item) {
            return;
        }

        switch (viewType) {
            case 1: {
                MultiNewsHolder multiNewsHolder = (MultiNewsHolder) holder;
                multiNewsHolder.titleText
                        .setTextWithTrailingDrawable(item.getTitle(), ImageUtils.getDrawableById(context, NewsResources.DrawableIds.specificTitleTag));
                // The lambda captures position at bind time, so a click reports the position the
                // row had when it was last bound.
                multiNewsHolder.rootView.setOnClickListener(v -> onItemClicked(multiNewsHolder, position, item, v));

                // The reused holder's inner adapter is refilled and its listener replaced on every
                // bind, so inner taps refer to the item currently shown.
                multiNewsHolder.multiAdapter.refresh(item.getNewsList());
                multiNewsHolder.multiAdapter
                        .setOnClickItemListener((type, ftype, ntype) -> onInnerClicked(position, item, type, ftype, ntype));
                multiNewsHolder.moreText.setOnClickListener(v -> onMoreClicked(multiNewsHolder, position, item, v));
                multiNewsHolder.moreText.setText(textGoSpecific);
                break;
            }
            case 2: {
                SingleNewsHolder singleNewsHolder = (SingleNewsHolder) holder;
                // Cleared before the title is set, because holders are reused across items.
                singleNewsHolder.contentText.clear();
                singleNewsHolder.contentText.setLineLimit(2, true);
                singleNewsHolder.contentText.setTextWithTrailingDrawable(item.getTitle(), ImageUtils.getDrawableById(context, NewsResources.DrawableIds.specificTitleTag));
                singleNewsHolder.timeText.setText(item.getFormattedTime(timeZoneName));
                singleNewsHolder.titleText.setText(item.getSubTitle());

                // Loads the cover at 114 by 76 with rounded corners on all sides, using the news
                // image placeholder drawable id.
                ImageLoader.loadStringSizedScaled(context, item.getImageUrl(), 114f, 76f,
                        0f, RoundedCornersTransformation.CornerType.ALL, 22,
                        NewsResources.DrawableIds.imagePlaceholder, singleNewsHolder.imageView);
                singleNewsHolder.rootView.setOnClickListener(v -> onSingleItemClicked(singleNewsHolder, position, item, v));
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (-1 == viewType) {
            view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.viewNoData, parent, false);
            return new NoDataHolder(view);
        }

        if (-4 == viewType) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        if (-2 == viewType) {
            view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.viewLoading, parent, false);
            return new LoadingHolder(view);
        }

        if (-3 == viewType) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context),
                    parent, false));
        }

        // Type 2 and any unknown type fall through to the single layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsSpecificMulti, parent, false);
                return new MultiNewsHolder(context, view);
            case 2:
            default:
                view = LayoutInflater.from(context).inflate(NewsResources.LayoutIds.itemNewsSpecificSingle, parent, false);
                return new SingleNewsHolder(view);
        }
    }

    /**
     * Clears the list and removes every counted row, including the lone placeholder when the list
     * was empty, then appends. Example: 5 rows refreshed with 3 removes the range starting at 0
     * with count 5, then inserts 3 at 0. An empty adapter refreshed with nothing removes the
     * placeholder and re-inserts it at 0.
     */
    @Override
    public void refresh(List<NewsSpecificItemModel> list) {
        hasMore = false;
        final int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }

        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        appendItems(list);
    }

    /**
     * A null config falls back to local strings. Every row is then marked changed so the no-data
     * and more labels are rebound.
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        textNoData = null == siteConfig ? context.getString(NewsResources.StringIds.noData)
                : siteConfig.getTextNoData();
        textGoSpecific = null == siteConfig ? context.getString(NewsResources.StringIds.goSpecific)
                : siteConfig.getTextGoSpecific();
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<Object> l) {
        this.onClickItemListener = l;
    }

    @Override
    public void updateExposure(Map<NewsSpecificItemModel, Boolean> record) {

    }

    /**
     * Holder for item type 2; its title, time, subtitle and image views are looked up once by id.
     */
    static class SingleNewsHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final MixedContentTextView contentText;
        private final TextView timeText;
        private final TextView titleText;
        private final ImageView imageView;

        SingleNewsHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            contentText = itemView.findViewById(NewsResources.ViewIds.contentText);
            timeText = itemView.findViewById(NewsResources.ViewIds.timeText);
            titleText = itemView.findViewById(NewsResources.ViewIds.titleText);
            imageView = itemView.findViewById(NewsResources.ViewIds.imageView);
        }
    }

    /**
     * Holder for item type 1. Each holder creates its own horizontal inner list and
     * NewsMultiSpecificAdapter once, and onBindViewHolder refills them.
     */
    static class MultiNewsHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final MixedContentTextView titleText;
        private final TextView moreText;
        private final NewsMultiSpecificAdapter multiAdapter;

        MultiNewsHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = itemView.findViewById(NewsResources.ViewIds.specificTitleText);
            RecyclerView recyclerView = itemView.findViewById(NewsResources.ViewIds.specificRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // Draws a divider between inner rows but not after the last one.
            recyclerView.addItemDecoration(new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                    .dividerPaint(PaintFactory.createColorResPaint(context,
                            NewsResources.ColorIds.dividerColor, 6f))
                    .marginPaint(PaintFactory.createColorResPaint(context,
                            NewsResources.ColorIds.dividerColor, 12f))
                    .showLastDivider(false)
                    .build());
            multiAdapter = new NewsMultiSpecificAdapter(context);
            recyclerView.setAdapter(multiAdapter);
            moreText = itemView.findViewById(NewsResources.ViewIds.moreText);
        }
    }
}
