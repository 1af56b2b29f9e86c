/*
 * Shows a paged list of news items, and shows a single placeholder row, either loading or no-data,
 * while no items are stored. It uses the inherited items list and hasMore flag; view types -1, -2
 * and -4 get placeholder holders that are bound through the inherited bindViewHolder, and all
 * other types get a news row. setData sends each batch through refresh or appendData, and both
 * clear hasMore, so an empty result shows no-data. Tapping a row calls the listener and then sends
 * a payload that recolors only that row's title. The placeholder text comes from the site config
 * when the adapter is built and again on each refreshText call.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.RecruitNewsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.databinding.RecyclerItemRecruitNewsBinding;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class RecruitNewsAdapter extends NoMoreRecyclerAdapter
        implements ListRefreshable<RecruitNewsResp> {

    /**
     * Payload key marking a row whose detail was opened; a payload bind that carries it changes
     * only the title color.
     */
    private static final String clickViewDetailKey = "clickViewDetail";
    private final Context context;
    /**
     * Read once here and empty when no app config is stored; every row formats its publish date
     * with it.
     */
    private final String timeZoneName;
    private String noDataText;
    private String noRelatedResultsText;
    /**
     * Picks both the empty-view layout and which of the two texts is bound into placeholder rows.
     */
    private final boolean useAltEmptyView;
    private CodedResultListener<RecruitNewsResp> clickListener;

    public RecruitNewsAdapter(Context context) {
        this(context, false);
    }

    public RecruitNewsAdapter(Context context, boolean useAltEmptyView) {
        this.context = context;
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        this.timeZoneName = appConfigModel == null ? "" : appConfigModel.getTimeZoneName();
        this.useAltEmptyView = useAltEmptyView;
        // Sets both placeholder texts before the first bind; the change notification covers one
        // row even with no items.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Taps too close together on the row are dropped; the listener gets result code 0 before the
     * visited-title payload is sent.
     */
    private void onItemClicked(RecruitNewsViewHolder vh, int position, RecruitNewsResp item, View view) {
        if (!CommonUtil.isFastDoubleClick(vh.binding.getRoot())) {
            if (clickListener != null) {
                clickListener.onResult(position, 0, item);
            }
            notifyClickViewDetail(position);
        }
    }

    private void notifyClickViewDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(clickViewDetailKey, true);
        notifyItemChanged(position, bundle);
    }

    /**
     * Checks the backing list, because getItemCount never returns 0.
     */
    public boolean isListEmpty() {
        return items.isEmpty();
    }

    public void appendData(List<RecruitNewsResp> recruitNewsRespList) {
        // Every append clears hasMore, so an empty list shows the no-data placeholder (-1), not
        // loading (-2). With nothing stored and nothing appended, the single placeholder row is
        // rebound at 0.
        hasMore = false;
        if (recruitNewsRespList == null || recruitNewsRespList.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }

        // The first items replace the placeholder row.
        if (items.isEmpty()) notifyItemRemoved(0);
        items.addAll(recruitNewsRespList);
        notifyItemRangeInserted(items.size() - recruitNewsRespList.size(), recruitNewsRespList.size());
    }

    /**
     * A refresh request or an empty list goes through refresh; otherwise the batch is appended:
     * with 5 stored and 3 new, rows 5 to 7 are inserted.
     */
    public void setData(boolean refresh, List<RecruitNewsResp> newsList) {
        if (refresh || items.isEmpty()) {
            refresh(newsList);
        } else {
            appendData(newsList);
        }
    }

    @Override
    public int getItemCount() {
        // With no items one row is still reported, and that row is the placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    // -1: no data, -2: loading, -4: no more
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Empty list: -2 while hasMore is set, otherwise -1; stored entries that are not
            // RecruitNewsResp become -4, and the rest use the superclass type.
            return hasMore ? -2 : -1;
        } else {
            return items.get(position) instanceof RecruitNewsResp ? super.getItemViewType(position) : -4;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        int viewType = getItemViewType(position);
        // All three placeholder types share one bind path; the text follows useAltEmptyView,
        // whichever type is shown.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            String text = useAltEmptyView ? noRelatedResultsText : noDataText;
            bindViewHolder(context, vh, position, viewType, text);
        } else {
            RecruitNewsResp item = (RecruitNewsResp) items.get(position);
            if (item == null) {
                return;
            }

            RecruitNewsViewHolder holder = (RecruitNewsViewHolder) vh;
            String imageUrl = item.getImage();
            // Both branches set the BELOW rule and the top margin, since a recycled holder may
            // carry the layout of the other case: with no image the info block sits under the
            // title with a 21dp gap.
            if (TextUtils.isEmpty(imageUrl)) {
                holder.binding.ivCover.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.layoutInfo.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, holder.binding.tvTitle.getId());
                layoutParams.topMargin = DensityUtil.dp2px(context, 21.0F);
                holder.binding.layoutInfo.setLayoutParams(layoutParams);
            } else {
                holder.binding.ivCover.setVisibility(View.VISIBLE);
                // Cover loaded with rounded corners on all sides and a placeholder drawable while
                // it loads.
                ImageLoader.loadStringSigned(context, imageUrl, 8.0F,
                        RoundedCornersTransformation.CornerType.ALL, 22,
                        R.drawable.ic_news_image_placeholder, holder.binding.ivCover);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.binding.layoutInfo.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.topMargin = DensityUtil.dp2px(context, 0.0F);
                holder.binding.layoutInfo.setLayoutParams(layoutParams);
            }

            holder.binding.tvTitle.setText(item.getTitle());
            // Restores the title colors saved from the layout, so a full bind undoes the visited
            // color on this row or on a recycled holder.
            holder.binding.tvTitle.setTextColor(holder.titleColors);
            String typeName = item.getTypeName();
            holder.binding.tvTypeName.setVisibility(TextUtils.isEmpty(typeName) ? View.GONE : View.VISIBLE);
            holder.binding.tvTypeName.setText(typeName);

            holder.binding.tvPublishDate.setText(item.getFormatPublishDate(timeZoneName));

            holder.binding.tvBrowseCount.setText(item.getBrowseCount());
            // Captures the bind-time position; a refresh removes every row, so new rows get fresh
            // binds.
            holder.binding.getRoot().setOnClickListener(view -> this.onItemClicked(holder, position, item, view));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        // Placeholder rows always get a full bind and ignore any payload.
        if (-1 == viewType || -2 == viewType || -4 == viewType) {
            onBindViewHolder(vh, position);
        } else {
            if (payloads.isEmpty()) {
                onBindViewHolder(vh, position);
            } else {
                // Every payload is read and null entries are skipped; each non-null one is cast to
                // Bundle and all its keys are checked.
                for (Object object : payloads) {
                    if (object == null) {
                        continue;
                    }
                    Bundle bundle = (Bundle) object;
                    for (String key : bundle.keySet()) {
                        if (clickViewDetailKey.equals(key)
                                && (-1 != getItemViewType(position) && -2 != getItemViewType(position))) {
                            ((RecruitNewsViewHolder) vh).binding.tvTitle.setTextColor(Color.parseColor("#800d1121"));
                        }
                    }
                }
            }
        }
    }

    /**
     * The -4, -2 and -1 types each get their own holder, with -1 inflating one of two layouts per
     * useAltEmptyView; any other type becomes a news row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_com_bottom_loading_small, parent, false);
            return new LoadingHolder(view);
        }
        if (viewType == -1) {
            View view = LayoutInflater.from(context)
                    .inflate(useAltEmptyView ? R.layout.layout_no_related_data : R.layout.layout_no_data, parent, false);
            return new NoDataHolder(view);
        }
        return new RecruitNewsViewHolder(RecyclerItemRecruitNewsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void updateExposure(Map<RecruitNewsResp, Boolean> map) {

    }

    @Override
    public void refresh(List<RecruitNewsResp> dataList) {
        // The old count includes the placeholder row (1 when empty). It is removed, and a fresh
        // placeholder inserted, before appendData replaces it with content or rebinds it.
        hasMore = false;
        int listSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (listSize > 0) {
            notifyItemRangeRemoved(0, listSize);
            notifyItemInserted(0);
        }
        appendData(dataList);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled string resources; otherwise both texts are taken
        // from the config as it holds them.
        this.noDataText = textSiteConfigResp == null ? context.getString(R.string.text_no_data)
                : textSiteConfigResp.getTextNoData();
        this.noRelatedResultsText = textSiteConfigResp == null ? context.getString(R.string.text_no_related_results)
                : textSiteConfigResp.getTextNoRelatedResultsAndLookAtOthers();
        // Rebinds every row in full so a placeholder that is already shown gets the new text.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnClickItemListener(CodedResultListener<RecruitNewsResp> listener) {
        clickListener = listener;
    }

    static class RecruitNewsViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRecruitNewsBinding binding;
        /**
         * Saved from the inflated title before any bind, so a full bind can undo the visited
         * color.
         */
        private final ColorStateList titleColors;

        public RecruitNewsViewHolder(RecyclerItemRecruitNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.titleColors = binding.tvTitle.getTextColors();
        }
    }
}
