/*
 * Binds new-building cards in a RecyclerView: cover image, title, video icon, a colored sale-state
 * badge, full-view and sand-table tags, unit price with a currency unit, area and address. Every
 * display label comes from refreshText. It takes them from the site config or, when none is given,
 * from string resources, and then rebinds visible rows. The currency short name is read once at
 * construction. Card taps report the building URL after a fast-double-click check, while
 * phone-icon taps report the phone number directly through OnNewHouseClickListener.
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

import app.search.realm.CurrencyInfo;

public class NewHouseAdapter extends RecyclerView.Adapter<NewHouseAdapter.NewHouseViewHolder> {
    private final List<EstateRecommendBuildingInfo> buildings = new ArrayList<>();
    /**
     * Currency short name placed into the price-unit format; read once, so a later currency change
     * does not reach this adapter.
     */
    private final String cityShortName;
    /**
     * Kept as passed in; used for layouts, resources and image loading.
     */
    private final Context context;
    private OnNewHouseClickListener listener;
    /**
     * This and the label fields below are filled by refreshText and read during binding.
     */
    private String forSaleText;
    private String onSaleText;
    private String outOfSaleText;
    private String endSaleText;
    private String priceUnitText;
    private String sizeFormat;
    private String pendingText;
    private String fullViewText;
    private String sandTableText;
    
    public NewHouseAdapter(Context context) {
        this.context = context;
        final CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // Falls back to the literal "元" when no currency is stored.
        cityShortName = currencyInfo == null ? "元" : currencyInfo.getShortName();
        // Loads labels before any item exists, so no change notification fires here.
        this.refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return this.buildings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewHouseViewHolder holder, int position) {
        final EstateRecommendBuildingInfo building = buildings.get(position);
        if (building == null) return;

        // 封面图
        ImageLoader.loadStringSigned(
                context, building.getRecommendShowUrl(),
                5.0F, RoundedCornersTransformation.CornerType.ALL,
                22, HouseResource.DrawableIds.estate_image_placeholder, holder.image
        );
        // 标题
        holder.titleText.setText(building.getTitle());
        // 视频标识
        if (building.isShowVideo()) {
            // Both branches set visibility because holders are recycled and may carry a previous
            // building's state.
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        // 销售状态（0待售, 1在售, 2售罄, 3停售）
        if (building.getSaleState() == 0) {
            // State 0 uses the for-sale background with the shared sale_state_text color; only
            // state 1 uses its own text color. A state outside 0–3 sets nothing, so the badge
            // keeps its previous look.
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, HouseResource.DrawableIds.bg_sale_state_for_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, HouseResource.ColorIds.sale_state_text));
            holder.saleStateText.setText(forSaleText);
        } else if (building.getSaleState() == 1) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, HouseResource.DrawableIds.bg_sale_state_on_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, HouseResource.ColorIds.sale_state_on_sale_text));
            holder.saleStateText.setText(onSaleText);
        } else if (building.getSaleState() == 2) {
            // State 2 maps to the end-sale background and label.
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, HouseResource.DrawableIds.bg_sale_state_end_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, HouseResource.ColorIds.sale_state_text));
            holder.saleStateText.setText(endSaleText);
        } else if (building.getSaleState() == 3) {
            // State 3 maps to the out-of-sale background and label.
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, HouseResource.DrawableIds.bg_sale_state_out_of_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, HouseResource.ColorIds.sale_state_text));
            holder.saleStateText.setText(outOfSaleText);
        }
        
        // 全景图
        holder.fullViewText.setText(fullViewText);
        if (building.isFullView()) {
            // The label text was set above even when the tag ends up hidden, so it is ready if a
            // recycled holder later shows it.
            holder.fullViewText.setVisibility(View.VISIBLE);
        } else {
            holder.fullViewText.setVisibility(View.GONE);
        }
        // 沙盘
        holder.sandTableText.setText(sandTableText);
        if (building.isSandTable()) {
            holder.sandTableText.setVisibility(View.VISIBLE);
        } else {
            holder.sandTableText.setVisibility(View.GONE);
        }
        
        // 均价
        if (building.getUnitPrice() <= 0) {
            // A price of zero or below shows the pending label and hides the unit. For example, 0
            // shows pendingText, while 12000 shows "12000" with the unit visible.
            holder.priceText.setText(pendingText);
            holder.priceUnitText.setVisibility(View.GONE);
        } else {
            holder.priceText.setText(String.valueOf(building.getUnitPrice()));
            holder.priceUnitText.setVisibility(View.VISIBLE);
        }
        // 面积
        holder.areaText.setText(String.format(sizeFormat, building.getArea()));
        // The unit text is formatted with the currency short name on every bind, even when the
        // price is pending and the unit is hidden.
        holder.priceUnitText.setText(String.format(priceUnitText, cityShortName));
        // 地址
        holder.addressText.setText(building.getAddress());
        
        // 拨打电话事件
        holder.phoneIcon.setOnClickListener(v -> onPhoneClick(building, v));
        // 点击跳转
        holder.rootView.setOnClickListener(view -> onCardClick(holder, building, view));
    }

    @NonNull
    @Override
    public NewHouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_new_house, parent, false);
        return new NewHouseViewHolder(rootView);
    }
    
    public void setOnNewHouseClickListener(OnNewHouseClickListener handler) {
        this.listener = handler;
    }

    public void refresh(List<EstateRecommendBuildingInfo> destinations) {
        // The size is captured before clearing, and the removal then insertion notices keep the
        // RecyclerView's count in step; a null or empty argument leaves no items.
        final int delCount = this.getItemCount();
        if (!this.buildings.isEmpty()) this.buildings.clear();
        if (delCount > 0) this.notifyItemRangeRemoved(0, delCount);
        if (destinations != null && !destinations.isEmpty()) {
            this.buildings.addAll(destinations);
            this.notifyItemRangeInserted(0, destinations.size());
        }
    }
    
    /**
     * A null config takes every label from string resources; a non-null config supplies every
     * label from its matching getter.
     */
    public void refreshText(@Nullable TextSiteConfigResp config) {
        forSaleText = config == null ? context.getString(HouseResource.StringIds.for_sale) : config.getTextForSale();
        onSaleText = config == null ? context.getString(HouseResource.StringIds.on_sale) : config.getTextOnSale();
        outOfSaleText = config == null ? context.getString(HouseResource.StringIds.out_of_sale) : config.getTextOutOfSale();
        endSaleText = config == null ? context.getString(HouseResource.StringIds.end_sale) : config.getTextEndSale();
        priceUnitText = config == null ? context.getString(HouseResource.StringIds.estate_price_unit_format) : config.getTextEstatePriceUnit();
        sizeFormat = config == null ? context.getString(HouseResource.StringIds.estate_size_format) : config.getTextEstateSize();
        pendingText = config == null ? context.getString(HouseResource.StringIds.pending) : config.getTextPending();
        fullViewText = config == null ? context.getString(HouseResource.StringIds.full_view) : config.getTextFullView();
        sandTableText = config == null ? context.getString(HouseResource.StringIds.sand_table) : config.getTextSandTable();
        final int itemCount = getItemCount();
        // Rebinds all rows so new labels appear; skipped while the list is empty.
        if (itemCount > 0) this.notifyItemRangeChanged(0, itemCount);
    }
    
    private void onCardClick(NewHouseViewHolder holder, EstateRecommendBuildingInfo building, View view) {
        // Card taps are filtered against the root view, while phone taps in onPhoneClick are not.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (listener != null) listener.onUrlClick(building.getUrl());
    }
    
    /**
     * Reports the building's phone straight to the listener with no double-click filter.
     */
    private void onPhoneClick(EstateRecommendBuildingInfo building, View view) {
        if (listener != null) listener.onPhoneClick(building.getPhone());
    }

    /**
     * Looks up each item view once when the holder is created; binding then only sets values on
     * these references.
     */
    static class NewHouseViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView image;
        private final ImageView videoIcon;
        private final TextView titleText;
        private final TextView saleStateText;
        private final TextView fullViewText;
        private final TextView sandTableText;
        private final TextView priceText;
        private final TextView priceUnitText;
        private final TextView areaText;
        private final TextView addressText;
        private final ImageView phoneIcon;
        
        NewHouseViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            image = itemView.findViewById(HouseResource.IdRes.estate_image);
            videoIcon = itemView.findViewById(HouseResource.IdRes.estate_video_icon);
            titleText = itemView.findViewById(HouseResource.IdRes.estate_title);
            saleStateText = itemView.findViewById(HouseResource.IdRes.estate_sale_state);
            fullViewText = itemView.findViewById(HouseResource.IdRes.estate_full_view);
            sandTableText = itemView.findViewById(HouseResource.IdRes.estate_sand_table);
            priceText = itemView.findViewById(HouseResource.IdRes.estate_price);
            areaText = itemView.findViewById(HouseResource.IdRes.estate_area);
            addressText = itemView.findViewById(HouseResource.IdRes.estate_address);
            phoneIcon = itemView.findViewById(HouseResource.IdRes.estate_phone);
            priceUnitText = itemView.findViewById(HouseResource.IdRes.estate_price_unit);
        }
    }
    
    /**
     * Host callbacks: onUrlClick for a card tap with the building URL, and onPhoneClick for the
     * phone icon with the building phone.
     */
    public interface OnNewHouseClickListener {
        void onUrlClick(String url);
        void onPhoneClick(String phone);
    }
}
