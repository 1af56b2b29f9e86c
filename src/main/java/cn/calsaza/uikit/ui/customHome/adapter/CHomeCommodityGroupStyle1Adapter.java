/*
 * Shows commodity group entries as RecyclerView rows in style 1, each with a cover image, a title
 * and a price prefixed by the stored currency symbol. The style response supplies only the price
 * colour, and the currency symbol is read once in the constructor. Items arrive through refresh or
 * appendData. While the list is empty, one placeholder row shows loading or the no-data text that
 * refreshText stores. A tap goes through onItemClick, which ignores fast repeats and passes the
 * position and URL to the listener.
 */
package cn.calsaza.uikit.ui.customHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle1Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.RecyclerItemCustomHomeCommodityGroupStyle1Binding;
import app.search.realm.CurrencyInfo;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

public class CHomeCommodityGroupStyle1Adapter extends NoMoreRecyclerAdapter implements ListRefreshable<CustomHomeCommodityGroupItemResp> {
    private final Context context;
    /**
     * May be null, in which case the price keeps the layout's colour.
     */
    private final CustomHomeCommodityStyle1Resp style;
    private final String priceSymbol;
    private CodedResultListener<String> onClickItemListener;
    private String textNoData;

    public CHomeCommodityGroupStyle1Adapter(Context context, CustomHomeCommodityStyle1Resp style) {
        super();

        this.context = context;
        this.style = style;

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // The symbol is read only here; with no stored currency it falls back to ¥, and a later
        // currency change needs a new adapter.
        this.priceSymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();

        // 配置文字信息
        this.refreshText(LanguageConfigCache.getSiteConfig(context));
    }


    /**
     * A fast repeat on the row root is ignored. Otherwise the bind-time position, code 0 and the
     * item URL are reported, and nothing happens when no listener is set.
     */
    private void onItemClick(CommodityViewHolder holder, int position, CustomHomeCommodityGroupItemResp commodityGroupItemResp, View ignored) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) return;
        if (null != onClickItemListener) {
            onClickItemListener.onResult(position, 0, commodityGroupItemResp.getUrl());
        }
    }


    /**
     * 添加一些商品
     */
    public void appendData(List<CustomHomeCommodityGroupItemResp> data) {
        // Clearing hasMore makes an empty list show the no-data row rather than loading. Example:
        // with 4 items and 3 new ones, an insert of 3 rows starting at position 4 is reported.
        hasMore = false;

        if (null != data && !data.isEmpty()) {
            // The first items replace the placeholder row.
            if (this.items.isEmpty()) this.notifyItemRemoved(0);
            // Entries are added as given; duplicates and nulls are not filtered.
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
     * Real rows use their position as view type, so holders are reused only at the same position.
     * Only -1 and -2 mark the placeholder.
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
        int viewType = getItemViewType(position);
        if ((-1 == viewType) || (-2 == viewType)) {
            this.bindViewHolder(context, itemHolder, position, viewType, this.textNoData);
            return;
        }
        // The item is fetched before the holder cast, and a null entry returns early, leaving the
        // row as last bound.
        CustomHomeCommodityGroupItemResp commodityGroupItemResp = (CustomHomeCommodityGroupItemResp) this.items.get(position);
        if (null == commodityGroupItemResp) return;
        CommodityViewHolder holder = ((CommodityViewHolder) itemHolder);

        // 图片
        ImageLoader.loadStringSigned(context, commodityGroupItemResp.getCover(), 4, RoundedCornersTransformation.CornerType.ALL, 22,
                AppResources.DrawableRes.placeholder_image, holder.binding.image);

        // 标题
        holder.binding.title.setText(commodityGroupItemResp.getTitle());

        // 价格
        if (null != this.style && !TextUtils.isEmpty(this.style.getPriceColor())) {
            holder.binding.price.setTextColor(Color.parseColor(this.style.getPriceColor()));
        }
        // The price is the symbol followed by the special price text exactly as given; no
        // formatting or rounding is done here.
        String price = priceSymbol + commodityGroupItemResp.getSpecialPrice();
        if (!TextUtils.isEmpty(price)) {
            // 整数字体大一点, 小数字体小一点
            SpannableString spannablePrice = new SpannableString(price);
            // The span skips the symbol and enlarges the integer part to 16dp. For example, in
            // "¥199.90" only "199" is enlarged, and in "¥25" it is "25".
            int start = String.valueOf(priceSymbol).length();
            // The search for the dot starts after the symbol, so a dot inside the symbol cannot
            // end the span early. With no dot the span runs to the end of the text.
            spannablePrice.setSpan(new AbsoluteSizeSpan(16, true),
                    start, price.indexOf(".", start) >= 0 ? price.indexOf(".", start) : price.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.binding.price.setText(spannablePrice);
        } else {
            holder.binding.price.setText(price);
        }

        // 选项点击绑定. (正常数据才需要绑定)
        holder.binding.getRoot().setOnClickListener((v) -> onItemClick(holder, position, commodityGroupItemResp, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -2 gets the loading holder and -1 the no-data holder. Any other type gets a new
        // commodity row binding.
        if (viewType == -2) {
            // 正在加载
            View itemView = LayoutInflater.from(this.context).inflate(AppResources.LayoutIds.item_loading, parent, false);
            return new LoadingHolder(itemView);
        } else if (viewType == -1) {
            // 没有数据
            View itemView = LayoutInflater.from(this.context).inflate(AppResources.LayoutIds.item_no_data, parent, false);
            return new NoDataHolder(itemView);
        }
        return new CommodityViewHolder(RecyclerItemCustomHomeCommodityGroupStyle1Binding.inflate(LayoutInflater.from(this.context), parent, false));
    }

    @Override
    public void refresh(List<CustomHomeCommodityGroupItemResp> data) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendData then replaces it with the new rows or rebinds it.
        this.resetItems();
        this.appendData(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null site config falls back to the app's no_data string resource.
        this.textNoData = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.no_data) : textSiteConfigResp.getTextNoData();

        // All current rows, including the placeholder, are rebound so the new no-data text
        // appears.
        int replaceItemCount = this.getItemCount();
        if (replaceItemCount > 0) {
            this.notifyItemRangeChanged(0, replaceItemCount);
        }

    }

    /**
     * 设置点击 item 监听
     */
    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        // Replaces any earlier listener; null disables item taps.
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void updateExposure(Map<CustomHomeCommodityGroupItemResp, Boolean> exposureMap) {

    }

    /**
     * Only keeps the row binding; all binding work happens in onBindViewHolder.
     */
    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemCustomHomeCommodityGroupStyle1Binding binding;

        public CommodityViewHolder(@NonNull RecyclerItemCustomHomeCommodityGroupStyle1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
