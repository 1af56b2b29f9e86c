/*
 * Binds special-offer estate cards with a top-rounded cover image, title, price line, area and
 * sale-state label, and reports card taps with position and URL through a CodedResultListener. The
 * price and area strings are built from string resources via ImageUtils. The sale-state and
 * pending-price labels come from refreshText, which reads the site config or falls back to
 * resources, then rebinds visible rows. The currency short name is read once in the constructor.
 */
package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.ui.house.HouseResource;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

import app.search.realm.CurrencyInfo;

public class SpecialEstateAdapter extends RecyclerView.Adapter<SpecialEstateAdapter.SpecialEstateViewHolder> {
    private final List<EstateRecommendBuildingInfo> buildings = new ArrayList<>();
    /**
     * Currency short name placed into the price format; fixed at construction.
     */
    private final String cityShortName;
    private final Context context;
    private String pricePendingText;
    private String forSaleText;
    private String onSaleText;
    private String outOfSaleText;
    private String endSaleText;
    private CodedResultListener<String> clickListener;
    
    public SpecialEstateAdapter(Context context) {
        // Only the application context is kept; the caller's context is used just for the currency
        // and site-config lookups below.
        this.context = context.getApplicationContext();
        final CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // Falls back to "元" when no currency is stored.
        cityShortName = currencyInfo == null ? "元" : currencyInfo.getShortName();
        // Runs while the list is empty, so it only sets labels and notifies nothing.
        this.refreshText(LanguageConfigCache.getSiteConfig(context));
    }
    
    @Override
    public int getItemCount() {
        return this.buildings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SpecialEstateViewHolder holder, int position) {
        final EstateRecommendBuildingInfo building = buildings.get(position);
        // Null entries return early, leaving the recycled row's prior content and click handler.
        if (building == null) return;
        
        // 封面图
        ImageLoader.loadStringSigned(
                context, building.getRecommendShowUrl(),
                4.0F, RoundedCornersTransformation.CornerType.TOP,
                22, HouseResource.DrawableIds.image_placeholder, holder.image
        );
        // 标题
        holder.titleText.setText(building.getTitle());
        // 价格
        if (building.getUnitPrice() <= 0) {
            // A price of zero or below shows the pending label instead of a number.
            holder.priceText.setText(pricePendingText);
        } else {
            // A positive price fills the format with the price as text and the currency name. For
            // example, 8800 and short name S fill the resource pattern with "8800" and "S".
            String priceInfo = ImageUtils.getFormattedStringArgs(context, HouseResource.StringIds.special_estate_price_format, String.valueOf(building.getUnitPrice()), cityShortName);
            holder.priceText.setText(priceInfo);
        }
        // 面积
        holder.areaText.setText(ImageUtils.getFormattedString(context, HouseResource.StringIds.special_estate_area_format, building.getArea()));
        // 销售状态（0待售, 1在售, 2售罄, 3停售）
        switch (building.getSaleState()) {
            // Only 0–3 are handled; for any other value the label keeps the text from its previous
            // bind. State 2 shows the end-sale label and state 3 the out-of-sale label.
            case 0 -> {
                holder.statusText.setText(forSaleText);
            }
            case 1 -> {
                holder.statusText.setText(onSaleText);
            }
            case 2 -> {
                holder.statusText.setText(endSaleText);
            }
            case 3 -> {
                holder.statusText.setText(outOfSaleText);
            }
        }
        // The position captured at bind time is what the listener receives, along with code 0 and
        // the building URL.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, building, v));
    }

    @NonNull
    @Override
    public SpecialEstateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_special_estate, parent, false);
        return new SpecialEstateViewHolder(rootView);
    }
    
    public void refresh(List<EstateRecommendBuildingInfo> destinations) {
        // The old size is read before clearing so removal covers the previous rows exactly. With 5
        // old and 3 new items, the notices are remove(0, 5) then insert(0, 3).
        final int delCount = this.getItemCount();
        if (!this.buildings.isEmpty()) this.buildings.clear();
        if (delCount > 0) this.notifyItemRangeRemoved(0, delCount);
        if (destinations != null && !destinations.isEmpty()) {
            this.buildings.addAll(destinations);
            this.notifyItemRangeInserted(0, destinations.size());
        }
    }
    
    /**
     * A null config takes every label from string resources; otherwise each comes from the
     * matching config getter.
     */
    public void refreshText(@Nullable TextSiteConfigResp config) {
        pricePendingText = config == null ? context.getString(HouseResource.StringIds.price_pending) : config.getTextPricePending();
        forSaleText = config == null ? context.getString(HouseResource.StringIds.for_sale) : config.getTextForSale();
        onSaleText = config == null ? context.getString(HouseResource.StringIds.on_sale) : config.getTextOnSale();
        outOfSaleText = config == null ? context.getString(HouseResource.StringIds.out_of_sale) : config.getTextOutOfSale();
        endSaleText = config == null ? context.getString(HouseResource.StringIds.end_sale) : config.getTextEndSale();
        final int itemCount = getItemCount();
        // Rebinds all current rows so updated labels appear.
        if (itemCount > 0) this.notifyItemRangeChanged(0, itemCount);
    }
    
    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }
    
    private void onItemClick(SpecialEstateViewHolder holder, int position, EstateRecommendBuildingInfo building, View view) {
        // Rapid repeat taps rejected by the double-click check are dropped before the listener is
        // called.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (clickListener != null) clickListener.onResult(position, 0, building.getUrl());
    }

    /**
     * Resolves the card's views once at creation, so binding only writes values.
     */
    static class SpecialEstateViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView image;
        private final TextView titleText;
        private final TextView priceText;
        private final TextView areaText;
        private final TextView statusText;
        
        SpecialEstateViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image = itemView.findViewById(HouseResource.IdRes.estate_image);
            titleText = itemView.findViewById(HouseResource.IdRes.special_estate_title);
            priceText = itemView.findViewById(HouseResource.IdRes.special_estate_price);
            areaText = itemView.findViewById(HouseResource.IdRes.special_estate_area);
            statusText = itemView.findViewById(HouseResource.IdRes.special_estate_sale_state);
        }
    }
}
