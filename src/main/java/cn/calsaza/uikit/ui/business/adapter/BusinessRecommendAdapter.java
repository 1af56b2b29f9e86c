/*
 * Lists businesses in a RecyclerView, each row with a rounded cover, title, rating, address and
 * distance, and one no-data row while the list is empty. The empty and no-rating labels come from
 * the cached site configuration read in the constructor, falling back to string resources when no
 * configuration is available; refreshText can replace them later and rebinds every row. refresh
 * clears the rows, and addItems fills them again or restores the placeholder. A tap on a row
 * passes its position and URL to the listener unless it is a fast repeat.
 */
package cn.calsaza.uikit.ui.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;
import cn.calsaza.uikit.ui.widget.HNRatingBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class BusinessRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<BusinessInfoResp> {

    private final Context context;
    private final List<BusinessInfoResp> items = new ArrayList<>();
    private CodedResultListener<String> onClickItemListener;
    private String emptyText;
    private String noRatingText;

    public BusinessRecommendAdapter(Context context) {
        this.context = context;
        // Sets both label texts before any row is bound; this refreshText accepts a null
        // configuration.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        // An empty list still counts one row, the placeholder of view type -1.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1 marks the single empty placeholder item
    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? -1 : position;
    }

    public void addItems(List<BusinessInfoResp> list) {
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            // New rows follow the existing ones: with 2 businesses present and 5 added, positions
            // 2 to 6 are announced.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            // After refresh has removed every old row, this puts the placeholder row back when no
            // businesses arrived.
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (-1 == getItemViewType(position)) {
            ((NoDataHolder) holder).textView.setText(emptyText);
            return;
        }
        final var business = items.get(position);
        if (null == business) {
            return;
        }
        final var h = (RecommendViewHolder) holder;
        if (position > 0) {
            // Rows after the first overlap the one above by 6 dp. Because the view type is the
            // position, a holder given this margin is never reused for the first row.
            h.setTopMargin(DensityUtil.dpToPx(context, -6f));
        }
        ImageLoader.loadStringSizedScaled(context, business.getCover(), 75f, 75f, 6f, RoundedCornersTransformation.CornerType.ALL,
                22, BusinessResources.DrawableRes2.default_image, h.coverImage);
        h.titleText.setText(business.getTitle());
        h.noRatingLabel.setText(noRatingText);
        // setRating chooses between the filled bar and the empty bar with its no-rating label.
        h.setRating(business.getRating());
        h.addressText.setText(business.getAddress());
        h.distanceText.setText(business.getDistance());
        // The handler keeps the position and business from this bind.
        h.itemView.setOnClickListener(v -> onItemClick(h, position, business, v));
    }

    private void onItemClick(RecommendViewHolder holder, int position, BusinessInfoResp item, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (null != onClickItemListener) {
            // Reports the position, a fixed code of 0 and the business URL.
            onClickItemListener.onResult(position, 0, item.getUrl());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            final var emptyView = LayoutInflater.from(context)
                    .inflate(BusinessResources.LayoutRes2.layout_no_data, parent, false);
            return new NoDataHolder(emptyView);
        }
        final var view = LayoutInflater.from(context)
                .inflate(BusinessResources.LayoutRes2.item_business_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void updateExposure(Map<BusinessInfoResp, Boolean> bannerAdsMap) {

    }

    @Override
    public void refresh(List<BusinessInfoResp> list) {
        // Read before clearing, so the placeholder or every old row is announced as removed.
        final var itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp sc) {
        // With no configuration, both labels fall back to the bundled strings.
        this.emptyText = null == sc ? context.getString(BusinessResources.StringRes2.no_data) : sc.getTextNoData();
        this.noRatingText = null == sc ? context.getString(BusinessResources.StringRes2.no_rating) : sc.getTextNoRating();
        // Rebinds every row, including the placeholder, so the new texts show at once.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Its own reference to the row root, the same view passed to super.
         */
        private final View itemView;
        private final ImageView coverImage;
        private final TextView titleText;
        private final HNRatingBar ratingBar;
        private final HNRatingBar emptyRatingBar;
        private final TextView addressText;
        private final TextView distanceText;
        private final TextView noRatingLabel;

        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(BusinessResources.IdRes.iv_cover);
            titleText = itemView.findViewById(BusinessResources.IdRes.tv_title);
            ratingBar = itemView.findViewById(BusinessResources.IdRes.rating_bar);
            emptyRatingBar = itemView.findViewById(BusinessResources.IdRes.rating_bar_empty);
            noRatingLabel = itemView.findViewById(BusinessResources.IdRes.tv_no_rating);
            addressText = itemView.findViewById(BusinessResources.IdRes.tv_address);
            distanceText = itemView.findViewById(BusinessResources.IdRes.tv_distance);
        }

        void setTopMargin(int margin) {
            // The cast requires the row's layout params to support margins.
            final var params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            params.topMargin = margin;
            itemView.setLayoutParams(params);
        }

        void setRating(float rating) {
            // Zero or negative ratings count as no rating: the empty bar and its label show, and
            // the filled bar is taken out of layout.
            if (rating <= 0) {
                emptyRatingBar.setVisibility(View.VISIBLE);
                noRatingLabel.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);
            } else {
                emptyRatingBar.setVisibility(View.GONE);
                noRatingLabel.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(rating);
            }
        }
    }
}
