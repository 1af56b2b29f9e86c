/*
 * Shows at most the first three coupons from the list given at construction. Each row has a name,
 * a price prefixed by the device's currency symbol, a label and description chosen by coupon type,
 * and a get button. Display strings come from the cached site text config, or from local string
 * resources when that config is null, and refreshText can swap them later and rebind the visible
 * rows. Button taps pass a fast-double-click check, then go to the registered listener with the
 * holder's current adapter position and code 0.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TakeoutCouponResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import app.search.realm.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 外卖优惠券适配器
 */
public class TakeoutCouponAdapter extends RecyclerView.Adapter<TakeoutCouponAdapter.CouponViewHolder>
        implements ListRefreshable<TakeoutCouponResp> {

    /**
     * Backing list filled once from the constructor argument by addAll. Only its first three
     * entries are ever shown, because getItemCount caps the count.
     */
    private final List<TakeoutCouponResp> coupons = new ArrayList<>();
    // 上下文
    private final Context context;
    // 货币符号
    private final String currencySymbol;
    // 子项目点击监听器
    private CodedResultListener<TakeoutCouponResp> itemClickListener;
    // 显示的文本
    private String commonCouponText;
    private String breadCouponText;
    private String shopCouponText;
    private String getItNowText;
    private String onlyInShopText;

    /**
     * 初始化适配器。
     *
     * @param context 上下文。
     * @param list 列表数据。
     */
    public TakeoutCouponAdapter(Context context, List<TakeoutCouponResp> list) {
        this.context = context;
        this.coupons.addAll(list);
        // When no currency is stored, the symbol falls back to "¥". It is read once, so a later
        // currency change is not picked up by an existing adapter.
        CurrencyInfo info = AppPreferenceUtils.getCurrency(context);
        this.currencySymbol = info == null ? "¥" : info.getSymbol();
        // Fills every text field before any bind can read them. With a null config each string
        // comes from the local resources instead.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * 子项目点击事件。
     * @param holder 视图持有者。
     * @param couponResp 优惠券数据。
     * @param v 点击的子项目视图。
     */
    private void onCouponClick(CouponViewHolder holder, TakeoutCouponResp couponResp, View v) {
        // A repeated tap inside the fast-double-click window is dropped before the listener sees
        // it.
        if (CommonUtil.isFastDoubleClick(holder.button)) {
            return;
        }
        if (null != this.itemClickListener) {
            // Reports getAdapterPosition rather than the position captured at bind time, so after
            // removeCoupon shifts rows the listener gets the row's current index.
            this.itemClickListener.onResult(holder.getAdapterPosition(), 0, couponResp);
        }
    }

    @Override
    public @NonNull CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(TakeoutResources.LayoutIds.recycler_item_takeout_coupon, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * 填充视图持有者。
     * @param holder 视图持有者。
     * @param position 数据位置。
     */
    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // Position is always below three here, because getItemCount never reports more rows than
        // that.
        TakeoutCouponResp couponResp = coupons.get(position);
        if (null == couponResp) {
            return;
        }

        holder.nameText.setText(couponResp.getName());
        holder.setPrice(this.currencySymbol, couponResp.getMoney());
        // Type 0 gets the common-coupon label and the generic description. Every other type value
        // is treated as a shop coupon, and its shop name is substituted into the format string, so
        // onlyInShopText must hold a matching placeholder.
        if (0 == couponResp.getType()) {
            holder.label.setText(this.commonCouponText);
            holder.description.setText(this.breadCouponText);
        } else {
            holder.label.setText(this.shopCouponText);
            holder.description.setText(String.format(this.onlyInShopText, couponResp.getShopname()));
        }
        holder.button.setText(this.getItNowText);
        // The listener is set again on each bind so a recycled holder reports the coupon it now
        // shows, not the one it showed before.
        holder.button.setOnClickListener(v -> TakeoutCouponAdapter.this.onCouponClick(holder, couponResp, v));
    }

    @Override
    public int getItemCount() {
        // For example, five coupons still give three rows.
        return Math.min(coupons.size(), 3);
    }

    /**
     * 移除指定的优惠券
     *
     * @param position 要移除的优惠券位置
     */
    public void removeCoupon(int position) {
        // Indexes outside the list are ignored, so a negative or too-large position does nothing.
        if (position >= 0 && position < this.coupons.size()) {
            this.coupons.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置子项目点击监听器。
     *
     * @param itemClickListener 子项目点击监听器。
     */
    public void setItemClickListener(CodedResultListener<TakeoutCouponResp> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void refresh(List<TakeoutCouponResp> list) {

    }

    @Override
    public void updateExposure(Map<TakeoutCouponResp, Boolean> newExposureInfoMap) {

    }

    /**
     * 刷新显示的文本
     *
     * @param text 文本配置
     */
    @Override
    public void refreshText(TextSiteConfigResp text) {
        // Each of the five strings below follows the same rule: take the config's value when a
        // config is given, otherwise load the matching local string resource.
        this.commonCouponText = null == text
                ? context.getString(TakeoutResources.StringRes2.text_common_coupon) : text.getTextCommonCoupon();
        this.breadCouponText = null == text
                ? context.getString(TakeoutResources.StringRes2.text_coupons_bread_the_universal) : text.getTextCouponsBreadTheUniversal();
        this.shopCouponText = null == text
                ? context.getString(TakeoutResources.StringRes2.text_shop_coupon) : text.getTextShopCoupon();
        this.getItNowText = null == text
                ? context.getString(TakeoutResources.StringRes2.text_get_it_now) : text.getTextGetItNow();
        this.onlyInShopText = null == text
                ? context.getString(TakeoutResources.StringRes2.text_coupon_only_in_shop) : text.getTextCouponOnlyInShop();
        // Only the rows currently shown are rebound, so their label, description and button text
        // pick up the new strings. With no rows nothing is notified.
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * 视图持有者
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {

        // 领取按钮
        private final TextView button;
        // 标签
        private final TextView label;
        // 描述
        private final TextView description;
        // 名称
        private final TextView nameText;
        // 价格
        private final TextView priceText;

        /**
         * 构造函数
         */
        CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(TakeoutResources.ViewIds.tv_coupon_get);
            label = itemView.findViewById(TakeoutResources.ViewIds.tv_coupon_label);
            description = itemView.findViewById(TakeoutResources.ViewIds.tv_coupon_description);
            nameText = itemView.findViewById(TakeoutResources.ViewIds.tv_coupon_name);
            priceText = itemView.findViewById(TakeoutResources.ViewIds.tv_coupon_price);
        }

        /**
         * Joins symbol and amount and styles only the symbol range. For example "¥" and "12" give
         * "¥12", where "¥" is drawn bold at 0.4167 of the text size and "12" keeps the full size.
         */
        void setPrice(String symbol, String price) {
            String text = symbol + price;
            SpannableString spannableString = new SpannableString(text);
            // The spans are skipped when the joined text is a single character or empty.
            if (spannableString.length() > 1) {
                spannableString.setSpan(new RelativeSizeSpan(0.4167f), 0, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            priceText.setText(spannableString);
        }
    }
}
