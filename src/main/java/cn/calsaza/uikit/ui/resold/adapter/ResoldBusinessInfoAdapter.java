/*
 * Feeds a RecyclerView a list of business info rows mixed with ad and no-more entries from the
 * inherited items list, with a single loading or no-data row shown whenever that list is empty.
 * Data arrives through updateItems, which either rebuilds the list with refresh or extends it with
 * appendItems; both clear hasMore, so after a load the placeholder shows no-data. getItemViewType
 * picks the row kind, onCreateViewHolder inflates the matching layout and onBindViewHolder fills
 * it, passing clicks to the listener set by setOnClickItemListener. Placeholder, exposure and
 * view-tracking work goes through helper methods from the base class and RecyclerViewHelper.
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

import cn.calsaza.function.util.CommonUtil;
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
import cn.calsaza.uikit.ui.resold.widget.ResoldBusinessInfoView;

import java.util.List;
import java.util.Map;

public class ResoldBusinessInfoAdapter extends NoMoreRecyclerAdapter implements
        ListRefreshable<ResoldInfoItemResp>, RecyclerViewHelper {
    /**
     * Receives the row position, an action code and the item. While it is null, clicks are
     * dropped.
     */
    private CodedResultListener<ResoldInfoItemResp> itemClickListener;
    private final Context context;
    /**
     * Text handed to the shared placeholder binder. It is resolved in refreshText.
     */
    private String noDataText;
    /**
     * Action code reported for taps on the inner info view. Taps on the rest of the row report 0
     * instead.
     */
    public static final int ACTION_INFO_CLICK = 1;

    public ResoldBusinessInfoAdapter(Context context) {
        this.context = context;
        // Runs in the constructor so noDataText is set before the first bind. A null site config
        // falls back to the bundled string.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Reports the position captured when the row was bound, not the row's current position.
     */
    private void dispatchInfoClick(int position, ResoldInfoItemResp resp) {
        if (null != itemClickListener) {
            itemClickListener.onResult(position, ACTION_INFO_CLICK, resp);
        }
    }

    private void dispatchItemClick(BusinessInfoHolder holder, int position,
                                   ResoldInfoItemResp resp, View v) {
        // The tap is dropped whenever CommonUtil.isFastDoubleClick returns true for the row view,
        // so the listener is never reached in that case.
        if (CommonUtil.isFastDoubleClick(holder.root)) return;
        if (null != itemClickListener) {
            itemClickListener.onResult(position, 0, resp);
        }
    }

    /**
     * Every append clears hasMore, so an empty result turns the placeholder from loading into
     * no-data. The first items replace the placeholder row.
     */
    public void appendItems(List<ResoldInfoItemResp> items) {
        this.hasMore = false;
        if (null == items || items.isEmpty()) {
            if (this.items.isEmpty()) {
                // The list is still empty, so the count stays at the single placeholder row, which
                // is only rebound at position 0.
                notifyItemChanged(0);
            }
            return;
        }
        // While the list is empty the count is 1, so the placeholder row is announced as removed
        // before the real rows are inserted. For example, with 3 items on an empty list, row 0 is
        // removed and then rows 0 to 2 are inserted.
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        // The insert starts at the old size. For example, with 10 rows held and 5 appended, rows
        // 10 to 14 are announced.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * A pull-down, or a list with nothing in it yet, rebuilds from scratch. Any other load appends
     * to the end.
     */
    public void updateItems(boolean fromPullDown, List<ResoldInfoItemResp> items) {
        if (fromPullDown || this.items.isEmpty()) {
            refresh(items);
        } else {
            appendItems(items);
        }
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
            // Each info row's view type is its own position. Positions are never negative, so they
            // can't collide with the negative placeholder codes, and onCreateViewHolder's last
            // branch builds a business info holder for any such value. As a result, a holder is
            // only reused for the same position.
            return position;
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
        // Loading, no-data and no-more rows all go through the shared binder, which gets
        // noDataText.
        if (type == -1 || type == -2 || type == -4) {
            bindViewHolder(context, holder, position, type, noDataText);
            return;
        }
        if (-3 == type) {
            ExpressAdHolder vh = ((ExpressAdHolder) holder);
            // The ad is stretched to full width with wrapping height before its exposure is
            // recorded against the shared RecyclerViewHelper.viewPositions.
            ViewGroup.LayoutParams llp = vh.itemView.getLayoutParams();
            llp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            vh.itemView.setLayoutParams(llp);
            recordExposure(holder, position, RecyclerViewHelper.viewPositions);
            return;
        }
        ResoldInfoItemResp resp = (ResoldInfoItemResp) this.items.get(position);
        if (null == resp) return;
        BusinessInfoHolder infoHolder = ((BusinessInfoHolder) holder);
        infoHolder.infoView.bindInfo(resp);
        // Both listeners capture the bind-time position and item, and each rebind replaces them.
        infoHolder.infoView.setOnClickBusinessInfoListener(() -> dispatchInfoClick(position, resp));
        infoHolder.root.setOnClickListener(view -> dispatchItemClick(infoHolder, position, resp, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The negative codes map to shared holders. Every other value is a position-typed info
        // row.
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
        } else {
            View itemView = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_business_info, parent, false);
            return new BusinessInfoHolder(itemView);
        }
    }

    @Override
    public void refresh(List<ResoldInfoItemResp> items) {
        this.hasMore = false;
        // The count is read before clearing, so it includes the placeholder row when the list was
        // empty. At least one removal is therefore always announced, and the emptied list's
        // placeholder row is inserted again; appendItems replaces it or rebinds it.
        int size = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
            notifyItemInserted(0);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        // A null config falls back to the bundled no-data string.
        noDataText = null == textConfig ? context.getString(R2.ResoldStrings.text_no_data) :
                textConfig.getTextNoData();
        // Rebinds every row, including a lone placeholder (the count is at least 1), so the new
        // text appears right away.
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
     * Keeps the row root, used for whole-row taps and the fast-click check, and the inner info
     * view.
     */
    static class BusinessInfoHolder extends RecyclerView.ViewHolder {
        private final ResoldBusinessInfoView infoView;
        private final View root;

        BusinessInfoHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            infoView = itemView.findViewById(R2.ViewIds.resold_business_info_view);
        }
    }
}
