/*
 * Feeds a RecyclerView with the business entries of one custom-home group. Each row shows a logo
 * sized from a configured aspect ratio, a title, distance, address, a rating as text or stars, and
 * optional category and TOP ranking tags, all coloured from an optional show config. While the
 * list is empty, one placeholder row stands in: a loading row while hasMore is true, otherwise a
 * no-data row. refresh clears the rows and re-fills them through appendItems, which clears hasMore
 * on every call. Clicks pass a fast-double-click guard, then go to a listener with the row
 * position and the item's URL.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeBusinessGroupStyle2Binding;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Row data lives in the inherited items list, and hasMore picks which placeholder shows while that
 * list is empty.
 */
public class CHomeBusinessGroupStyle2Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeBusinessGroupItemResp> {
    private final Context context;
    /**
     * May be null; margin, divider width and corner radius then fall back to 0.
     */
    private final CustomHomeBusinessGroupResp groupResp;
    /**
     * Width-to-height ratio of the logo; 1.5 when no style is given, so a 75dp-tall image is
     * 112.5dp wide.
     */
    private final float imageRatio;
    /**
     * When null, no category or ranking tags are drawn and every text keeps its layout colour.
     */
    private final CustomHomeBusinessStyleResp.BusinessShowConfig showConfig;

    /** Callback invoked when a list item is clicked; receives the item's jump URL. */
    private CodedResultListener<String> onItemClickListener;

    /**
     * Text handed to the no-data placeholder row; set by refreshText.
     */
    private String noDataText;

    public CHomeBusinessGroupStyle2Adapter(Context context, CustomHomeBusinessGroupResp groupResp, CustomHomeBusinessStyleResp style2Resp) {
        this.context = context;
        this.groupResp = groupResp;
        imageRatio = style2Resp == null ? 1.5f : style2Resp.getImageRatioValue();
        showConfig = style2Resp == null ? null : style2Resp.getBusinessShowConfig();
        // refreshText runs last because it reads context, which must already be assigned.
        TextSiteConfigResp textSiteConfigResp = LanguageConfigCache.getSiteConfig(context);
        refreshText(textSiteConfigResp);
    }

    /**
     * Holds the generated binding so onBindViewHolder and bindTags can reach the row's views
     * directly.
     */
    static class BusinessViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeBusinessGroupStyle2Binding binding;

        public BusinessViewHolder(@NonNull RecyclerItemCustomHomeBusinessGroupStyle2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * 设置业务的标签
         */
        public void bindTags(Context context, int position, CustomHomeBusinessStyleResp.BusinessShowConfig showConfig, @NonNull CustomHomeBusinessGroupItemResp businessResp) {
            // Without a config the tag views keep whatever visibility the layout or an earlier
            // bind left them in.
            if (null == showConfig)
                return;
            //是否显示分类
            boolean showCategory = showConfig.isShowCategory() && !TextUtils.isEmpty(businessResp.getTypeName());
            //是否显示排名
            boolean showRanking = showConfig.isShowRanking();
            //分类是否以标签的形式显示
            boolean isCategoryTagStyle = showConfig.isCategoryTagStyle();
            // A category is drawn either as a coloured tag in the price view or as plain text in
            // the subtitle view; never both.
            if (showCategory) {
                if (isCategoryTagStyle) {
                    // The corner radius that follows 4f drops to 0 when a ranking tag also shows
                    // on this row (positions 0 to 2).
                    binding.price.setVisibility(View.VISIBLE);
                    binding.subtitle.setVisibility(View.GONE);
                    //是否展示排名标签
                    binding.price.setBackground(ImageUtils.createSolidCornerDrawable(context, ImageUtils.withAlphaHex(showConfig.getCategoryAlpha(), showConfig.getCategoryTagColor()),
                            0f, 0, 4f, (showRanking && position <= 2) ? 0f : 4f, 0f, 0f));
                    binding.price.setText(businessResp.getTypeName());
                    // Colour strings go to Color.parseColor, which throws on text it cannot parse;
                    // an empty string keeps the current colour.
                    if (!TextUtils.isEmpty(showConfig.getCategoryTextColor()))
                        binding.price.setTextColor(Color.parseColor(showConfig.getCategoryTextColor()));
                } else {
                    binding.price.setVisibility(View.GONE);
                    binding.subtitle.setVisibility(View.VISIBLE);
                    binding.subtitle.setText(businessResp.getTypeName());
                    if (!TextUtils.isEmpty(showConfig.getCategoryTextColor()))
                        binding.subtitle.setTextColor(Color.parseColor(showConfig.getCategoryTextColor()));
                }
            } else {
                binding.price.setVisibility(View.GONE);
                binding.subtitle.setVisibility(View.GONE);
            }
            //是否显示排名
            if (showRanking && position <= 2) {
                binding.address.setVisibility(View.VISIBLE);
                binding.address.setText(String.format("TOP%1$s", (position + 1)));
                if (!TextUtils.isEmpty(showConfig.getRankingTextColor()))
                    binding.address.setTextColor(Color.parseColor(showConfig.getRankingTextColor()));
                ViewGroup.LayoutParams params = binding.address.getLayoutParams();
                // Next to a category tag the ranking tag only wraps its text; otherwise it fills
                // its parent's width.
                params.width = (showCategory && isCategoryTagStyle) ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                binding.address.setLayoutParams(params);
                binding.address.setBackground(ImageUtils.createSolidCornerDrawable(context, ImageUtils.withAlphaHex(showConfig.getRankingAlpha(), showConfig.getRankingTagColor()), 0f,
                        0, (showCategory && isCategoryTagStyle) ? 0f : 4f, 4f, 0f, 0f));
            } else
                binding.address.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the container view for the double-click check, so a second tap soon after the first is
     * dropped. The listener gets the row position, a fixed code 0 and the item URL.
     */
    private void onItemClick(BusinessViewHolder holder, int position, CustomHomeBusinessGroupItemResp item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.container))
            return;

        if (onItemClickListener != null) onItemClickListener.onResult(position, 0, item.getUrl());
    }

    /**
     * Ends loading either way: with no data and no rows it inserts the placeholder row at 0, which
     * now shows as no-data. Otherwise new items go at the old end, e.g. 3 rows plus 2 new ones
     * notify an insert at index 3 with count 2.
     */
    public void appendItems(List<CustomHomeBusinessGroupItemResp> datas) {
        hasMore = false;
        if (datas == null || datas.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        items.addAll(datas);
        notifyItemRangeInserted(items.size() - datas.size(), datas.size());
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the loading or no-data placeholder has a slot.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Placeholder types are negative, so they never clash with real rows. Those use their
            // own position as the view type, which onCreateViewHolder sends to the default branch.
            position = hasMore ? -2 : -1;
        }

        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Placeholder rows are bound by the inherited bindViewHolder, which receives the current
        // no-data text.
        if (-1 == type || -2 == type) {
            bindViewHolder(context, holder, position, type, noDataText);
            return;
        }

        CustomHomeBusinessGroupItemResp item = ((CustomHomeBusinessGroupItemResp) items.get(position));
        if (item == null) return;

        BusinessViewHolder holderTarget = (BusinessViewHolder) holder;

        // Scales a 65-unit width from a 375-unit-wide design to the real window, e.g. 1080px wide
        // gives 187.2px.
        float componentWidth = (BaseActivity.windowWidth * 65f) / 375f;

        float padding = groupResp == null ? 0 : groupResp.getHorizontalMargin();
        float dividerWidth = groupResp == null ? 0 : groupResp.getDividerWidth();

        float imageWidth = DensityUtil.dpToPx(context, 75) * imageRatio;
        float imageHeight = DensityUtil.dpToPx(context, 75);

        //获取内容框对象
        ViewGroup.LayoutParams params = holderTarget.binding.container.getLayoutParams();
        // Container width is the window minus both margins, 8dp and one divider, minus
        // componentWidth. E.g. margin 16 and divider 10 give dpToPx(50); if that is 150px, 1080 -
        // 150 - 187.2 truncates to 742.
        params.width = (int) (BaseActivity.windowWidth
                - DensityUtil.dpToPx(context, padding * 2 + 8 + dividerWidth) - componentWidth);
        holderTarget.binding.container.setLayoutParams(params);

        //圆角
        float radius = groupResp == null ? 0 : groupResp.getBorderRadius();
        //分组内容的阴影，要使用业务组件的圆角
        holderTarget.binding.shadowContent.setShadow(1,
                Color.parseColor("#0804002E"), Color.WHITE, 0,
                DensityUtil.dpToPx(context, 3.5f),
                DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, radius));
        
        //右侧图片
        ViewGroup.LayoutParams layoutParams = holderTarget.binding.rightBlock.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        holderTarget.binding.rightBlock.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imageParams = holderTarget.binding.image.getLayoutParams();
        imageParams.width = (int) imageWidth;
        imageParams.height = (int) imageHeight;
        holderTarget.binding.image.setLayoutParams(imageParams);

        // Loads the logo with rounded corners on all four sides and the placeholder drawable shown
        // until the image arrives.
        ImageLoader.loadStringSigned(context, item.getLogo(), 4,
                RoundedCornersTransformation.CornerType.ALL, 22,
                AppResources.DrawableIds.placeholder, holderTarget.binding.image);
        
        //处理标签
        holderTarget.bindTags(context, position, showConfig, item);
        
        //标题
        holderTarget.binding.distance.setText(item.getTitle());
        // Each text colour is applied only when the config gives one, so rows without it keep the
        // layout colour.
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getTitleColor())) {
            holderTarget.binding.distance.setTextColor(Color.parseColor(showConfig.getTitleColor()));
        }

        //距离
        holderTarget.binding.originalPrice.setText(item.getDistance());
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getDistanceColor())) {
            holderTarget.binding.originalPrice
                    .setTextColor(Color.parseColor(showConfig.getDistanceColor()));
        }

        //地址
        if (showConfig != null && showConfig.isDetailedAddress()) {
            holderTarget.binding.title.setText(item.getDetailedAddress());
        } else {
            holderTarget.binding.title.setText(item.getArea());
        }
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getAddressColor())) {
            holderTarget.binding.title.setTextColor(Color.parseColor(showConfig.getAddressColor()));
        }

        //评分或者星星
        if (showConfig != null && showConfig.isRatingTextStyle()) {
            //评分文本
            holderTarget.binding.tag.setVisibility(View.VISIBLE);

            // In text mode the rating shows as a number beside a single star; an item with rating
            // 0 or less gets a fixed no-rating text instead.
            if (!TextUtils.isEmpty(showConfig.getRatingColor())) {
                holderTarget.binding.tag.setTextColor(Color.parseColor(showConfig.getRatingColor()));
            }
            holderTarget.binding.tag.setText(item.getRatingValue() <= 0 ? "暂无评分" : item.getRating());

            holderTarget.binding.ratingBar.setNumberOfStars(1);
            if (!TextUtils.isEmpty(showConfig.getStarColor())) {
                holderTarget.binding.ratingBar
                        .setStarBackgroundColor(Color.parseColor(showConfig.getStarColor()));
            }
        } else {
            //星级评分
            holderTarget.binding.tag.setVisibility(View.GONE);

            // Star mode shows five stars filled to the item's rating value over a fixed light-grey
            // background.
            holderTarget.binding.ratingBar.setNumberOfStars(5);
            
            holderTarget.binding.ratingBar.setRating(item.getRatingValue());
            holderTarget.binding.ratingBar.setStarBackgroundColor(Color.parseColor("#ffe5e5e5"));
        }
        //星星颜色
        if (showConfig != null && !TextUtils.isEmpty(showConfig.getStarColor())) {
            // The fill colour applies in both modes once the config names one.
            holderTarget.binding.ratingBar.setFillColor(Color.parseColor(showConfig.getStarColor()));
        }

        // Edge rows get 8dp on their outer side and half the divider on the inner side, so two
        // neighbours sum to one full divider width. A single row is position 0 and takes the first
        // branch.
        if (0 == position) {
            holderTarget.binding.shadowContent.setPadding((float) DensityUtil.dpToPx(context, 8),
                    DensityUtil.dpToPx(context, 6.5f),
                    DensityUtil.dpToPx(context, dividerWidth / 2),
                    DensityUtil.dpToPx(context, 8));
        } else if (position == items.size() - 1) {
            holderTarget.binding.shadowContent.setPadding((float) DensityUtil.dpToPx(context, dividerWidth / 2),
                    DensityUtil.dpToPx(context, 6.5f),
                    DensityUtil.dpToPx(context, 8),
                    DensityUtil.dpToPx(context, 8));
        } else {
            holderTarget.binding.shadowContent.setPadding((float) DensityUtil.dpToPx(context, dividerWidth / 2),
                    DensityUtil.dpToPx(context, 6.5f),
                    DensityUtil.dpToPx(context, dividerWidth / 2),
                    DensityUtil.dpToPx(context, 8));
        }

        // The lambda captures the position from this bind, so the listener receives the index the
        // row had when it was bound.
        holderTarget.binding.container.setOnClickListener((v) -> onItemClick(holderTarget, position, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // -2 and -1 are the placeholder types from getItemViewType; every other type is a real
            // row position.
            case -2:
                view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemLoading, parent, false);
                return new LoadingHolder(view);
            case -1:
                view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemNoData, parent, false);
                return new NoDataHolder(view);
            default:
                RecyclerItemCustomHomeBusinessGroupStyle2Binding binding = RecyclerItemCustomHomeBusinessGroupStyle2Binding.inflate(LayoutInflater.from(context), parent, false);
                return new BusinessViewHolder(binding);
        }
    }

    /**
     * Clears hasMore before reading the count, so the placeholder already counts as one row.
     */
    @Override
    public void refresh(List<CustomHomeBusinessGroupItemResp> datas) {
        hasMore = false;
        // The count is read before clearing so the removal covers every row shown, including a
        // lone placeholder. appendItems then inserts the new rows or a fresh placeholder.
        int count = getItemCount();
        if (!items.isEmpty())
            items.clear();

        if (count > 0) notifyItemRangeRemoved(0, count);

        appendItems(datas);
    }

    @Override
    public void updateExposure(Map<CustomHomeBusinessGroupItemResp, Boolean> exposureMap) {

    }

    @Override
    public void refreshText(TextSiteConfigResp siteResp) {
        // A null site config falls back to the app's built-in no-data string.
        noDataText = siteResp == null ? context.getString(AppResources.StringRes2.noData) : siteResp.getTextNoData();
        // Rebinds every visible row, including the placeholder, so it shows the new text.
        int count = getItemCount();
        if (count > 0)
            notifyItemRangeChanged(0, count);
    }

    /**
     * Replaces any earlier listener; passing null makes clicks do nothing after the double-click
     * check.
     */
    public void setOnClickItemListener(CodedResultListener<String> callback) {
        this.onItemClickListener = callback;
    }

}
