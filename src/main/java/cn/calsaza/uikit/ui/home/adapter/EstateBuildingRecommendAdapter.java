/*
 * Renders cards for recommended estate buildings. Each card has a cover image, a title, a
 * sale-state label, badges for video, full view and sand table, a unit price with a localized unit
 * pattern, an address, a distance and a phone button. Localized labels come from a site text
 * config through refreshText, which uses string resources instead when the config is null, then
 * rebinds every row. The constructor resolves the currency unit first and then calls refreshText
 * once. refresh replaces the data with removal-then-insertion events, and taps on the phone button
 * and on the card go to an ItemActionListener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import app.search.realm.CurrencyInfo;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EstateBuildingRecommendAdapter extends RecyclerView.Adapter<EstateBuildingRecommendAdapter.BuildingViewHolder> {
    private final Context context;
    private final List<EstateRecommendBuildingInfo> buildings = new ArrayList<>();
    /**
     * Currency short name, read once in the constructor; refreshText never changes it, so it stays
     * fixed for the adapter's lifetime.
     */
    private final String currencyUnit;
    private ItemActionListener actionListener;
    /**
     * Labels for sale states 0 to 3 and the price-unit pattern. refreshText overwrites all five
     * together, and binding reads them.
     */
    private String textForSale;
    private String textOnSale;
    private String textOutOfSale;
    private String textEndSale;
    private String priceUnit;

    public EstateBuildingRecommendAdapter(Context context) {
        this.context = context;
        // When no currency is stored, a fixed unit string is used instead of a short name.
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencyUnit = currencyInfo == null ? "元" : currencyInfo.getShortName();
        // This must come after context is assigned, because refreshText calls context.getString.
        // The list is still empty here, so refreshText sends no change event.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    public void setOnActionListener(ItemActionListener listener) {
        this.actionListener = listener;
    }

    public void refresh(List<EstateRecommendBuildingInfo> buildings) {
        // The old count is taken before the clear so that the removal event matches the rows that
        // were shown; null or empty input stops after that removal.
        int oldSize = getItemCount();
        this.buildings.clear();
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (buildings == null || buildings.isEmpty()) {
            return;
        }
        this.buildings.addAll(buildings);
        notifyItemRangeInserted(0, buildings.size());
    }

    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // With a null config every label comes from string resources, and otherwise every label
        // comes from the config's getters. Fields are never mixed, so a non-null config supplies
        // each label as its getter returns it.
        this.textForSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_for_sale) : siteConfigResp.getTextForSale();
        this.textOnSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_on_sale) : siteConfigResp.getTextOnSale();
        this.textOutOfSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_out_of_sale) : siteConfigResp.getTextOutOfSale();
        this.textEndSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_end_sale) : siteConfigResp.getTextEndSale();
        this.priceUnit = siteConfigResp == null ? context.getString(AppResources.StringIds.text_estate_price_unit) : siteConfigResp.getTextEstatePriceUnit();
        // When labels change, every row is marked changed so the visible cards rebind with the new
        // text; an empty adapter sends no event.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @Override
    public int getItemCount() {
        return buildings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BuildingViewHolder holder, int position) {
        EstateRecommendBuildingInfo building = buildings.get(position);
        if (building == null) {
            return;
        }
        // The cover is loaded by URL with all corners rounded and img_placeholder as the
        // placeholder; the numeric arguments are passed to ImageLoader as given.
        ImageLoader.loadStringSizedScaled(context, building.getRecommendShowUrl(), 96.0F, 72.0F, 0F,
                RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableIds.img_placeholder,
                holder.coverImage);
        holder.titleText.setText(building.getTitle());
        // Visibility is set in both branches because holders are reused, so a recycled card must
        // hide a badge shown for an earlier building.
        if (building.isShowVideo()) {
            holder.videoBadge.setVisibility(View.VISIBLE);
        } else {
            holder.videoBadge.setVisibility(View.GONE);
        }
        // Sale state 0 shows the for-sale label, 1 the on-sale label with its own text colour, 2
        // the end-sale label and 3 the out-of-sale label. The background and the label change with
        // each state. For example, state 1 uses bg_sale_state_on_sale, sale_state_text_on_sale and
        // textOnSale. Any other value leaves the label view as it was.
        if (building.getSaleState() == 0) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_for_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text));
            holder.saleStateText.setText(textForSale);
        } else if (building.getSaleState() == 1) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_on_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text_on_sale));
            holder.saleStateText.setText(textOnSale);
        } else if (building.getSaleState() == 2) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_end_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text));
            holder.saleStateText.setText(textEndSale);
        } else if (building.getSaleState() == 3) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_out_of_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text));
            holder.saleStateText.setText(textOutOfSale);
        }
        if (building.isFullView()) {
            holder.fullViewBadge.setVisibility(View.VISIBLE);
        } else {
            holder.fullViewBadge.setVisibility(View.GONE);
        }
        if (building.isSandTable()) {
            holder.sandTableBadge.setVisibility(View.VISIBLE);
        } else {
            holder.sandTableBadge.setVisibility(View.GONE);
        }
        // The unit price is shown in its default String.valueOf form, with no grouping or
        // rounding.
        holder.priceText.setText(String.valueOf(building.getUnitPrice()));
        // priceUnit is a format pattern, and currencyUnit fills its placeholder. For example, a
        // pattern "%s/unit" with the unit "USD" yields "USD/unit". If the pattern has no
        // placeholder, String.format ignores the extra argument.
        holder.priceUnitText.setText(String.format(priceUnit, currencyUnit));
        holder.addressText.setText(building.getAddress());
        holder.distanceText.setText(building.getDistance());
        // A phone tap passes the building's phone value straight to callPhone, with no
        // double-click check; nothing happens if no listener is set.
        holder.phoneButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.callPhone(building.getPhone());
            }
        });
        // A card tap passes the fast-double-click check, then hands the building's URL to
        // openDetail.
        holder.itemView.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(holder.itemView)) {
                return;
            }
            if (actionListener != null) {
                actionListener.openDetail(building.getUrl());
            }
        });
    }

    @NonNull
    @Override
    public BuildingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_estate_building_recommend, parent, false);
        return new BuildingViewHolder(itemView);
    }

    /**
     * Caches each card's child views once per holder, so binding does no view lookups.
     */
    static class BuildingViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView coverImage;
        private final ImageView videoBadge;
        private final TextView titleText;
        private final TextView saleStateText;
        private final TextView fullViewBadge;
        private final TextView sandTableBadge;
        private final TextView priceText;
        private final TextView priceUnitText;
        private final TextView addressText;
        private final TextView distanceText;
        private final ImageView phoneButton;

        BuildingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(AppResources.ViewIds.iv_estate_cover);
            videoBadge = itemView.findViewById(AppResources.ViewIds.iv_estate_video);
            titleText = itemView.findViewById(AppResources.ViewIds.tv_estate_title);
            saleStateText = itemView.findViewById(AppResources.ViewIds.tv_estate_sale_state);
            fullViewBadge = itemView.findViewById(AppResources.ViewIds.tv_full_view);
            sandTableBadge = itemView.findViewById(AppResources.ViewIds.tv_sand_table);
            priceText = itemView.findViewById(AppResources.ViewIds.tv_estate_price);
            addressText = itemView.findViewById(AppResources.ViewIds.tv_estate_address);
            distanceText = itemView.findViewById(AppResources.ViewIds.tv_estate_distance);
            phoneButton = itemView.findViewById(AppResources.ViewIds.iv_estate_phone);
            priceUnitText = itemView.findViewById(AppResources.ViewIds.tv_estate_price_unit);
        }
    }

    /**
     * Receives the two card actions. The adapter only forwards the phone value or the URL, and the
     * implementer decides what each action does.
     */
    public interface ItemActionListener {
        void callPhone(String phone);
        void openDetail(String url);
    }
}
