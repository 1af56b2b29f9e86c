/*
 * Shows at most three foods of one store in a horizontal list, each cell sized by the itemWidth
 * handed in by the store row. refresh announces the removal of the shown rows and then appends the
 * new list; getItemCount caps everything at three, so extra foods stay in items but never show.
 * Prices are built from the stored currency symbol, the price and, for isNature foods, a suffix
 * text, with symbol and suffix drawn smaller. Taps pass a fast-double-click check and reach
 * foodListener with the food position and a fixed 0.
 */
package cn.calsaza.uikit.ui.takeout.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.ui.takeout.databinding.RecyclerItemWaimaiBusinessFoodBinding;
import app.search.realm.CurrencyInfo;
import res.AppResources;
import callback2.CodedResultListener;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WaimaiBusinessFoodAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<TakeOutBusinessResp.FoodInfo> {

    private final Context context;
    private final String currencySymbol;
    private CodedResultListener<TakeOutBusinessResp.FoodInfo> foodListener;
    private final int itemWidth;
    /**
     * Suffix appended to the price of isNature foods; set in refreshText from the site config or a
     * resource.
     */
    private String qiText;

    public WaimaiBusinessFoodAdapter(Context context, int itemWidth) {
        this.context = context;
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        this.currencySymbol = null == currencyInfo ? "¥" : currencyInfo.getSymbol();
        this.itemWidth = itemWidth;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    public void appendFoods(List<TakeOutBusinessResp.FoodInfo> list) {
        if (null != list && !list.isEmpty()) {
            // Both start and the count go through the capped getItemCount: adding 5 foods to an
            // empty list gives start 0 and inserts 3 rows, and with 3 already shown the inserted
            // count is 0.
            int start = getItemCount();
            this.items.addAll(list);
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    public void setFoodListener(CodedResultListener<TakeOutBusinessResp.FoodInfo> foodListener) {
        this.foodListener = foodListener;
    }

    @Override
    public int getItemCount() {
        return Math.min(3, items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TakeOutBusinessResp.FoodInfo foodInfo = (TakeOutBusinessResp.FoodInfo) items.get(position);
        if (null == foodInfo) {
            return;
        }
        FoodHolder bindingHolder = (FoodHolder) holder;
        ImageLoader.loadStringSigned(context,
                foodInfo.getCover(), 3,
                RoundedCornersTransformation.CornerType.ALL, 22,
                AppResources.DrawableRes2.image_placeholder, bindingHolder.binding.ivCover);

        bindingHolder.binding.tvTitle.setText(foodInfo.getTitle());
        // Example: symbol "$", price 12 and suffix "+" give "$12+"; "%1$s" is the only
        // placeholder, so the price fills it.
        String priceFormat = currencySymbol + "%1$s" + (foodInfo.isNature() ? qiText : "");
        String priceText = String.format(priceFormat, foodInfo.getPrice());
        SpannableString priceSpannableString = new SpannableString(priceText);
        // The first character, the symbol when it is one character long, is drawn at 11 dp, since
        // AbsoluteSizeSpan's second argument true means the size is in dip.
        priceSpannableString.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (foodInfo.isNature()) {
            // The suffix covers the last qiText.length() characters, so in "$12+" the span runs
            // from index 3 to 4.
            priceSpannableString.setSpan(new AbsoluteSizeSpan(11, true), priceText.length() - qiText.length(), priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        bindingHolder.binding.tvPrice.setText(priceSpannableString);
        // The tap handler captures the bind-time position and food.
        bindingHolder.binding.getRoot().setOnClickListener(view -> dispatchFoodClick(bindingHolder, position, foodInfo, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FoodHolder(RecyclerItemWaimaiBusinessFoodBinding.inflate(LayoutInflater.from(context), parent, false), itemWidth);
    }

    @Override
    public void refresh(List<TakeOutBusinessResp.FoodInfo> foodInfoList) {
        // Counted before clearing so the removal covers exactly the rows that were showing, at
        // most three.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        appendFoods(foodInfoList);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // No rows are rebound here, unlike the store adapter; the new suffix shows on the next
        // bind.
        qiText = null == siteConfig ? context.getString(AppResources.StringRes2.qi) : siteConfig.getTextQi();
    }

    @Override
    public void updateExposure(Map<TakeOutBusinessResp.FoodInfo, Boolean> exposeItemMap) {

    }

    private void dispatchFoodClick(FoodHolder holder, int position, TakeOutBusinessResp.FoodInfo foodInfo, View view) {
        if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
            return;
        }
        if (null != foodListener) {
            // The listener's first value is this food's position within the strip and its second
            // is always 0.
            foodListener.onResult(position, 0, foodInfo);
        }
    }

    static class FoodHolder extends RecyclerView.ViewHolder {

        private final RecyclerItemWaimaiBusinessFoodBinding binding;

        public FoodHolder(@NonNull RecyclerItemWaimaiBusinessFoodBinding binding, int itemWidth) {
            super(binding.getRoot());
            this.binding = binding;
            // inflate with the parent fills in layout params, which are then set to make the cell
            // root itemWidth wide and the cover itemWidth tall.
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            lp.width = itemWidth;
            ViewGroup.LayoutParams llp = binding.ivCover.getLayoutParams();
            llp.height = itemWidth;
        }
    }
}
