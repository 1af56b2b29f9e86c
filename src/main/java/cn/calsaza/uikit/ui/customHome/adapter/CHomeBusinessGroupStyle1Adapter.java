/*
 * Binds a list of business entries into cards sized so that two card widths fit the window, with
 * styling from an optional BusinessShowConfig. An empty list still shows one placeholder row:
 * loading (-2) when hasMore is set, no-data (-1) otherwise. Real rows use their position as their
 * view type. refresh and appendItems both clear hasMore, so an empty result after either call
 * shows the no-data row. A tap on a card reports the entry's URL through the CodedResultListener,
 * with fast repeat taps dropped.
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

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeBusinessGroupStyle1Binding;

import callback2.CodedResultListener;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页中的模块中的业务分组样式1的适配器
 */
public class CHomeBusinessGroupStyle1Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeBusinessGroupItemResp> {

    /**
     * Used for inflating rows, reading the site text config and converting dp to pixels.
     */
    private final Context context;

    /**
     * Text for the no-data row. refreshText sets it from the site config, or from the noData
     * string resource when there is no config.
     */
    private String noDataText;

    //item 点击事件监听
    private CodedResultListener<String> itemClickListener;

    /**
     * Card width in pixels, computed once in the constructor, so a later change of window width is
     * not picked up.
     */
    private final float itemWidth;
    /**
     * Width divided by height of the card image; 1.5 when no style is given.
     */
    private final float imageRatio;
    private final float dividerWidth;
    /**
     * Null when no style was passed; every styling branch checks for null and keeps the view's
     * current look in that case.
     */
    private final CustomHomeBusinessStyleResp.BusinessShowConfig businessShowConfig;

    public CHomeBusinessGroupStyle1Adapter(Context context,
                                           CustomHomeBusinessGroupResp groupResp,
                                           CustomHomeBusinessStyleResp styleResp) {
        this.context = context;

        float image_ratio = 1.5f;
        if (styleResp != null) {
            image_ratio = styleResp.getImageRatioValue();
        }
        this.imageRatio = image_ratio;

        float dividerWidth = 0;
        if (groupResp != null) {
            dividerWidth = groupResp.getDividerWidth();
        }
        this.dividerWidth = dividerWidth;

        // Example: margin 10 and divider 8 give dp2px of 20 + 16 + 10 + 25 = 71 dp, about 213 px
        // at density 3. On a 1080 px window each card is then (1080 - 213) / 2 = 433.5 px.
        float horizontalMargin = 0;
        if (groupResp != null) {
            horizontalMargin = groupResp.getHorizontalMargin();
        }

        // 每个item占的宽度=( 控件总宽 - 容器左右外边距*2 - 中间间距*2 - 容器内容左右内边距*2 )/2
        this.itemWidth = (BaseActivity.windowWidth - DensityUtil.dp2px(context, horizontalMargin * 2f + dividerWidth * 2f + 5 * 2f + 12.5f * 2)) / 2f;

        if (styleResp == null) {
            this.businessShowConfig = null;
        } else {
            this.businessShowConfig = styleResp.getBusinessShowConfig();
        }

        // Runs last, after context is set, so noDataText is filled before the first bind.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }


    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.itemClickListener = listener;
    }


    @Override
    public void refresh(List<CustomHomeBusinessGroupItemResp> entries) {
        // Clearing hasMore means an empty refresh shows no-data rather than loading.
        hasMore = false;
        // Taken before clearing. An empty list still counts as one row, so the placeholder is the
        // row removed here, and appendItems inserts it again if nothing arrives.
        int count = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendItems(entries);
    }

    public void appendItems(List<CustomHomeBusinessGroupItemResp> value) {
        hasMore = false;
        // When the new batch is empty and the list is empty, the placeholder row at 0 is announced
        // as inserted, matching the removal done in refresh.
        if (value == null || value.isEmpty()) {
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }
        this.items.addAll(value);
        // The inserted range starts at the old size; for example, 3 rows plus 2 new ones notifies
        // an insert of 2 at 3.
        notifyItemRangeInserted(this.items.size() - value.size(), value.size());
    }

    @Override
    public int getItemCount() {
        // One row when empty, for the loading or no-data placeholder.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each real row gets its own position as view type, so onCreateViewHolder treats any type
        // other than -1 and -2 as a card.
        return items.isEmpty() ? (hasMore ? -2 : -1) : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // -2 inflates the loading row, -1 the no-data row, and any other value a card.
        if (viewType == -2) {
            view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemLoading, parent, false);
            return new LoadingHolder(view);
        } else if (viewType == -1) {
            view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemNoData, parent, false);
            return new NoDataHolder(view);
        } else {
            RecyclerItemCustomHomeBusinessGroupStyle1Binding binding = RecyclerItemCustomHomeBusinessGroupStyle1Binding.inflate(LayoutInflater.from(context), parent, false);
            return new ItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (-1 == viewType || -2 == viewType) {
            //显示【加载中】或【无数据】提示之类的
            bindViewHolder(context, holder, position, viewType, noDataText);
            return;
        }

        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        CustomHomeBusinessGroupItemResp data = (CustomHomeBusinessGroupItemResp) items.get(position);
        // A null entry is skipped, and the view keeps whatever it showed before.
        if (data == null) {
            return;
        }

        // 设置item的宽度
        ViewGroup.LayoutParams layoutParams = itemHolder.binding.container.getLayoutParams();
        // The width is applied on every bind, because the layout file does not know the computed
        // card width.
        layoutParams.width = (int) this.itemWidth;
        itemHolder.binding.container.setLayoutParams(layoutParams);

        //信息配图
        ViewGroup.LayoutParams imageParams = itemHolder.binding.image.getLayoutParams();
        imageParams.width = (int) (this.itemWidth);
        // For example, 433.5 px wide at ratio 1.5 gives (int) 289 px tall.
        imageParams.height = (int) (this.itemWidth / imageRatio);//高度 = 宽度 / 宽高比
        itemHolder.binding.image.setLayoutParams(imageParams);
        // Loads the logo with corners rounded on the top only, showing the placeholder drawable
        // until the image arrives.
        ImageLoader.loadStringSigned(
                context,
                data.getLogo(),
                4f,
                RoundedCornersTransformation.CornerType.TOP,
                22,
                AppResources.DrawableRes2.placeholderImage,
                itemHolder.binding.image);

        // 绑定标签
        itemHolder.bindTags(context, position, businessShowConfig, data);

        // 标题
        itemHolder.binding.distance.setText(data.getTitle());
        // The title goes into the view bound as distance. Each configured color string must be
        // valid for Color.parseColor, or binding throws IllegalArgumentException.
        if (this.businessShowConfig != null && !TextUtils.isEmpty(this.businessShowConfig.getTitleColor())) {
            itemHolder.binding.distance.setTextColor(Color.parseColor(this.businessShowConfig.getTitleColor()));
        }

        // 距离
        itemHolder.binding.originalPrice.setText(data.getDistance());
        // The distance text goes into the view bound as originalPrice.
        if (this.businessShowConfig != null && !TextUtils.isEmpty(this.businessShowConfig.getDistanceColor())) {
            itemHolder.binding.originalPrice.setTextColor(Color.parseColor(this.businessShowConfig.getDistanceColor()));
        }

        // 位置信息：区域或详细地址
        if (businessShowConfig != null && businessShowConfig.isDetailedAddress()) {
            //判断开关：是否显示详细地址
            itemHolder.binding.title.setText(data.getDetailedAddress());
        } else {
            // Falls back to the area when there is no config or detailed address is switched off;
            // the text goes into the view bound as title.
            itemHolder.binding.title.setText(data.getArea());
        }
        if (this.businessShowConfig != null && !TextUtils.isEmpty(this.businessShowConfig.getLocationColor())) {
            itemHolder.binding.title.setTextColor(Color.parseColor(this.businessShowConfig.getLocationColor()));
        }

        // 评分显示处理
        if (this.businessShowConfig != null && this.businessShowConfig.isRatingTextStyle()) {
            // 评分文字形式
            itemHolder.binding.tag.setVisibility(View.VISIBLE);
            // A rating value of 0 or below shows the fixed text 暂无评分 instead of the rating string.
            itemHolder.binding.tag.setText(data.getRatingValue() <= 0 ? "暂无评分" : data.getRating());
            if (!TextUtils.isEmpty(this.businessShowConfig.getRatingColor())) {
                itemHolder.binding.tag.setTextColor(Color.parseColor(this.businessShowConfig.getRatingColor()));
            }

            // 只显示一颗星
            itemHolder.binding.ratingBar.setNumberOfStars(1);
            if (!TextUtils.isEmpty(this.businessShowConfig.getStarColor())) {
                itemHolder.binding.ratingBar.setStarBackgroundColor(Color.parseColor(this.businessShowConfig.getStarColor()));
            }
        } else {
            // 星星形式
            itemHolder.binding.tag.setVisibility(View.GONE);

            // Star mode shows five stars filled to the rating value on a fixed grey background,
            // with the text rating hidden.
            itemHolder.binding.ratingBar.setNumberOfStars(5);
            itemHolder.binding.ratingBar.setRating(data.getRatingValue());
            itemHolder.binding.ratingBar.setStarBackgroundColor(Color.parseColor("#FFE5E5E5"));
        }

        // 星星颜色
        if (this.businessShowConfig != null && !TextUtils.isEmpty(this.businessShowConfig.getStarColor())) {
            // The star fill color applies in both text and star modes.
            itemHolder.binding.ratingBar.setFillColor(Color.parseColor(this.businessShowConfig.getStarColor()));
        }

        // 根据位置设置阴影容器的边距
        if (position == 0) {
            // 如果是首位
            itemHolder.binding.shadowLayout.setPadding((float) DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10));
        } else if (position == items.size() - 1) {
            // 如果是末位
            itemHolder.binding.shadowLayout.setPadding((float) DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));
        } else {
            // 如果是中间
            itemHolder.binding.shadowLayout.setPadding((float) DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, dividerWidth / 2), DensityUtil.dp2px(context, 10));
        }

        //点击事件
        itemHolder.binding.container.setOnClickListener(view -> onItemClick(itemHolder, position, data, view));
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // A null config falls back to the noData string resource.
        this.noDataText = textSiteConfig == null ? this.context.getString(AppResources.StringRes2.noData) : textSiteConfig.getTextNoData();
        // Rebinds every row so the placeholder picks up the new text.
        notifyItemRangeChanged(0, this.getItemCount());
    }

    /**
     * 曝光通知
     */
    @Override
    public void updateExposure(Map<CustomHomeBusinessGroupItemResp, Boolean> treeMap) {
    }

    private void onItemClick(ItemViewHolder holder, int pos, CustomHomeBusinessGroupItemResp data, View v) {
        // Drops a tap that follows the previous one too quickly on the same container.
        if (CommonUtil.isFastDoubleClick(holder.binding.container)) {
            return;
        }

        if (this.itemClickListener != null) {
            // Reports the position captured at bind time, 0 as the code, and the entry's URL.
            this.itemClickListener.onResult(pos, 0, data.getUrl());
        }
    }


    /**
     * Holds the generated binding so that onBindViewHolder and bindTags reach the row's views
     * without lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeBusinessGroupStyle1Binding binding;

        public ItemViewHolder(@NonNull RecyclerItemCustomHomeBusinessGroupStyle1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        /**
         * 绑定标签
         *
         * @param context            上下文
         * @param pos                当前位置，即第几个item
         * @param businessShowConfig 热门商户样式中除了基本配置以外的某些配置，如样式，颜色等
         * @param data               商家信息实体
         */
        public void bindTags(Context context, int pos, CustomHomeBusinessStyleResp.BusinessShowConfig businessShowConfig, CustomHomeBusinessGroupItemResp data) {
            // With no config, the tag views keep their current state.
            if (null == businessShowConfig) return;

            //当前位置，即第几个item
            int position = pos;

            // 商家分类名行业：是否显示 并且 ‘有分类名’
            boolean showCategory = businessShowConfig.isShowCategory() && !TextUtils.isEmpty(data.getTypeName());
            // TOP排名：是否显示
            boolean showRanking = businessShowConfig.isShowRanking() && position <= 2;
            // The ranking tag applies only at positions 0 to 2. When it shows in tag style, the
            // category tag's second corner radius becomes 0; otherwise it is 4.
            if (showCategory) {
                // 显示商家分类名
                this.binding.price.setText(data.getTypeName());
                this.binding.subtitle.setText(data.getTypeName());
                // 商家分类名行业颜色
                if (!TextUtils.isEmpty(businessShowConfig.getCategoryTextColor())) {
                    this.binding.price.setTextColor(Color.parseColor(businessShowConfig.getCategoryTextColor()));
                    this.binding.subtitle.setTextColor(Color.parseColor(businessShowConfig.getCategoryTextColor()));
                }

                // 如果分类标签是否是标签式样
                if (businessShowConfig.isCategoryTagStyle()) {
                    // Tag style shows the price view on a filled, alpha-tinted background and
                    // hides the subtitle view.
                    this.binding.price.setVisibility(View.VISIBLE);
                    this.binding.subtitle.setVisibility(View.GONE);
                    this.binding.price.setBackground(ImageUtils.createSolidCornerDrawable(context,  //上下文
                            ImageUtils.withAlphaHex(businessShowConfig.getCategoryAlpha(), businessShowConfig.getCategoryTagColor()),    //填充颜色
                            0,
                            0,
                            4, //圆角半径
                            0,
                            showRanking ? 0 : 4,   //圆角半径
                            0
                    ));
                } else {
                    // Plain style shows the category as text in the subtitle view only.
                    this.binding.price.setVisibility(View.GONE);
                    this.binding.subtitle.setVisibility(View.VISIBLE);
                }
            } else {
                // 隐藏商家分类名
                this.binding.price.setVisibility(View.GONE);
                this.binding.subtitle.setVisibility(View.GONE);
            }

            // 判断开关：是否显示 并且 位置在[0-2]之间
            if (showRanking && position <= 2) {
                // TOP排名标签
                this.binding.address.setVisibility(View.VISIBLE);
                // position + 1 labels position 0 as TOP1 and position 2 as TOP3.
                this.binding.address.setText(String.format("TOP%1$s", (position + 1)));
                if (!TextUtils.isEmpty(businessShowConfig.getRankingTextColor())) {
                    this.binding.address.setTextColor(Color.parseColor(businessShowConfig.getRankingTextColor()));
                }

                // 如果分类标签是标签式样
                if (businessShowConfig.isCategoryTagStyle()) {
                    // In tag style the first radius argument becomes 0 when a category tag also
                    // shows; otherwise it is 4.
                    this.binding.address.setBackground(ImageUtils.createSolidCornerDrawable(context,  //上下文
                            ImageUtils.withAlphaHex(businessShowConfig.getRankingAlpha(), businessShowConfig.getRankingTagColor()),    //填充颜色
                            0,
                            0,
                            showCategory ? 0 : 4, //圆角半径
                            0,
                            4,   //圆角半径
                            0
                    ));
                } else {
                    // Otherwise the background is a top-to-bottom gradient from the alpha-tinted
                    // ranking color to 0.
                    this.binding.address.setBackground(ImageUtils.createGradientDrawable(context,   //上下文
                            new int[]{ImageUtils.withAlphaHex(businessShowConfig.getRankingAlpha(), businessShowConfig.getRankingTagColor()), 0},
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            0,
                            0,
                            4, //圆角半径
                            0,
                            0,
                            0
                    ));
                }
            } else {
                // Hidden when ranking is switched off or the row is past the third position.
                this.binding.address.setVisibility(View.GONE);
            }
        }
    }


}
