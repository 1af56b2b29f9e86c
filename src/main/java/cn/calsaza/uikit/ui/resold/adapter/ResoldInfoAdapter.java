/*
 * Feeds a RecyclerView resold info items either as full-width line rows or as staggered grid
 * cards, chosen by linearMode, mixed with ad and no-more entries. While the list is empty, a
 * single loading or no-data row stands in for it. updateItems calls refresh or appendItems, and
 * both clear hasMore, so after a load the placeholder shows no-data. refreshText keeps the site
 * text config and hands it to every bound line or grid view, and item taps reach the listener as
 * action codes. Placeholder, exposure and view-tracking work goes through helper methods from the
 * base class and RecyclerViewHelper.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.RecyclerViewHelper;

import callback2.CodedResultListener;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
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
import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.resold.widget.ResoldLineView;
import cn.calsaza.uikit.ui.resold.widget.ResoldStaggeredGridView;

import java.util.List;
import java.util.Map;

public class ResoldInfoAdapter extends NoMoreRecyclerAdapter implements
    ListRefreshable<ResoldInfoItemResp>, RecyclerViewHelper {
    private final Context context;
    /**
     * Both codes are positive, so they never clash with the negative placeholder codes.
     * onCreateViewHolder builds a line holder for any code it doesn't match explicitly, which
     * includes 11.
     */
    private final int lineViewType = 11;
    private final int staggeredViewType = 12;
    /**
     * Decides which of the two layouts every info row uses. Changing it through setLinearMode
     * rebinds all rows.
     */
    private boolean linearMode;
    private CodedResultListener<ResoldInfoItemResp> itemClickListener;
    private String noDataText;
    /**
     * Handed to each line or grid view on bind. It may be null when no site config is cached.
     */
    private TextSiteConfigResp textConfig;
    /**
     * Card taps in both modes report ACTION_PRIMARY. In line mode, phone taps report
     * ACTION_SECONDARY and comment taps ACTION_TERTIARY.
     */
    public static final int ACTION_PRIMARY = 8;
    public static final int ACTION_SECONDARY = 18;
    public static final int ACTION_TERTIARY = 28;

    public ResoldInfoAdapter(Context context, boolean linearMode) {
        this.context = context;
        this.linearMode = linearMode;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Reports the position captured at bind time, not the row's current position.
     */
    private void dispatchStaggeredClick(int position, ResoldInfoItemResp resp, View v) {
        if (null != itemClickListener) {
            itemClickListener.onResult(position, ACTION_PRIMARY, resp);
        }
    }

    /**
     * Every append clears hasMore, so an empty result turns the placeholder from loading into
     * no-data. On an empty list, only position 0 is rebound, since the count stays 1, and the first
     * items replace that placeholder row.
     */
    public void appendItems(List<ResoldInfoItemResp> items) {
        this.hasMore = false;
        if (null == items || items.isEmpty()) {
            if (this.items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        // While the list is empty the count is 1, so the placeholder row is announced as removed
        // first. For example, 4 items on an empty list remove row 0 and then insert rows 0 to 3.
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        // The insert starts at the old size. For example, with 20 rows held and 10 appended, rows
        // 20 to 29 are announced.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void updateItems(boolean fromPullDown, List<ResoldInfoItemResp> items) {
        // A pull-down, or a list with nothing in it yet, rebuilds from scratch. Any other load
        // appends to the end.
        if (fromPullDown || this.items.isEmpty()) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    public void setLinearMode(boolean linearMode) {
        this.linearMode = linearMode;
        // Every row is rebound. Since getItemViewType now returns the other code, RecyclerView
        // builds holders of the new type for the info rows.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onReset() {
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
        // Never below 1, because an empty list still shows its one placeholder row.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    // -2 加载中, -1 无数据, -4 没有更多, -3 广告
    @Override
    public int getItemViewType(int position) {
        if (this.items.isEmpty()) {
            return this.hasMore ? -2 : -1;
        }
        if (this.items.get(position) instanceof NoMore) {
            return -4;
        }
        if (this.items.get(position) instanceof ResoldInfoItemResp) {
            // All info rows share a single code per mode, so their holders can be reused across
            // positions.
            return linearMode ? lineViewType : staggeredViewType;
        }
        // Any entry that is neither a NoMore nor an info item is treated as an ad row.
        return -3;
    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, items, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == -1 || type == -2 || type == -4) {
            // Loading, no-data and no-more rows all go through the shared binder, which gets
            // noDataText.
            bindViewHolder(context, holder, position, type, noDataText);
            return;
        }
        if (-3 == type) {
            ExpressAdHolder vh = ((ExpressAdHolder) holder);
            // In line mode, the ad is full width with wrapping height and its exposure is
            // recorded. In grid mode, its height is set to 0, which collapses it, and no exposure
            // is recorded.
            if (linearMode) {
                ViewGroup.LayoutParams llp = vh.itemView.getLayoutParams();
                llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                vh.itemView.setLayoutParams(llp);
                recordExposure(holder, position, RecyclerViewHelper.viewPositions);
            } else {
                ViewGroup.LayoutParams llp = vh.itemView.getLayoutParams();
                llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                llp.height = 0;
                vh.itemView.setLayoutParams(llp);
            }
            return;
        }
        ResoldInfoItemResp resp = (ResoldInfoItemResp) this.items.get(position);
        if (null == resp) return;
        // The item view is made visible, given the stored text config and then the item, after
        // which its tap callbacks are replaced for this bind.
        if (lineViewType == type) {
            LineViewHolder itemHolder = ((LineViewHolder) holder);
            itemHolder.lineView.setVisibility(View.VISIBLE);
            itemHolder.lineView.refreshText(textConfig);
            itemHolder.lineView.bindData(resp);
            itemHolder.lineView.setOnClickResoldLineViewListener(new ResoldLineView.OnResoldLineClickListener() {
                @Override
                public void onPhoneClick() {
                    if (null != itemClickListener) {
                        // getAdapterPosition reads the position at tap time. That differs from the
                        // grid branch, and it can be RecyclerView.NO_POSITION while the row awaits
                        // layout.
                        itemClickListener.onResult(itemHolder.getAdapterPosition(),
                                ACTION_SECONDARY, resp);
                    }
                }

                @Override
                public void onCommentClick() {
                    if (null != itemClickListener) {
                        itemClickListener.onResult(itemHolder.getAdapterPosition(),
                                ACTION_TERTIARY, resp);
                    }
                }

                @Override
                public void onCardClick() {
                    if (null != itemClickListener) {
                        itemClickListener.onResult(itemHolder.getAdapterPosition(),
                                ACTION_PRIMARY, resp);
                    }
                }
            });
        } else if (staggeredViewType == type) {
            StaggeredGridHolder itemHolder = ((StaggeredGridHolder) holder);
            itemHolder.staggeredView.setVisibility(View.VISIBLE);
            itemHolder.staggeredView.refreshText(textConfig);
            itemHolder.staggeredView.bindItem(resp);
            // A grid tap reports the position captured at bind time through
            // dispatchStaggeredClick.
            itemHolder.root.setOnClickListener(view -> dispatchStaggeredClick(position, resp, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The negative codes map to shared holders, the grid code to a grid card, and anything
        // else to a line row.
        if (type == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (type == -3) {
            return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (type == -2) {
            View itemView = LayoutInflater.from(context).inflate(R2.LayoutIds.view_loading, parent, false);
            return new LoadingHolder(itemView);
        } else if (type == -1) {
            View itemView = LayoutInflater.from(context).inflate(R2.LayoutIds.view_no_data, parent, false);
            return new NoDataHolder(itemView);
        } else if (type == staggeredViewType) {
            View itemView = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_staggered_grid, parent, false);
            return new StaggeredGridHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_line, parent, false);
            return new LineViewHolder(itemView);
        }
    }

    @Override
    public void refresh(List<ResoldInfoItemResp> items) {
        this.hasMore = false;
        // The count is read before clearing, so it includes the placeholder row when the list was
        // empty. At least one removal is therefore always announced, then the emptied list's
        // placeholder row is inserted again for appendItems to replace or rebind.
        int size = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
            notifyItemInserted(0);
        }
        // Either swaps the placeholder for the new rows, or rebinds it as no-data when the input
        // is null or empty.
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // Stored before the rebind so every rebound line or grid view reads the new config.
        this.textConfig = textConfig;
        noDataText = null == textConfig ? context.getString(R2.ResoldStrings.text_no_data) :
                textConfig.getTextNoData();
        // Rebinds every row, including a lone placeholder (the count is at least 1), so both the
        // no-data text and the item views pick up the change.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<ResoldInfoItemResp> listener) {
        this.itemClickListener = listener;
    }

    /**
     * No-op: exposure updates are ignored by this list.
     */
    @Override
    public void updateExposure(Map<ResoldInfoItemResp, Boolean> updateMap) {

    }

    /**
     * Holds the line view that receives the text config, the item and the three tap callbacks.
     */
    static class LineViewHolder extends RecyclerView.ViewHolder {
        private final ResoldLineView lineView;

        LineViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R2.ViewIds.resold_line_view);
        }
    }

    /**
     * Keeps the card root for whole-card taps, plus the grid view that shows the item.
     */
    static class StaggeredGridHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ResoldStaggeredGridView staggeredView;

        StaggeredGridHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            staggeredView = itemView.findViewById(R2.ViewIds.resold_staggered_grid_view);
        }
    }
}
