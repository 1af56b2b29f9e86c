/*
 * Feeds a RecyclerView with rows built from HomeMakingBusinessResp pages, plus a single status row
 * whenever the list is empty. updateData sends a page either to refresh, which clears the rows
 * first, or to appendData, which adds rows and fires the matching insert or change notifications.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills business rows itself while handing status rows to the base
 * bindViewHolder. The items list and hasMore flag come from the base class and are shared by all
 * these methods. A tap on a row passes a fast-double-click check and then reaches the listener set
 * by setOnClickItemListener.
 */
package cn.calsaza.uikit.ui.homemaking.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.HomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.homemaking.widget.HomeMakingBusinessTag;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeMakingRecBusinessAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<HomeMakingBusinessResp> {

    /**
     * Used to inflate every row layout, to load cover images and to read the fallback no-data
     * string.
     */
    private final Context context;

    /**
     * Set by refreshText and handed to the base class each time a status row is bound.
     */
    private String noDataText;

    /**
     * May be null, and is null until setOnClickItemListener is called; taps are then ignored.
     */
    private CodedResultListener<String> onClickItemListener;

    /**
     * refreshText runs here so noDataText is set before the first status row can be bound.
     */
    public HomeMakingRecBusinessAdapter(Context context) {
        super();
        this.context = context;

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * A second tap too soon after the first returns early. Otherwise the listener receives the
     * bound position, 0 as its second argument, and the business URL.
     */
    private void onItemClick(BusinessViewHolder businessHolder, int position, HomeMakingBusinessResp business, View view) {
        if (CommonUtil.isFastDoubleClick(businessHolder.itemRoot)) return;

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, business.getUrl());
        }
    }

    /**
     * Finds the row's child views once per inflated item, so binding doesn't search the view tree
     * again.
     */
    static class BusinessViewHolder extends RecyclerView.ViewHolder {

        private final View itemRoot;
        private final ImageView coverImage;
        private final ImageView recommendImage;
        private final TextView titleText;
        private final SingleLineFlowLayout tagsLayout;
        private final TextView addressText;
        private final TextView distanceText;

        BusinessViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemRoot = itemView;
            this.coverImage = itemView.findViewById(HomeMakingResource.Id.cover_image);
            this.recommendImage = itemView.findViewById(HomeMakingResource.Id.recommend_image);
            this.titleText = itemView.findViewById(HomeMakingResource.Id.title_text);
            this.tagsLayout = itemView.findViewById(HomeMakingResource.Id.tags_layout);
            this.addressText = itemView.findViewById(HomeMakingResource.Id.address_text);
            this.distanceText = itemView.findViewById(HomeMakingResource.Id.distance_text);
        }

        /**
         * Rebuilds the tag row on every bind. A null or empty list leaves the row empty, and empty
         * strings are skipped, so ["a", "", "b"] adds two tag views.
         */
        public void addTags(Context context, List<String> tags) {
            // Clearing comes first because a reused holder still holds the tags of the business it
            // showed before.
            tagsLayout.removeAllViews();
            if (null == tags || tags.isEmpty()) return;
            for (int i = 0; i < tags.size(); i++) {
                String tag = tags.get(i);
                if (TextUtils.isEmpty(tag)) continue;

                View businessTag = HomeMakingBusinessTag.create(context, tag);
                tagsLayout.addView(businessTag);
            }
        }
    }

    /**
     * isRefresh true replaces every row through refresh; false adds the page after the existing
     * rows through appendData.
     */
    public void updateData(boolean isRefresh, List<HomeMakingBusinessResp> data) {
        if (isRefresh) {
            refresh(data);
        } else {
            appendData(data);
        }
    }

    /**
     * Appending always ends the loading state. New rows are announced at the old end: with 10 rows
     * and 5 added, index is 15 - 5 = 10 and 5 rows are inserted. The first rows replace the status
     * row, and an empty append only rebinds it, now as the no-data row.
     */
    public void appendData(List<HomeMakingBusinessResp> data) {
        hasMore = false;

        if (null != data && !data.isEmpty()) {
            // This is tested before addAll, because once rows are added the list is no longer
            // empty and the status row's removal would go unannounced.
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(data);

            int index = items.size() - data.size();
            notifyItemRangeInserted(index, data.size());
        } else if (items.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        // The count is never 0 while the list is empty, because one status row stands in for it. A
        // non-empty list counts all its entries, any NoMore marker included.
        if (items.isEmpty()) return 1;
        else return items.size();
    }

    // -1: no data, -2: loading, -4: no more; otherwise the position itself
    @Override
    public int getItemViewType(int displayPos) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        // Example: three businesses followed by a NoMore marker give the types 0, 1, 2 and -4.
        // Because each business position is its own type, RecyclerView reuses a business holder
        // only for the same position.
        Object item = items.get(displayPos);
        if (item instanceof NoMore) return -4;
        return displayPos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position and the current list, so the branch
        // always matches what getItemViewType reports now.
        int viewType = getItemViewType(position);

        if (-1 != viewType && -2 != viewType && -4 != viewType) {
            HomeMakingBusinessResp business = (HomeMakingBusinessResp) items.get(position);
            // For a null entry the holder keeps whatever it was last bound with.
            if (null == business) return;

            final BusinessViewHolder businessHolder = (BusinessViewHolder) holder;

            String coverUrl = business.getCover();
            ImageLoader.loadStringSizedScaled(
                    context,
                    coverUrl,
                    110.0F,
                    73.0F,
                    5.0F,
                    RoundedCornersTransformation.CornerType.ALL,
                    22,
                    HomeMakingResource.Drawable2.img_placeholder,
                    businessHolder.coverImage);

            // Both branches set the visibility because holders are reused. GONE also frees the
            // badge's space in the layout.
            businessHolder.recommendImage.setVisibility(business.isRecommend() ? View.VISIBLE : View.GONE);

            businessHolder.titleText.setText(business.getTitle());
            businessHolder.distanceText.setText(business.getDistance());
            businessHolder.addressText.setText(business.getAddress());
            businessHolder.addTags(context, business.getTags());

            // The listener is replaced on every bind and captures this call's position and
            // business.
            businessHolder.itemRoot.setOnClickListener(view -> {
                onItemClick(businessHolder, position, business, view);
            });
            return;
        }

        // The three status types (-1, -2 and -4) are bound by the base class, together with the
        // current no-data text.
        bindViewHolder(context, holder, position, viewType, noDataText);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each type from getItemViewType maps to one layout, and every non-negative type, meaning
        // every business position, falls through to default.
        switch (viewType) {
            case -4:
                ViewNoMoreBinding noMoreBinding = ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NoMoreHolder(noMoreBinding);
            case -1:
                view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.layout_no_data, parent, false);
                return new NoDataHolder(view);
            case -2:
                view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.layout_loading, parent, false);
                return new LoadingHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(HomeMakingResource.Layout2.item_homemaking_rec_business, parent, false);
                return new BusinessViewHolder(view);
        }
    }

    @Override
    public void refresh(List<HomeMakingBusinessResp> data) {
        // resetItems removes every row and shows the emptied list's status row again; appendData
        // then replaces it with the new rows or rebinds it.
        resetItems();

        appendData(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null site config falls back to the no_data string resource; otherwise the config's
        // text is used as it is.
        noDataText = null == siteConfig ? context.getString(HomeMakingResource.StringRes2.no_data) : siteConfig.getTextNoData();
        // Rebinds every current row, the status row included, so a visible no-data row picks up
        // the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void updateExposure(Map<HomeMakingBusinessResp, Boolean> isAdd) {

    }

    /**
     * Passing null turns later taps into no-ops, because onItemClick checks for a listener first.
     */
    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.onClickItemListener = listener;
    }
}
