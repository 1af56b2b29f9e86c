/*
 * Shows recommended mall businesses in the inherited items list as rows whose cover image is sized
 * for two columns. While the list is empty it shows one status row instead, either loading or no
 * data, and NoMore entries become a no-more row. Data enters through setItems, refresh or
 * appendItems, which set hasMore to false and send the matching RecyclerView notifications.
 * getItemViewType then picks a negative status type or the item's position, onCreateViewHolder
 * builds the matching holder and onBindViewHolder fills it. Texts come from the site config
 * through refreshText, with string resources used when there is none, and clicks pass the business
 * URL to the listener set by setOnClickItemListener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MallListBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.model.NoMore;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallListRecommendBusinessBinding;
import cn.calsaza.uikit.ui.mall.databinding.ViewMallListResultsNoDataBinding;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MallListRecommendBusinessAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<MallListBusinessResp> {

    private final Context context;
    private final int itemWidth; // 每个商家条目中适合的商家图片尺寸
    private final int itemHeight; // 每个商家条目中适合的商家图片尺寸
    private String noResultText;
    private String noRelatedText;
    private String couponText;
    private String followCountText;
    private String dealCountText;

    private CodedResultListener<String> onItemClickListener;


    public MallListRecommendBusinessAdapter(Context context) {
        // The image width is half of the window width less 33dp. With a 1080-pixel window and 33dp
        // converting to 99 pixels, (1080 - 99) / 2.0f = 490.5, which the int cast truncates to
        // 490.
        this.context = context;
        // two columns per row
        itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(context, 33f)) / 2.0f);
        itemHeight = DensityUtil.dp2px(context, 171f);
        // Texts are loaded here so that every string field is set before any row is bound; a null
        // config makes each text use its string resource.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * True only for non-null MallListBusinessResp elements, so NoMore markers or nulls in items
     * are not counted as businesses.
     */
    private static boolean isBusinessResp(Object obj) {
        return Objects.nonNull(obj) && obj instanceof MallListBusinessResp;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the status row, so refresh and appendItems always
        // have slot 0 to remove or rebind.
        return items.isEmpty()
                ? 1
                : items.size();
    }

    // -2: loading, -1: no data, -4: no more, otherwise the position of a business item
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore
                    ? -2
                    : -1;
        }
        // Business rows use their own position as view type, which is never negative and so never
        // clashes with the status types. Example: a business at position 3 gets type 3.
        return items.get(position) instanceof NoMore
                ? -4
                : position;
    }

    private void onItemClicked(BusinessHolder holder, int pos, MallListBusinessResp data, View view) {
        // A tap that CommonUtil judges a fast double click on the row's root view is dropped
        // before the listener is reached.
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (onItemClickListener != null) {
            // Reports the bound position with code 0 and the business URL as the result.
            onItemClickListener.onResult(pos, 0, data.getUrl());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        // Status rows share bindViewHolder, which is given noRelatedText. The no-data row's
        // message text is then set to noResultText after that shared binding.
        if (viewType == -1 || viewType == -2 || viewType == -4) {
            bindViewHolder(context, viewHolder, position, viewType, noRelatedText);
            if (viewType == -1) {
                ((NoResultsHolder) viewHolder).binding.messageText.setText(noResultText);
            }
            return;
        }
        //商家
        MallListBusinessResp data = (MallListBusinessResp) items.get(position);
        if (data == null) {
            return;
        }
        BusinessHolder holder = (BusinessHolder) viewHolder;
        // The cover is requested at the precomputed item size, with 8.0f rounding applied to the
        // top corners only and MallResources' placeholder cover as the fallback image.
        ImageLoader.loadStringSizedRaw(context, data.getCover(), itemWidth, itemHeight, 8.0f, RoundedCornersTransformation.CornerType.TOP, 22, MallResources.DrawableRes2.placeholderCover, holder.binding.coverImage);
        holder.binding.storeNameText.setText(data.getStoreName());
        // A rating of zero or less hides the rating text rather than showing the formatted value.
        if (data.getRatingValue() <= 0) {
            holder.binding.ratingText.setVisibility(View.GONE);
        } else {
            holder.binding.ratingText.setVisibility(View.VISIBLE);
            holder.binding.ratingText.setText(data.getFormatRatingValue());
        }
        holder.binding.industryText.setText(data.getIndustry());
        holder.binding.addressText.setText(data.isTuanBusiness() ? data.getTuanBusinessAddress() : data.getElectricityBusinessAddress());
        // Exactly one info text is chosen, by priority: 50 or more deals, then any followers, then
        // a coupon, otherwise the view is hidden. Example: 30 deals and 12 followers fail the
        // first test and show followCountText formatted with getFollowCount().
        if (data.getDealCountValue() >= 50) {
            holder.binding.dealInfoText.setVisibility(View.VISIBLE);
            holder.binding.dealInfoText.setText(String.format(dealCountText, data.getDealCount()));
        } else if (data.getFollowCountValue() > 0) {
            holder.binding.dealInfoText.setVisibility(View.VISIBLE);
            holder.binding.dealInfoText.setText(String.format(followCountText, data.getFollowCount()));
        } else if (data.hasQuan()) {
            holder.binding.dealInfoText.setVisibility(View.VISIBLE);
            holder.binding.dealInfoText.setText(couponText);
        } else {
            holder.binding.dealInfoText.setVisibility(View.GONE);
        }
        // The click reports the position captured at this bind.
        holder.binding.getRoot().setOnClickListener(view -> onItemClicked(holder, position, data, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type not matched by the three checks below is a business position and gets a
        // BusinessHolder.
        if (viewType == -4) {
            return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        if (viewType == -2) {
            View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.loadingLayout, parent, false);
            return new LoadingHolder(view);
        }
        if (viewType == -1) {
            return new NoResultsHolder(ViewMallListResultsNoDataBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        return new BusinessHolder(RecyclerItemMallListRecommendBusinessBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * When clear is true the list is replaced through refresh; otherwise the new rows are added
     * after the current ones.
     */
    public void setItems(boolean clear, List<MallListBusinessResp> items) {
        if (clear) {
            refresh(items);
        } else {
            appendItems(items);
        }
    }

    /**
     * hasMore is cleared on every append, so an empty list now shows no data instead of loading.
     * When nothing arrives and the list is still empty, slot 0 is rebound as that row. The first
     * rows replace the status row. Example: with 5 rows, appending 3 inserts the range starting
     * at 5 with count 3.
     */
    public void appendItems(List<MallListBusinessResp> items) {
        hasMore = false;
        if (items == null || items.isEmpty()) {
            if (this.items.isEmpty()) {
                notifyItemChanged(0);
            }
            return;
        }
        if (this.items.isEmpty()) notifyItemRemoved(0);
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public boolean hasNoBusiness() {
        // True when items is empty or holds only non-business entries, such as NoMore markers.
        return items.isEmpty() || items.stream().noneMatch(MallListRecommendBusinessAdapter::isBusinessResp);
    }

    @Override
    public void refresh(List<MallListBusinessResp> items) {
        hasMore = false;
        // The count is taken before clearing, so the removal also covers the single placeholder
        // row, which is then inserted again. appendItems replaces it with the new rows or rebinds
        // it.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
            notifyItemInserted(0);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp text) {
        // Each text comes from the site config when one is given, or from its string resource when
        // text is null. All five texts switch source together.
        noResultText = text == null
                ? context.getString(MallResources.StringIds.noResultDefault)
                : text.getTextSoSorry();
        noRelatedText = text == null
                ? context.getString(MallResources.StringIds.noRelatedDefault)
                : text.getTextNoFoundRelatedCommodityAndChangeKeywordToTry();
        couponText = text == null
                ? context.getString(MallResources.StringIds.couponDefault)
                : text.getTextCoupons();
        followCountText = text == null
                ? context.getString(MallResources.StringIds.followDefault)
                : text.getTextCountOfPeopleHasFollowed();
        dealCountText = text == null
                ? context.getString(MallResources.StringIds.dealDefault)
                : text.getTextRecentDealCount();
        // Every current row is marked changed so that bound rows show the new texts. With an empty
        // list this is the single status row.
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<MallListBusinessResp, Boolean> changes) {
    }

    public void setOnClickItemListener(CodedResultListener<String> l) {
        onItemClickListener = l;
    }


    /**
     * Keeps the generated binding so onBindViewHolder can reach the cover, name, rating, industry,
     * address and info views directly.
     */
    static class BusinessHolder extends RecyclerView.ViewHolder {


        private final RecyclerItemMallListRecommendBusinessBinding binding;

        public BusinessHolder(@NonNull RecyclerItemMallListRecommendBusinessBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * The no-data row keeps its binding so that onBindViewHolder can set the message text.
     */
    static class NoResultsHolder extends NoDataHolder {

        private final ViewMallListResultsNoDataBinding binding;

        public NoResultsHolder(@NonNull ViewMallListResultsNoDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
