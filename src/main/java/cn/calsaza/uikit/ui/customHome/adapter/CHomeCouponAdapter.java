/*
 * Shows a card's coupons as RecyclerView rows, each with an amount, threshold, description,
 * optional tag and, for a lone coupon, a "more" button. The constructor reads the card's margin,
 * style colors and currency once, then loads texts. setCoupons(true, list) sets couponCount and
 * the minimum coupon width from the window width and page margin, then calls refresh, which clears
 * items and passes the list on to appendCoupons. Each bind registers a one-shot global layout
 * listener that measures the amount text and resizes the amount, info and whole coupon areas.
 * Empty lists show one loading or empty row, and clicks are throttled and reported with the
 * adapter position and coupon.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeCouponCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeCouponBinding;

import java.util.List;
import java.util.Map;

/**
 * couponCount and itemWidth are shared by every row's layout. The style color strings, which are
 * empty when the card has no style, decide each color override.
 */
public class CHomeCouponAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeCouponCardResp.CouponInfo> {

    private final Context context;
    /**
     * Kept so the more-button base color can be read at bind time.
     */
    private final CustomHomeCouponCardResp couponCard;
    /**
     * Page margin in dp, used in the width formulas in setCoupons.
     */
    private final float horizontalMargin;

    /**
     * An empty string keeps the layout's own color. A non-empty one goes to Color.parseColor,
     * which throws on text it cannot parse.
     */
    private final String bgColor, borderColor;
    private final String discountColor, thresholdColor, descColor;
    private final String tagTextColor, tagBgColor;
    private final String btnBgColor;

    private final String currencySymbol;

    private String noDataText;
    private String couponDescText;
    private String grabNowText;

    public CHomeCouponAdapter(Context context, @NonNull CustomHomeCouponCardResp couponCard) {
        this.context = context;
        this.couponCard = couponCard;
        this.horizontalMargin = couponCard.getHorizontalMargin();
        CustomHomeCouponCardResp.CouponStyle couponStyle = couponCard.getCouponStyle();
        bgColor = couponStyle == null ? "" : couponStyle.getBgColor();
        borderColor = couponStyle == null ? "" : couponStyle.getBorderColor();
        discountColor = couponStyle == null ? "" : couponStyle.getDiscountColor();
        thresholdColor = couponStyle == null ? "" : couponStyle.getThresholdColor();
        descColor = couponStyle == null ? "" : couponStyle.getDescColor();
        tagTextColor = couponStyle == null ? "" : couponStyle.getTagTextColor();
        tagBgColor = couponStyle == null ? "" : couponStyle.getTagBgColor();
        btnBgColor = couponStyle == null ? "" : couponStyle.getBtnBgColor();

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();

        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Set only by setCoupons(true, ...). It stays 0 until then, so rows bind with the multi-coupon
     * widths and no more button.
     */
    private int couponCount;
    /**
     * Minimum coupon width in px; it is 0 until setCoupons(true, ...) runs.
     */
    private int itemWidth;

    /**
     * With refresh true, it recomputes couponCount and itemWidth before replacing the list, so
     * rebound rows use the new values. With refresh false, it appends and keeps the old values,
     * even though the total count changes.
     */
    public void setCoupons(boolean refresh, List<CustomHomeCouponCardResp.CouponInfo> list) {
        // 刷新时根据优惠券份数重新计算优惠券主体宽度
        if (refresh) {
            // 优惠券份数，空列表按单份计算
            couponCount = list == null || list.isEmpty() ? 1 : list.size();
            // Example at a 1080 px window width, 12dp margin and 3 px per dp. One coupon gives
            // 1080 - 132 = 948 px. Two give (1080 - 153) / 2 = 463 px. Three or more give (1080 -
            // 222) / 2 = 429 px.
            if (couponCount == 1) {
                /*
                若为单份优惠券，优惠券主体宽度=屏幕宽度-页面左右间距*2-20
                 */
                itemWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, horizontalMargin * 2 + 20);
            } else if (couponCount == 2) {
                /*
                若为2份优惠券，优惠券主体宽度=（屏幕宽度-页面左右间距*2-27）/2
                 */
                itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, horizontalMargin * 2 + 27)) / 2f);
            } else {
                /*
                若为3份及以上，优惠券主体宽度=（屏幕宽度-页面左右间距*2-27-23）/2
                 */
                itemWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, horizontalMargin * 2 + 27 + 23)) / 2f);
            }

            refresh(list);
        } else {
            appendCoupons(list);
        }
    }

    /**
     * Sets hasMore to false. For a null or empty list with nothing stored, it announces the single
     * placeholder row. Otherwise it appends and notifies only the newly added range.
     */
    public void appendCoupons(List<CustomHomeCouponCardResp.CouponInfo> list) {
        hasMore = false;

        if (null == list || list.isEmpty()) {
            // 如果列表为空，判断是否有数据，有数据就不做处理，否则就通知列表为空
            if (items.isEmpty()) {
                notifyItemInserted(0);
            }
            return;
        }

        // 添加更多
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * Holds the generated binding for one coupon row.
     */
    static class CouponHolder extends RecyclerView.ViewHolder{

        private final RecyclerItemCustomHomeCouponBinding binding;

        public CouponHolder(@NonNull RecyclerItemCustomHomeCouponBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Passes the measured amount width to the background view as the x where its arc starts.
         */
        public void setArcStart(int start) {
            if (null == binding) {
                return;
            }

            binding.couponBgView.setArcStartX(start);
        }
    }

    /**
     * Uses the holder's current adapter position, so the reported index reflects inserts and
     * removals made after the bind.
     */
    private void onCouponClick(CouponHolder holder, CustomHomeCouponCardResp.CouponInfo item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.layoutCoupon)) {
            return;
        }

        if (null != clickListener) {
            clickListener.onResult(holder.getAdapterPosition(), 0, item);
        }
    }

    private CodedResultListener<CustomHomeCouponCardResp.CouponInfo> clickListener;

    public void setOnClickItemListener(CodedResultListener<CustomHomeCouponCardResp.CouponInfo> listener) {
        clickListener = listener;
    }

    @Override
    public void updateExposure(Map<CustomHomeCouponCardResp.CouponInfo, Boolean> updateItems) {

    }

    /**
     * An empty list still counts as one placeholder row.
     */
    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            // 无数据时显示一个加载中或空列表的占位
            return 1;
        }
        return items.size();
    }

    /**
     * With data, each position is its own view type, so any value other than -1 and -2 creates a
     * coupon holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            // -2：加载中，-1：空列表
            if (hasMore) {
                return -2;
            } else {
                return -1;
            }
        }
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (-1 == itemViewType || -2 == itemViewType) {
            bindViewHolder(context, holder, position, itemViewType, noDataText);
            return;
        }

        // 这里是正常数据
        CustomHomeCouponCardResp.CouponInfo item = (CustomHomeCouponCardResp.CouponInfo) items.get(position);
        // A null entry leaves the recycled holder unchanged.
        if (null == item) {
            return;
        }

        CouponHolder couponHolder = (CouponHolder) holder;
        // Texts are set on every bind so that a refreshText call reaches recycled rows.
        couponHolder.binding.tvGrab.setText(grabNowText);
        // 可使用文案
        couponHolder.binding.tvDesc.setText(TextUtils.isEmpty(item.getDesc()) ? couponDescText : item.getDesc());
        // 是否设置了字体颜色
        if (!TextUtils.isEmpty(descColor)) {
            couponHolder.binding.tvDesc.setTextColor(Color.parseColor(descColor));
        }

        // 使用门槛
        couponHolder.binding.tvLimit.setText(item.getLimitAmount());
        // 是否设置了字体颜色
        if (!TextUtils.isEmpty(thresholdColor)) {
            couponHolder.binding.tvLimit.setTextColor(Color.parseColor(thresholdColor));
        }

        // 优惠金额
        // 金额部分放大显示
        String mSpecialPrice = currencySymbol + item.getCouponAmount();
        SpannableString spanSpecialPrice = new SpannableString(mSpecialPrice);
        // Everything after the currency symbol is drawn at 24sp. Example: "¥20" enlarges
        // "20".
        spanSpecialPrice.setSpan(new AbsoluteSizeSpan(24, true), String.valueOf(currencySymbol).length(), mSpecialPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        couponHolder.binding.tvAmount.setText(spanSpecialPrice);
        // 是否设置了字体颜色
        if (!TextUtils.isEmpty(discountColor)) {
            couponHolder.binding.tvAmount.setTextColor(Color.parseColor(discountColor));
        }

        // 是否显示标签
        String tagText = item.getTagText();
        // Visibility is set on every bind, so a recycled row never keeps another coupon's tag.
        if (TextUtils.isEmpty(tagText)) {
            couponHolder.binding.tagView.setVisibility(View.GONE);
        } else {
            couponHolder.binding.tagView.setVisibility(View.VISIBLE);
            couponHolder.binding.tagView.setTagContent(tagText);
            if (!TextUtils.isEmpty(tagTextColor)) {
                couponHolder.binding.tagView.setTextColor(Color.parseColor(tagTextColor));
            }
            if (!TextUtils.isEmpty(tagBgColor)) {
                // The tag background takes both the tag color and the coupon background color, and
                // is applied only when a tag color is set.
                couponHolder.binding.tagView.setColors(tagBgColor, bgColor);
            }
        }

        // Border and background colors are passed on every bind, even when they are empty.
        couponHolder.binding.couponBgView.updateColors(borderColor, bgColor);

        // 布局完成后根据各部分宽度调整优惠券布局
        couponHolder.binding.tvAmount.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this run once per bind; otherwise it would run on
                // every later layout pass and keep resizing.
                couponHolder.binding.tvAmount.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = couponHolder.binding.layoutCoupon.getLayoutParams();
                // 获取优惠金额宽度
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) couponHolder.binding.tvAmount.getLayoutParams();

                ViewGroup.MarginLayoutParams itemLp = (ViewGroup.MarginLayoutParams) couponHolder.binding.layoutInfo.getLayoutParams();
                // 优惠金额区域宽度
                int labelWidth = Math.max(couponHolder.binding.tvAmount.getWidth(), DensityUtil.dpToPx(context, couponCount == 1 ? 48 + 30 : 48 + 10));
                int width = 0;
                // Multi-coupon rows leave 14dp between amount and info, single rows 18dp. Both
                // start the arc at labelWidth and make the amount view 4dp wider than labelWidth.
                if (couponCount != 1) {
                    width = labelWidth + DensityUtil.dpToPx(context, 14);
                    // 设置弧长的开始
                    couponHolder.setArcStart(labelWidth);
                    // 设置优惠券介绍的开始坐标
                    itemLp.setMarginStart(width);
                    int coverWidth = DensityUtil.dpToPx(context, 4);
                    lp.width = labelWidth + coverWidth;
                } else {
                    width = labelWidth + DensityUtil.dpToPx(context, 18);
                    // 设置弧长的开始
                    couponHolder.setArcStart(labelWidth);
                    // 设置优惠券介绍的开始坐标
                    itemLp.setMarginStart(width);
                    lp.width = labelWidth + DensityUtil.dpToPx(context, 4);
                }

                // 优惠券的总宽度
                int allWidth = width + (couponHolder.binding.layoutInfo.getWidth()) + DensityUtil.dpToPx(context, 4);

                // The coupon is never narrower than itemWidth, but it grows when the amount gap,
                // the info width and 4dp need more. layoutInfo.getWidth() is the width from the
                // layout pass that just finished.
                layoutParams.width = Math.max(itemWidth, allWidth);

                // All three params are reapplied so that the new widths take effect in the next
                // layout.
                couponHolder.binding.layoutCoupon.setLayoutParams(layoutParams);
                couponHolder.binding.layoutInfo.setLayoutParams(itemLp);
                couponHolder.binding.tvAmount.setLayoutParams(lp);
            }
        });


        // Only a single coupon shows the more button. Its left-to-right gradient runs from the
        // card's more-button color at 0.8 alpha to the style button color, and it is built only
        // when both are set.
        if (couponCount == 1) {
            couponHolder.binding.layoutMore.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(couponCard.getMoreBtnBgColor()) && !TextUtils.isEmpty(btnBgColor)) {
                GradientDrawable gradientDrawable = ImageUtils.createGradientDrawable(context, new int[]{  ImageUtils.withAlphaHex(0.8f, couponCard.getMoreBtnBgColor()), Color.parseColor(btnBgColor)}, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 12.5f, 12.5f, 12.5f, 12.5f);
                couponHolder.binding.layoutMore.setBackground(gradientDrawable);
            }
        } else {
            couponHolder.binding.layoutMore.setVisibility(View.GONE);
        }
        RecyclerItemCustomHomeCouponBinding mBinding = couponHolder.binding;
        // The click listener is replaced on every bind and captures this row's coupon.
        mBinding.layoutCoupon.setOnClickListener(v -> onCouponClick(couponHolder, item, v));
    }

    /**
     * Types -2 and -1 inflate the loading and empty layouts; every other type gets a new coupon
     * binding.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-2 == viewType) {
            View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_loading, parent, false);
            return new LoadingHolder(itemView);
        }

        if (-1 == viewType) {
            View emptyView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_no_data, parent, false);
            return new NoDataHolder(emptyView);
        }

        RecyclerItemCustomHomeCouponBinding binding = RecyclerItemCustomHomeCouponBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CouponHolder(binding);
    }

    /**
     * Leaves couponCount and itemWidth unchanged; only setCoupons(true, ...) updates them.
     */
    @Override
    public void refresh(List<CustomHomeCouponCardResp.CouponInfo> list) {
        hasMore = false;
        int size = getItemCount();

        if (!items.isEmpty()) {
            items.clear();
        }

        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }

        appendCoupons(list);
    }

    /**
     * Replaces each text from the site config, or from string resources when the config is null.
     * It then notifies every counted row as changed so visible rows rebind with the new wording.
     */
    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        noDataText = textConfig == null ? context.getString(AppResources.StringRes2.text_no_data) : textConfig.getTextNoData();
        couponDescText = textConfig == null ? context.getString(AppResources.StringRes2.text_coupon_desc) : textConfig.getTextCouponDesc();
        grabNowText = textConfig == null ? context.getString(AppResources.StringRes2.text_grab_it_now) : textConfig.getTextGrabItNow();

        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }
}
