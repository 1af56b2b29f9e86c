/*
 * Feeds a RecyclerView with commodity cards for one marketing activity, choosing among four
 * commodity response types by activityType (1 to 4, as the field comment lists). The constructor
 * reads the price colors and the crossed-price switch from the matching marketing response, the
 * currency symbol from preferences and the placeholder text from the site config. Items arrive
 * through refresh or appendItems, and an empty list shows a single placeholder row, either loading
 * or no-data. onBindViewHolder applies the colors, hands sizing and content to
 * MarketingCommodityHolder, then checks after layout whether the original price still fits beside
 * the price.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBargainResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashResp;
import cn.calsaza.nativeui.server.resp.CustomHomeMarketingResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomePinTuanResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouDataConfigResp;
import cn.calsaza.nativeui.server.resp.CustomHomeQiangGouResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding;

import java.util.List;
import java.util.Map;

import res.AppResources;
import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 自定义首页 营销卡 商品列表
 */
public class CHomeMarketingHalfAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<Object> {

    private final Context context;

    /**
     * 列表项的视图类型
     */
    private final int cardViewType;

    /**
     * 展示样式
     */
    private final int displayStyle;

    /**
     * 活动类型（1=>限时抢购 2=>抢购 3=>拼团 4=>砍价）
     */
    private final int activityType;

    /**
     * 是否使用70:73图片比例的布局
     */
    private final boolean compactLayout;

    /**
     * 营销卡的配置数据
     */
    private final CustomHomeMarketingResp marketingResp;

    /**
     * 每个Item的宽度
     */
    private final float itemWidth;

    /**
     * Each bind parses these with Color.parseColor, so a non-empty value must be a color string it
     * accepts; a null or empty value means no color is applied.
     */
    private String priceTextColor;
    private String crossedPriceTextColor;
    private TextSiteConfigResp textSiteConfig;
    /**
     * Only activity types 1 and 2 can turn this on; types 3 and 4, and any other value, leave it
     * false.
     */
    private boolean showCrossedPrice;
    private final String currencySymbol;
    /**
     * Text for the no-data placeholder row, set by refreshText.
     */
    private String noDataText;
    /**
     * 列表点击事件
     * 参数1 position
     * 参数2 固定为0
     * 参数3 url
     */
    private CodedResultListener<String> itemClickListener;

    public CHomeMarketingHalfAdapter(Context context, int cardViewType,
                                     int displayStyle, int activityType, boolean compactLayout,
                                     CustomHomeMarketingResp marketingResp, float itemWidth) {
        this.context = context;
        this.cardViewType = cardViewType;
        this.displayStyle = displayStyle;
        this.activityType = activityType;
        this.compactLayout = compactLayout;
        this.marketingResp = marketingResp;
        this.itemWidth = itemWidth;
        // Precondition: marketingResp must be the response subclass that matches activityType, or
        // the cast throws ClassCastException; a null response yields null colors and no crossed
        // price.
        switch (activityType) {
            case 1:
                CustomHomeFlashResp flashResp = (CustomHomeFlashResp) marketingResp;
                CustomHomeFlashDataConfigResp configResp = flashResp == null ? null : flashResp.getDataConfig();
                showCrossedPrice = configResp != null && configResp.isShowCrossedPrice();
                priceTextColor = configResp == null ? null : configResp.getPriceTextColor();
                crossedPriceTextColor = configResp == null ? null : configResp.getCrossedPriceTextColor();
                break;
            case 3:
                CustomHomePinTuanResp pinTuanResp = (CustomHomePinTuanResp) marketingResp;
                CustomHomePinTuanDataConfigResp tuanConfigResp = pinTuanResp == null ? null : pinTuanResp.getDataConfig();
                showCrossedPrice = false;
                priceTextColor = tuanConfigResp == null ? null : tuanConfigResp.getPriceTextColor();
                crossedPriceTextColor = tuanConfigResp == null ? null : tuanConfigResp.getCrossedPriceTextColor();
                break;
            case 4:
                CustomHomeBargainResp bargainResp = (CustomHomeBargainResp) marketingResp;
                CustomHomeBargainDataConfigResp bargainConfigResp = bargainResp == null ? null : bargainResp.getDataConfig();
                showCrossedPrice = false;
                priceTextColor = bargainConfigResp == null ? null : bargainConfigResp.getPriceTextColor();
                crossedPriceTextColor = bargainConfigResp == null ? null : bargainConfigResp.getCrossedPriceTextColor();
                break;
            case 2:
                CustomHomeQiangGouResp qiangGouResp = (CustomHomeQiangGouResp) marketingResp;
                CustomHomeQiangGouDataConfigResp qiangGouConfigResp = qiangGouResp == null ? null : qiangGouResp.getDataConfig();
                showCrossedPrice = qiangGouConfigResp != null && qiangGouConfigResp.isShowCrossedPrice();
                priceTextColor = qiangGouConfigResp == null ? null : qiangGouConfigResp.getPriceTextColor();
                crossedPriceTextColor = qiangGouConfigResp == null ? null : qiangGouConfigResp.getCrossedPriceTextColor();
                break;
        }
        CurrencyInfo info = AppPreferenceUtils.getCurrency(context);
        // Falls back to "¥" when no currency is stored; later the price size span starts right
        // after this symbol's length.
        currencySymbol = info == null ? "¥" : info.getSymbol();
        // Fills textSiteConfig and noDataText and marks every row changed; it runs last so that
        // rows bind with all the fields above already set.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 点击商品
     */
    private void onCommodityClick(MarketingCommodityHolder holder, Object item, View v) {
        // 防止重复点击
        if (CommonUtil.isFastDoubleClick(holder.binding.i)) {
            // Repeated fast taps on the card are dropped here, before any url is read.
            return;
        }
        // The item must be the commodity class for activityType; with any other activityType the
        // listener still fires, with an empty url.
        String url = "";
        //活动类型（1=>限时抢购 2=>抢购 3=>拼团 4=>砍价  对应的传）
        if (1 == activityType) {
            url = ((CustomHomeFlashCommodityResp) item).getUrl();
        } else if (2 == activityType) {
            url = ((CustomHomeQiangGouCommodityResp) item).getUrl();
        } else if (3 == activityType) {
            url = ((CustomHomePinTuanCommodityResp) item).getUrl();
        } else if (4 == activityType) {
            url = ((CustomHomeBargainCommodityResp) item).getUrl();
        }
        if (itemClickListener != null) {
            // The position is read at click time, so it reflects inserts or removals made after
            // the bind; the code argument is always 0.
            itemClickListener.onResult(holder.getAdapterPosition(), 0, url);
        }
    }

    /**
     * isRefresh replaces the whole list; otherwise the new page is appended after the current
     * items.
     */
    public void updateItems(boolean isRefresh, List<Object> item) {
        if (isRefresh) {
            refresh(item);
        } else {
            appendItems(item);
        }
    }

    public void appendItems(List<Object> item) {
        // Clearing hasMore makes an empty list show the no-data row rather than the loading row.
        // Example: 4 items plus 3 new ones give size 7 and an insert of 3 rows starting at index
        // 4. If nothing arrives and the list is still empty, the placeholder at 0 is announced as
        // inserted; if items already exist, nothing is notified.
        hasMore = false;
        if (item != null && !item.isEmpty()) {
            items.addAll(item);
            notifyItemRangeInserted(items.size() - item.size(), item.size());
        } else if (items.isEmpty()) {
            notifyItemInserted(0);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder, so RecyclerView always has a row
        // to bind.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2 selects the loading row while more data is expected and -1 selects the no-data
            // row; onCreateViewHolder and onBindViewHolder branch on the same two values.
            return hasMore ? -2 : -1;
        }
        // Every real item shares the single cardViewType given to the constructor.
        return cardViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        int viewType = getItemViewType(position);
        if (-2 == viewType || -1 == viewType) {
            // The base class binds the placeholder, and the no-data row is then restyled to 12sp
            // with a fixed color.
            bindViewHolder(context, h, position, viewType, noDataText);
            if (-1 == viewType) {
                NoDataHolder holder = (NoDataHolder) h;
                holder.textView.setTextSize(Dimension.SP, 12);
                holder.textView.setTextColor(Color.parseColor("#FF999999"));
            }
            return;
        }
        Object item = items.get(position);
        if (item == null) return;
        MarketingCommodityHolder holder = (MarketingCommodityHolder) h;
        // bindTexts must run before bindFixedRatio73/75, because bindCommodity writes the stored
        // tuan and bargain texts into the card.
        holder.bindTexts(context, textSiteConfig);
        // A configured price color goes to the text and background views of all three price
        // layouts, whichever one bindCommodity later makes visible.
        if (!TextUtils.isEmpty(priceTextColor)) {
            holder.binding.p.setTextColor(Color.parseColor(priceTextColor));
            holder.binding.q.setBgColor(priceTextColor);
            holder.binding.j.setTextColor(Color.parseColor(priceTextColor));
            holder.binding.k.setBgColor(priceTextColor);
            holder.binding.n.setTextColor(Color.parseColor(priceTextColor));
            holder.binding.o.setBgColor(priceTextColor);
        }
        if (!TextUtils.isEmpty(crossedPriceTextColor)) {
            holder.binding.l.setTextColor(Color.parseColor(crossedPriceTextColor));
            holder.binding.m.setTextColor(Color.parseColor(crossedPriceTextColor));
        }
        // compactLayout picks the image ratio (70:73 or 70:75) and a top padding of 5dp or 3dp on
        // the view that takes clicks.
        if (compactLayout) {
            holder.bindFixedRatio73(context, displayStyle, activityType, item, currencySymbol, itemWidth, marketingResp);
            holder.binding.i.setPaddingRelative(0, DensityUtil.dpToPx(context, 5), 0, 0);
        } else {
            holder.bindFixedRatio75(context, displayStyle, activityType, item, currencySymbol, itemWidth, marketingResp);
            holder.binding.i.setPaddingRelative(0, DensityUtil.dpToPx(context, 3), 0, 0);
        }
        // 是否显示划线价 为true才显示
        if (showCrossedPrice) {
            holder.binding.l.setVisibility(View.VISIBLE);
            holder.binding.m.setVisibility(View.VISIBLE);
            if (displayStyle != 2) {
                // For styles other than 2, the check waits for layout because measured widths are
                // zero until then. Example: itemWidth 160px, a price width of 90px and 1dp = 3px
                // leave 67px, so a crossed price measuring 70px is hidden.
                holder.binding.p.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so each bind runs the
                        // check once.
                        holder.binding.p.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //获取价格的宽度
                        float mainTitleSubtitleWidth = holder.binding.p.getMeasuredWidth();
                        //获取划线价的宽度
                        float scribingPriceWidth = holder.binding.l.getPaint().measureText(holder.binding.l.getText().toString());
                        //父容器剩下的空间
                        float remainingWidth = itemWidth - mainTitleSubtitleWidth - DensityUtil.dpToPx(context, 1);
                        boolean show = remainingWidth >= scribingPriceWidth;
                        holder.binding.l.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                // For style 2 the same width test runs on the second original-price view, against
                // the container width read below.
                holder.binding.q.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //宽度尚未测量完成时跳过，等待下一次回调
                        if (holder.binding.q.getRealWidth() <= DensityUtil.dpToPx(context, 9)) return;
                        holder.binding.q.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        float mainTitleSubtitleWidth = holder.binding.h.getWidth();
                        //获取划线价的宽度
                        float scribingPriceWidth = holder.binding.m.getPaint().measureText(holder.binding.m.getText().toString());
                        //父容器剩下的空间
                        float remainingWidth = itemWidth - mainTitleSubtitleWidth - DensityUtil.dpToPx(context, 1);
                        boolean show = remainingWidth >= scribingPriceWidth;
                        holder.binding.m.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            }
        } else {
            // With the switch off, both original-price views stay hidden whatever the width.
            holder.binding.l.setVisibility(View.GONE);
            holder.binding.m.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so it always holds the item this holder
        // currently shows.
        holder.binding.i.setOnClickListener(v -> onCommodityClick(holder, item, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder h;
        // Any type other than -2 and -1 inflates the commodity card, so cardViewType must not be
        // either of those two values.
        if (-2 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.recycler_item_loading, parent, false);
            h = new LoadingHolder(view);
        } else if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.recycler_item_no_data, parent, false);
            h = new NoDataHolder(view);
        } else {
            RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding binding = RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding.d(LayoutInflater.from(context), parent, false);
            h = new MarketingCommodityHolder(binding);
        }
        return h;
    }

    @Override
    public void refresh(List<Object> list) {
        hasMore = false;
        // getItemCount is at least 1 even when the list is empty, so the old placeholder row is
        // removed too before appendItems adds rows or a new placeholder. Example: 5 old items
        // remove rows 0 to 4, and an empty new list then inserts the no-data row at 0.
        int oldSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldSize > 0)
            notifyItemRangeRemoved(0, oldSize);
        appendItems(list);
    }

    @Override
    public void updateExposure(Map<Object, Boolean> updatable) {

    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        textSiteConfig = config;
        // Without a site config the no-data text comes from string resources; with one, the
        // config's text is used as given.
        noDataText = config == null
                ? context.getString(AppResources.StringRes2.no_huodong_commodity)
                : config.getTextNoHuodongCommodity();
        // Rebinds every row so that the new texts and the tuan and bargain labels reach the
        // holders on screen.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Holds one commodity card's binding and two label texts; for each item, bindTexts and then
     * one bindFixedRatio method fill it.
     */
    static class MarketingCommodityHolder extends RecyclerView.ViewHolder {
        private String tuanText;
        private String bargainText;
        private final RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding binding;

        public MarketingCommodityHolder(@NonNull RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            // Strike-through is set once at creation because the flags stay on the recycled views;
            // setPaintFlags replaces all the flags, so anti-aliasing is set along with it.
            binding.l.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.m.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * Every branch casts item to the commodity class for activityType; with any other
         * activityType the image is empty and both prices are only the currency symbol.
         */
        private void bindCommodity(Context context, int displayStyle, int activityType, Object item, String currencySymbol, CustomHomeMarketingResp resp) {
            String image = "";
            if (1 == activityType) {
                image = ((CustomHomeFlashCommodityResp) item).getImage();
            } else if (2 == activityType) {
                image = ((CustomHomeQiangGouCommodityResp) item).getImage();
            } else if (3 == activityType) {
                image = ((CustomHomePinTuanCommodityResp) item).getImage();
            } else if (4 == activityType) {
                image = ((CustomHomeBargainCommodityResp) item).getImage();
            }
            // Bargain items (type 4) show getBargainPrice in place of getPrice.
            String price = currencySymbol + (1 == activityType ? ((CustomHomeFlashCommodityResp) item).getPrice()
                    : 2 == activityType ? ((CustomHomeQiangGouCommodityResp) item).getPrice()
                    : 3 == activityType ? ((CustomHomePinTuanCommodityResp) item).getPrice()
                    : 4 == activityType ? ((CustomHomeBargainCommodityResp) item).getBargainPrice()
                    : "");
            String originalPrice = currencySymbol + (1 == activityType ? ((CustomHomeFlashCommodityResp) item).getOriginalPrice()
                    : 2 == activityType ? ((CustomHomeQiangGouCommodityResp) item).getOriginalPrice()
                    : 3 == activityType ? ((CustomHomePinTuanCommodityResp) item).getOriginalPrice()
                    : 4 == activityType ? ((CustomHomeBargainCommodityResp) item).getOriginalPrice()
                    : "");
            // The corner radius is 4 when there is no response; otherwise it is the card's border
            // radius minus 8, so 12 gives 4.
            ImageLoader.loadStringSigned(context, image,
                    resp == null ? 4.0f : resp.getBgBorderRadius() - 8.0f, RoundedCornersTransformation.CornerType.ALL,
                    22, AppResources.DrawableRes2.commodity_placeholder, binding.b);
            binding.l.setText(originalPrice);
            binding.m.setText(originalPrice);
            SpannableString spannableString = new SpannableString(price);
            // Styles other than 2 show the price as one spanned text; style 2 shows one of three
            // price blocks, chosen by activityType.
            if (displayStyle != 2) {
                // 价格数字使用15sp
                binding.f.setVisibility(View.VISIBLE);
                binding.g.setVisibility(View.GONE);
                // The span starts after the currency symbol, so only the symbol keeps the view's
                // size. Example: "¥99.00" shows "99.00" at 15sp. With an empty price the span
                // covers nothing.
                spannableString.setSpan(new AbsoluteSizeSpan(15, true), String.valueOf(currencySymbol).length(), price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.p.setText(spannableString);
            } else {
                binding.f.setVisibility(View.GONE);
                binding.g.setVisibility(View.VISIBLE);
                // Types 1 and 2 share the plain price block, while types 3 and 4 add their label
                // text from bindTexts and a rounded background with radius 3.
                if (1 == activityType
                        || 2 == activityType) {
                    // 限时抢购 抢购
                    binding.e.setVisibility(View.VISIBLE);
                    binding.d.setVisibility(View.GONE);
                    binding.c.setVisibility(View.GONE);
                    binding.q.setContent(price);
                } else if (3 == activityType) {
                    // 拼团
                    binding.e.setVisibility(View.GONE);
                    binding.d.setVisibility(View.VISIBLE);
                    binding.c.setVisibility(View.GONE);
                    binding.n.setText(price);
                    binding.o.setContent(tuanText);
                    binding.d.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0, "", 3));
                } else if (4 == activityType) {
                    // 砍价
                    binding.e.setVisibility(View.GONE);
                    binding.d.setVisibility(View.GONE);
                    binding.c.setVisibility(View.VISIBLE);
                    binding.j.setText(price);
                    binding.k.setContent(bargainText);
                    binding.c.setBackground(ImageUtils.createColorRoundRect(context, "#FFFFF2F2", 0, "", 3));
                }
            }
        }

        public void bindTexts(Context context, TextSiteConfigResp config) {
            // A null config falls back to string resources for both labels.
            tuanText = config == null ? context.getString(AppResources.StringRes2.tuan) : config.getTextTuan();
            bargainText = config == null ? context.getString(AppResources.StringRes2.can_bargain_to) : config.getTextCanBargainTo();
        }

        public void bindFixedRatio73(Context context, int displayStyle, int activityType, Object item, String currencySymbol, float width, CustomHomeMarketingResp resp) {
            // A width of 0 or less keeps the layout's own image size. Example: 150px gives a
            // height of 150 * 70 / 73 = 143.8, truncated to 143.
            if (width > 0) {
                ViewGroup.LayoutParams layoutParams = binding.b.getLayoutParams();
                float imageWidth = width;
                // The float width is truncated first, so 150.7 becomes 150 before the height is
                // computed.
                layoutParams.width = (int) imageWidth;
                layoutParams.height = (int) (layoutParams.width * 70 / 73.0F);
            }
            bindCommodity(context, displayStyle, activityType, item, currencySymbol, resp);
        }

        public void bindFixedRatio75(Context context, int displayStyle, int activityType, Object item, String currencySymbol, float width, CustomHomeMarketingResp resp) {
            // Works like bindFixedRatio73 with a 70:75 ratio, so a width of 150px gives a height
            // of 140.
            if (width > 0) {
                ViewGroup.LayoutParams layoutParams = binding.b.getLayoutParams();
                float imageWidth = width;
                layoutParams.width = (int) imageWidth;
                layoutParams.height = (int) (layoutParams.width * 70 / 75.0F);
            }
            bindCommodity(context, displayStyle, activityType, item, currencySymbol, resp);
        }
    }
}
