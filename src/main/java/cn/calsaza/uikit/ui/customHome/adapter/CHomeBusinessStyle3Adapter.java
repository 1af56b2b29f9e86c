/*
 * Shows a list of business entries as RecyclerView rows in business style 3, each with a logo,
 * title, distance, address, a rating and optional category and TOP ranking badges. Colours and
 * badge options come from a BusinessShowConfig read once from the style response in the
 * constructor. Data arrives through refresh or appendData. While the list is empty, a single
 * placeholder row shows loading or the no-data text that refreshText stores. A tap goes through
 * onItemClick, which ignores fast repeats and hands the position and item URL to the listener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp.BusinessShowConfig;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeBusinessStyle3Binding;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

public class CHomeBusinessStyle3Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeBusinessGroupItemResp> {
    private final Context context;
    private CodedResultListener<String> onClickItemListener;
    private String textNoData;

    /**
     * Used only as an argument, minus 4, to the rounded white background drawn for bgStyle 1 and 4
     * rows.
     */
    private final float contentWidth;
    /**
     * These style values are final and set once in the constructor, so a different style needs a
     * new adapter.
     */
    private final int bgStyle;
    private final float imageRatio;
    private final BusinessShowConfig businessShowConfig;

    public CHomeBusinessStyle3Adapter(Context context, float contentWidth, CustomHomeBusinessStyleResp businessStyleResp) {
        super();

        this.context = context;
        this.contentWidth = contentWidth;
        // A null style response falls back to bgStyle 1, an image ratio of 1.5 and no show config.
        // Rows then get the white background and the five-star rating bar, and tag binding is
        // skipped.
        this.bgStyle = businessStyleResp == null ? 1 : businessStyleResp.getBgStyle();
        this.imageRatio = businessStyleResp == null ? 1.50F : businessStyleResp.getImageRatioValue();
        this.businessShowConfig = businessStyleResp == null ? null : businessStyleResp.getBusinessShowConfig();

        // 配置文字信息
        this.refreshText(LanguageConfigCache.getSiteConfig(context));
    }


    /**
     * A tap that CommonUtil reports as a fast repeat on the container is dropped. Otherwise the
     * bind-time position, code 0 and the item's URL go to the listener, and with no listener set
     * the tap does nothing.
     */
    private void onItemClick(BusinessViewHolder holder, int position, CustomHomeBusinessGroupItemResp businessGroupItemResp, View ignored) {
        if (CommonUtil.isFastDoubleClick(holder.binding.container)) return;
        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, 0, businessGroupItemResp.getUrl());
        }
    }

    /**
     * 添加一些商家
     */
    public void appendData(List<CustomHomeBusinessGroupItemResp> data) {
        // Clearing hasMore first makes an empty list render the no-data row instead of loading.
        // Example: with 5 items and 2 appended, rows 5 and 6 are reported as inserted; with an
        // empty list and 3 appended, row 0 is removed and rows 0 to 2 are inserted.
        hasMore = false;

        if (null != data && !data.isEmpty()) {
            // The first items replace the placeholder row.
            if (this.items.isEmpty()) this.notifyItemRemoved(0);
            // Items are appended as given, with no check for duplicates or null entries.
            this.items.addAll(data);
            this.notifyItemRangeInserted(this.items.size() - data.size(), data.size());
        } else {
            // 没有数据 或者 第一次添加数据为空, 就不再重复添加通知
            // The placeholder row is already counted, so it is only rebound, now as the no-data row.
            if (this.items.isEmpty()) this.notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        // 没有数据时占一个位置, 显示正在加载或没有数据
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    /**
     * Each real row uses its own position as view type, so onCreateViewHolder builds a
     * BusinessViewHolder for every type except -1 and -2. RecyclerView then reuses a holder only
     * for rows with the same type, that is, the same position.
     */
    @Override
    public int getItemViewType(int position) {

        /* 如果是空数据, 就需要特殊处理
         * 正在加载
         * 没有数据 */

        if (items.isEmpty()) {
            if (hasMore) {
                // 正在加载
                return -2;
            } else {
                // 数据是空的
                return -1;
            }
        }
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder itemHolder, int position) {
        // The type is recomputed from the current list, and the placeholder is drawn by the
        // inherited bindViewHolder with the stored no-data text.
        int viewType = getItemViewType(position);
        if ((-1 == viewType) || (-2 == viewType)) {
            this.bindViewHolder(context, itemHolder, position, viewType, this.textNoData);
            return;
        }
        BusinessViewHolder holder = ((BusinessViewHolder) itemHolder);
        CustomHomeBusinessGroupItemResp businessGroupItemResp = (CustomHomeBusinessGroupItemResp) this.items.get(position);
        // A null entry returns early and leaves the holder as the layout or an earlier bind left
        // it.
        if (null == businessGroupItemResp) return;

        // Any other bgStyle leaves the container's background and padding as the layout defines
        // them.
        if (this.bgStyle == 1 || this.bgStyle == 4) {
            holder.binding.container.setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0, Color.TRANSPARENT, contentWidth - 4));
            // 背景已有间距, 设置内部间距
            holder.binding.container.setPaddingRelative(DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 5), DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 5));
        }

        // The right block and the image both take a width of 75dp times imageRatio, cast down to
        // whole pixels, while the image stays 75dp tall. Example: at 3x density 75dp is 225px, so
        // a ratio of 1.5 gives 337.5 and a width of 337px.
        float imageWidth = DensityUtil.dpToPx(context, 75) * imageRatio;
        ViewGroup.LayoutParams layoutParams = holder.binding.rightBlock.getLayoutParams();
        layoutParams.width = (int) imageWidth;
        holder.binding.rightBlock.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imageParams = holder.binding.image.getLayoutParams();
        imageParams.width = (int) imageWidth;
        imageParams.height = DensityUtil.dpToPx(context, 75);
        holder.binding.image.setLayoutParams(imageParams);

        // 图片
        ImageLoader.loadStringSigned(context, businessGroupItemResp.getLogo(), 4,
                RoundedCornersTransformation.CornerType.ALL, 22,
                AppResources.DrawableRes.placeholder_image, holder.binding.image);

        // 设置标签.
        holder.bindTags(context, position, this.businessShowConfig, businessGroupItemResp);

        // 标题
        holder.binding.title.setText(businessGroupItemResp.getTitle());
        // Each config colour is applied only when it is present, otherwise the layout colour
        // stays. Color.parseColor throws IllegalArgumentException for a string it cannot parse,
        // which would fail the whole bind.
        if (null != this.businessShowConfig && !TextUtils.isEmpty(businessShowConfig.getTitleColor())) {
            holder.binding.title.setTextColor(Color.parseColor(businessShowConfig.getTitleColor()));
        }

        // 距离
        holder.binding.distance.setText(businessGroupItemResp.getDistance());
        if (null != this.businessShowConfig && !TextUtils.isEmpty(businessShowConfig.getDistanceColor())) {
            holder.binding.distance.setTextColor(Color.parseColor(businessShowConfig.getDistanceColor()));
        }

        // 地址
        if (null != this.businessShowConfig && businessShowConfig.isDetailedAddress()) {
            holder.binding.address.setText(businessGroupItemResp.getDetailedAddress());
        } else {
            holder.binding.address.setText(businessGroupItemResp.getArea());
        }
        if (null != this.businessShowConfig && !TextUtils.isEmpty(businessShowConfig.getLocationColor())) {
            holder.binding.address.setTextColor(Color.parseColor(businessShowConfig.getLocationColor()));
        }

        // 评分.
        if (null != this.businessShowConfig && businessShowConfig.isRatingTextStyle()) {
            holder.binding.rating.setVisibility(View.VISIBLE);
            // 设置字体颜色
            if (!TextUtils.isEmpty(businessShowConfig.getRatingColor())) {
                holder.binding.rating.setTextColor(Color.parseColor(businessShowConfig.getRatingColor()));
            }

            // 注意, 评分可能为 0, 但是需要显示默认文字
            holder.binding.rating.setText(businessGroupItemResp.getRatingValue() <= 0 ? "暂无评分" : businessGroupItemResp.getRating());
            holder.binding.ratingBar.setNumberOfStars(1);
            if (!TextUtils.isEmpty(businessShowConfig.getStarColor())) {
                holder.binding.ratingBar.setStarBackgroundColor(Color.parseColor(businessShowConfig.getStarColor()));
            }
        } else {
            holder.binding.rating.setVisibility(View.GONE);
            holder.binding.ratingBar.setNumberOfStars(5);
            holder.binding.ratingBar.setRating(businessGroupItemResp.getRatingValue());
            holder.binding.ratingBar.setStarBackgroundColor(Color.parseColor("#FFE5E5E5"));
        }

        // The star fill colour is set after either branch, so it also colours the five-star bar.
        if (null != this.businessShowConfig && !TextUtils.isEmpty(businessShowConfig.getStarColor())) {
            // 设置星星填充的颜色
            holder.binding.ratingBar.setFillColor(Color.parseColor(businessShowConfig.getStarColor()));
        }

        // 选项点击绑定. (正常数据才需要绑定)
        holder.binding.container.setOnClickListener((v) -> onItemClick(holder, position, businessGroupItemResp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -2 gets the shared loading holder and -1 the no-data holder. Every other type,
        // which is a row position, gets a newly inflated style-3 business binding.
        if (viewType == -2) {
            // 正在加载
            View itemView = LayoutInflater.from(this.context).inflate(AppResources.LayoutIds.item_loading, parent, false);
            return new LoadingHolder(itemView);
        } else if (viewType == -1) {
            // 没有数据
            View itemView = LayoutInflater.from(this.context).inflate(AppResources.LayoutIds.item_no_data, parent, false);
            return new NoDataHolder(itemView);
        }
        return new BusinessViewHolder(RecyclerItemCustomHomeBusinessStyle3Binding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void refresh(List<CustomHomeBusinessGroupItemResp> data) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendData then replaces it with the new rows or rebinds it.
        this.resetItems();
        this.appendData(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null site config falls back to the app's no_data string resource.
        this.textNoData = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.no_data) : textSiteConfigResp.getTextNoData();

        // All current rows, including a lone placeholder, are rebound so the new no-data text
        // shows at once.
        int replaceItemCount = this.getItemCount();
        if (replaceItemCount > 0) {
            this.notifyItemRangeChanged(0, replaceItemCount);
        }
    }

    /**
     * 设置点击 item 监听
     */
    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        // Replaces any earlier listener; passing null turns item taps off.
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void updateExposure(Map<CustomHomeBusinessGroupItemResp, Boolean> exposureMap) {

    }

    /**
     * Holds the row's view binding. bindTags sets the visibility, text and gradient background of
     * the category views and the ranking badge.
     */
    static class BusinessViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeBusinessStyle3Binding binding;

        public BusinessViewHolder(@NonNull RecyclerItemCustomHomeBusinessStyle3Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null show config returns before any tag view is touched. The category appears only
         * when showCategory is on and the type name is not empty. The ranking badge applies to
         * positions 0 to 2 when showRanking is on, labelled position plus one, so position 0 reads
         * TOP1 and position 2 reads TOP3.
         */
        public void bindTags(Context context, int position, BusinessShowConfig businessShowConfig, @NonNull CustomHomeBusinessGroupItemResp businessGroupItemResp) {
            if (null == businessShowConfig) return;
            boolean hasCategory = businessShowConfig.isShowCategory() && !TextUtils.isEmpty(businessGroupItemResp.getTypeName());
            boolean needTop = businessShowConfig.isShowRanking() && position <= 2;

            // 标签
            if (hasCategory) {
                binding.categoryTag.setText(businessGroupItemResp.getTypeName());
                binding.category.setText(businessGroupItemResp.getTypeName());

                // Both category views receive the same text and colour, whichever one ends up
                // visible.
                if (!TextUtils.isEmpty(businessShowConfig.getCategoryTextColor())) {
                    binding.categoryTag.setTextColor(Color.parseColor(businessShowConfig.getCategoryTextColor()));
                    binding.category.setTextColor(Color.parseColor(businessShowConfig.getCategoryTextColor()));
                }

                // The tag background is a top-to-bottom gradient from the tag colour, with the
                // configured alpha applied by withAlphaHex, down to transparent.
                if (businessShowConfig.isCategoryTagStyle()) {
                    binding.categoryTag.setVisibility(View.VISIBLE);
                    binding.category.setVisibility(View.GONE);

                    // 注意, 如果同时存在标签和 top, 那么上面标签是没有底部圆角半径的
                    binding.categoryTag.setBackground(ImageUtils.createGradientDrawable(context,
                            new int[]{
                                    ImageUtils.withAlphaHex(businessShowConfig.getCategoryAlpha(), businessShowConfig.getCategoryTagColor()),
                                    Color.TRANSPARENT,
                            }, GradientDrawable.Orientation.TOP_BOTTOM, 0, Color.TRANSPARENT,
                            4, needTop ? 0 : 4, 0, 0));
                } else {
                    binding.categoryTag.setVisibility(View.GONE);
                    binding.category.setVisibility(View.VISIBLE);
                }
            } else {
                binding.categoryTag.setVisibility(View.GONE);
                binding.category.setVisibility(View.GONE);
            }

            // top
            if (needTop && position <= 2) {
                // The ranking background uses the same kind of gradient from its own colour and
                // alpha. Its first two radius arguments are 0 and 4 when a category tag is also
                // shown, the reverse of the tag's 4 and 0, and 4 and 0 otherwise.
                binding.ranking.setVisibility(View.VISIBLE);

                binding.ranking.setText(String.format("TOP%1$s", position + 1));
                if (!TextUtils.isEmpty(businessShowConfig.getRankingTextColor())) {
                    binding.ranking.setTextColor(Color.parseColor(businessShowConfig.getRankingTextColor()));
                }

                // 注意, 如果同时存在标签和 top, 那么上面标签是没有底部圆角半径的
                binding.ranking.setBackground(ImageUtils.createGradientDrawable(context,
                        new int[]{
                                ImageUtils.withAlphaHex(businessShowConfig.getRankingAlpha(), businessShowConfig.getRankingTagColor()),
                                Color.TRANSPARENT,
                        }, GradientDrawable.Orientation.TOP_BOTTOM, 0, Color.TRANSPARENT,
                        hasCategory && businessShowConfig.isCategoryTagStyle() ? 0 : 4,
                        hasCategory && businessShowConfig.isCategoryTagStyle() ? 4 : 0, 0, 0));
            } else {
                binding.ranking.setVisibility(View.GONE);
            }
        }
    }
}
