/*
 * Shows map store search results as store rows followed by one header row, which is at position 0
 * when there are no results and after the last store otherwise. Rows come from the results list,
 * which appendResults and refresh fill. The header and the click callbacks use a separate stores
 * list given through setStores, together with the keyword from setKeyword. The keyword must be set
 * before rows bind, because the header shows it and row binding searches each name and address for
 * it. Header and row taps pass a fast double click filter before they reach the listener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallMapStoreSearchResultAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<MallMapStoreResp> {

    /**
     * Header taps report the first entry of the stores list. Item taps report the tapped store
     * with its index in that list, as found by indexOfStore.
     */
    public interface OnStoreClickListener {
        void onHeaderClick(String keyword, List<MallMapStoreResp> stores, MallMapStoreResp store);

        void onItemClick(int index, String keyword, List<MallMapStoreResp> stores, MallMapStoreResp store);
    }

    /**
     * Negative, so it cannot clash with store rows, whose view type is their position (0 and up).
     */
    private static final int HEADER_TYPE = -2;

    private final Context context;
    /**
     * Format pattern for the header count, filled in with the size of stores and replaced by
     * refreshText.
     */
    private String countText;
    /**
     * Title text the header shows when stores is null or empty.
     */
    private String emptyText;

    private String keyword;
    private OnStoreClickListener listener;

    /**
     * Rows currently on screen, in order; appendResults limits how many later batches add.
     */
    private final List<MallMapStoreResp> results = new ArrayList<>();

    /**
     * Full store list supplied from outside. It drives the header count, the header click and
     * indexOfStore, and appendResults and refresh leave it unchanged.
     */
    private List<MallMapStoreResp> stores;

    public MallMapStoreSearchResultAdapter(Context context) {
        this.context = context;
        // Loads both texts from the cached site config, falling back to string resources when that
        // config is null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Collects the ids of the displayed rows for the duplicate check in appendResults, or returns
     * null when there are none.
     */
    private List<String> collectIds() {
        if (results.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (MallMapStoreResp mapStore : results) {
            ids.add(mapStore.getId());
        }
        return ids;
    }

    private void onHeaderClick(HeaderViewHolder hvh, View itemView) {
        if (CommonUtil.isFastDoubleClick(hvh.root)) {
            return;
        }
        // Hands over the first store because the header stands for the whole list. A recycled
        // header can keep this listener after an empty bind, so the list is checked again here.
        if (listener != null && stores != null && !stores.isEmpty()) {
            listener.onHeaderClick(keyword, stores, stores.get(0));
        }
    }

    private void onStoreClick(StoreViewHolder vh, MallMapStoreResp store, View itemView) {
        if (CommonUtil.isFastDoubleClick(vh.root)) {
            return;
        }
        if (listener != null) {
            // The index is looked up in stores, not results, so it matches the list passed with
            // it.
            int index = indexOfStore(store);
            listener.onItemClick(index, keyword, stores, store);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so the count is never below 1; for example, 4 results give
        // 5.
        int count = 1;
        if (!results.isEmpty()) {
            count += results.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 results, positions 0 to 3 are stores and position 4 is the header; with no
        // results, position 0 is the header.
        if (results.isEmpty() || position == results.size()) {
            return HEADER_TYPE;
        }
        // Store rows use their position as their view type; onCreateViewHolder only separates
        // HEADER_TYPE from all other values.
        return position;
    }

    public List<MallMapStoreResp> getStores() {
        return stores;
    }

    /**
     * Matches by id and skips null entries. It returns 0 when the store is first, when it is not
     * found and when the list is empty, so callers cannot tell these cases apart.
     */
    public int indexOfStore(MallMapStoreResp store) {
        if (stores == null || stores.isEmpty()) {
            return 0;
        }
        for (int index = 0; index < stores.size(); index++) {
            MallMapStoreResp item = stores.get(index);
            if (item == null) {
                continue;
            }
            if (item.getId().equals(store.getId())) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (HEADER_TYPE == itemType) {
            HeaderViewHolder hvh = (HeaderViewHolder) holder;
            if (stores != null && !stores.isEmpty()) {
                hvh.count.setVisibility(View.VISIBLE);
                hvh.title.setText(keyword);
                // countText must hold one integer specifier; with 12 stores, a pattern such as "%d
                // results" gives "12 results".
                hvh.count.setText(String.format(countText, stores.size()));

                hvh.root.setOnClickListener(v -> onHeaderClick(hvh, v));
            } else {
                // Hides the count and uses the title for the empty message; no click listener is
                // set on this path.
                hvh.showMessage(emptyText);
            }
            return;
        }

        // Non-header positions are always below results.size(), so this index is in range.
        MallMapStoreResp store = results.get(position);
        if (store == null) {
            return;
        }

        StoreViewHolder vh = (StoreViewHolder) holder;

        vh.distance.setText(store.getDistance());
        // Both setters call contains on keyword, so it has to be non-null by the time rows bind.
        vh.setAddress(store.getAddressName(), keyword);
        vh.setName(store.getStoreName(), keyword);

        // The lambda captures this store, so a later bind of the holder replaces it with the new
        // row's store.
        vh.root.setOnClickListener(v -> onStoreClick(vh, store, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than HEADER_TYPE, including all position-based types, inflates a store
        // row.
        if (HEADER_TYPE == viewType) {
            View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.mapStoreSearchResultHeader, parent, false);
            return new HeaderViewHolder(view);
        }
        View layoutView = LayoutInflater.from(context).inflate(MallResources.LayoutIds.mapStoreSearchResultItem, parent, false);
        return new StoreViewHolder(layoutView);
    }

    public void appendResults(List<MallMapStoreResp> stores) {
        // When nothing arrives and no results exist, only the header is left, and it is announced
        // at position 0 to match a refresh that removed every row.
        if (stores == null || stores.isEmpty()) {
            if (results.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        // Later batches skip stores whose ids are already shown and stop once results reach 10.
        // For example, with 7 shown and 5 new unique stores, only 3 are added: the count goes 8,
        // 9, 10 and the loop breaks.
        if (!results.isEmpty()) {
            int cacheSize = results.size();
            List<String> ids = collectIds();
            List<MallMapStoreResp> newStores = new ArrayList<>();
            for (MallMapStoreResp store : stores) {
                if (ids != null && ids.contains(store.getId())) {
                    continue;
                }
                newStores.add(store);
                cacheSize += 1;

                // stop appending once the list reaches 10 stores
                if (cacheSize == 10) {
                    break;
                }
            }
            int from = results.size();
            results.addAll(newStores);
            notifyItemRangeInserted(from, newStores.size());
            return;
        }
        // The first batch is added whole, with no duplicate filter and no size limit.
        results.addAll(stores);
        notifyItemRangeInserted(0, stores.size());
    }

    @Override
    public void refresh(List<MallMapStoreResp> data) {
        // The count includes the header, so the removal covers every row before appendResults
        // inserts the new ones.
        int originCount = getItemCount();
        if (!results.isEmpty()) {
            results.clear();
        }
        if (originCount > 0) {
            notifyItemRangeRemoved(0, originCount);
        }
        appendResults(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp site) {
        // A null site falls back to the bundled string resources for both texts.
        this.countText = site == null ? context.getString(MallResources.StringIds.allCountOfSearchResults) : site.getTextAllCountOfSearchResults();
        this.emptyText = site == null ? context.getString(MallResources.StringIds.noRelatedResults) : site.getTextNoRelatedResults();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            // Rebinds every row so the header picks up the new texts.
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setStores(List<MallMapStoreResp> stores) {
        // Only stores the reference; nothing is redrawn until the next bind.
        this.stores = stores;
    }

    public void setListener(OnStoreClickListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void updateExposure(Map<MallMapStoreResp, Boolean> data) {

    }

    /**
     * Header row whose title shows either the keyword or the empty message. The count is hidden
     * for the empty message and shown again on the next non-empty bind.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView title;
        private final TextView count;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.title = itemView.findViewById(MallResources.ViewIds.searchResultTitle);
            this.count = itemView.findViewById(MallResources.ViewIds.searchResultCount);
        }

        void showMessage(String message) {
            count.setVisibility(View.GONE);
            title.setText(message);
        }
    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView distance;
        private final TextView name;
        private final TextView address;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            this.distance = itemView.findViewById(MallResources.ViewIds.storeDistance);
            this.name = itemView.findViewById(MallResources.ViewIds.storeName);
            this.address = itemView.findViewById(MallResources.ViewIds.storeAddress);
        }

        /**
         * Colours only the first occurrence of highlight. With INCLUSIVE_EXCLUSIVE, text inserted
         * at the span start takes the colour and text inserted at its end does not.
         */
        void setAddress(String address, String highlight) {
            if (address.contains(highlight)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(address);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFEC3628"));
                int index = address.indexOf(highlight);
                builder.setSpan(span, index, index + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                this.address.setText(builder);
            } else {
                this.address.setText(address);
            }
        }

        /**
         * Same first-match highlighting as setAddress, applied to the store name.
         */
        void setName(String name, String highlight) {
            if (name.contains(highlight)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFEC3628"));
                int index = name.indexOf(highlight);
                builder.setSpan(span, index, index + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                this.name.setText(builder);
            } else {
                this.name.setText(name);
            }
        }
    }
}
