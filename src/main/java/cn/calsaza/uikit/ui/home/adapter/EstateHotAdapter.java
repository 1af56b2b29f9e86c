/*
 * Renders hot estate cards and reports a tapped card's URL through a CodedResultListener. Each
 * card has a wide cover image, badges for full view, sand table and video, a title, a sale-state
 * label, a price with a localized unit pattern and a phone text. The cover size is computed once
 * in the constructor from the window width. Labels, including the badge texts, come from
 * refreshText, which uses the site config or string resources and then rebinds all rows. refresh
 * replaces the list with removal-then-insertion events, and clicks pass a fast-double-click check
 * first.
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
import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.EstateHotInfo;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EstateHotAdapter extends RecyclerView.Adapter<EstateHotAdapter.HotViewHolder> {
    private final Context context;
    private final List<EstateHotInfo> items = new ArrayList<>();
    /**
     * Cover width in pixels is the window width minus 40 dp. For example, a 1080 px window at
     * density 3 gives 1080 - 120 = 960 px. The value is read from BaseActivity.windowWidth once,
     * at construction.
     */
    private final int imageWidth;
    /**
     * Fixed cover height of 128 dp in pixels, for example 384 px at density 3.
     */
    private final int imageHeight;
    private final String currencyUnit;
    /**
     * Labels and the price-unit pattern; refreshText overwrites all of them together each time it
     * runs.
     */
    private String textForSale;
    private String textOnSale;
    private String textOutOfSale;
    private String textEndSale;
    private String textFullView;
    private String textSandTable;
    private String textPhone;
    private String priceUnit;
    /**
     * Receives the tapped position, a fixed code of 0 and the card's URL; it stays null until
     * setOnClickItemListener is called.
     */
    private CodedResultListener<String> itemClickListener;

    public EstateHotAdapter(Context context) {
        this.context = context;
        // The dp-to-px conversions need context, so they run after it is assigned.
        imageWidth = BaseActivity.windowWidth - DensityUtil.dpToPx(context, 40.0F);
        imageHeight = DensityUtil.dpToPx(context, 128.0F);
        CurrencyInfo info = AppPreferenceUtils.getCurrency(context);
        // When no currency is stored, a fixed unit string is used instead of a short name.
        currencyUnit = info == null ? "元" : info.getShortName();
        // Called last, after context and currencyUnit are set; the list is empty at this point, so
        // no change event is sent.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    public void refresh(List<EstateHotInfo> items) {
        // The old count is captured before the clear so the removal event covers the old rows. For
        // example, 3 old items and 5 new ones give a removal of rows 0 to 2, then an insertion of
        // rows 0 to 4. Null or empty input stops after the removal.
        int oldSize = getItemCount();
        this.items.clear();
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyItemRangeInserted(0, items.size());
    }

    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // With a null config every label comes from string resources, and otherwise every label
        // comes from the config's getters, so the two sources are never mixed.
        this.textForSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_for_sale) : siteConfigResp.getTextForSale();
        this.textOnSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_on_sale) : siteConfigResp.getTextOnSale();
        this.textOutOfSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_out_of_sale) : siteConfigResp.getTextOutOfSale();
        this.textEndSale = siteConfigResp == null ? context.getString(AppResources.StringIds.text_end_sale) : siteConfigResp.getTextEndSale();
        this.textFullView = siteConfigResp == null ? context.getString(AppResources.StringIds.text_full_view) : siteConfigResp.getTextFullView();
        this.textSandTable = siteConfigResp == null ? context.getString(AppResources.StringIds.text_sand_table) : siteConfigResp.getTextSandTable();
        this.textPhone = siteConfigResp == null ? context.getString(AppResources.StringIds.text_phone) : siteConfigResp.getTextPhone();
        this.priceUnit = siteConfigResp == null ? context.getString(AppResources.StringIds.text_estate_price_unit) : siteConfigResp.getTextEstatePriceUnit();
        int itemCount = getItemCount();
        // After the labels change, all rows are marked changed so visible cards pick up the new
        // badge, sale-state and unit text.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    @NonNull
    @Override
    public HotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_estate_hot, parent, false);
        return new HotViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HotViewHolder holder, int position) {
        EstateHotInfo item = items.get(position);
        if (item == null) {
            return;
        }
        // Every cover is requested at the same precomputed pixel size, so all cards load images of
        // one shape.
        ImageLoader.loadStringSizedRaw(context, item.getHotShowUrl(), imageWidth, imageHeight, 0f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableIds.img_placeholder, holder.coverImage);
        // Badge text is set only when the badge is shown; a hidden badge keeps whatever text it
        // had.
        if (item.isFullView()) {
            holder.fullViewBadge.setText(textFullView);
            holder.fullViewBadge.setVisibility(View.VISIBLE);
        } else {
            holder.fullViewBadge.setVisibility(View.GONE);
        }
        if (item.isSandTable()) {
            holder.sandTableBadge.setText(textSandTable);
            holder.sandTableBadge.setVisibility(View.VISIBLE);
        } else {
            holder.sandTableBadge.setVisibility(View.GONE);
        }
        // Video badge visibility is set in both branches because holders are recycled.
        if (item.isShowVideo()) {
            holder.videoBadge.setVisibility(View.VISIBLE);
        } else {
            holder.videoBadge.setVisibility(View.GONE);
        }
        holder.titleText.setText(item.getTitle());
        // Sale state 0 maps to the for-sale label, 1 to the on-sale label with its own text
        // colour, 2 to the end-sale label and 3 to the out-of-sale label. For example, state 2
        // uses bg_sale_state_end_sale with textEndSale. Any other value leaves the label view
        // unchanged.
        if (item.getSaleState() == 0) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_for_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text));
            holder.saleStateText.setText(textForSale);
        } else if (item.getSaleState() == 1) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_on_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text_on_sale));
            holder.saleStateText.setText(textOnSale);
        } else if (item.getSaleState() == 2) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_end_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text));
            holder.saleStateText.setText(textEndSale);
        } else if (item.getSaleState() == 3) {
            holder.saleStateText.setBackground(ImageUtils.getDrawableById(context, AppResources.DrawableIds.bg_sale_state_out_of_sale));
            holder.saleStateText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.sale_state_text));
            holder.saleStateText.setText(textOutOfSale);
        }
        // The price is shown in its default String.valueOf form, with no grouping or rounding.
        holder.priceText.setText(String.valueOf(item.getPrice()));
        // priceUnit is a format pattern whose placeholder takes currencyUnit. For example,
        // "%s/unit" with "USD" gives "USD/unit".
        holder.priceUnitText.setText(String.format(priceUnit, currencyUnit));
        // The phone text is taken straight from the item, not from a localized label.
        holder.phoneText.setText(item.getPhone());
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, item, v));
    }

    private void onItemClicked(HotViewHolder holder, int position, EstateHotInfo item, View view) {
        // Drops a tap that comes too quickly after an earlier one on the same card view.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        if (itemClickListener != null) {
            // The listener gets the row position, a fixed code of 0 and the card's URL; nothing
            // happens when no listener is set.
            itemClickListener.onResult(position, 0, item.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnClickItemListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up every child view once when the holder is created, so binding reuses the cached
     * references.
     */
    static class HotViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final ImageView coverImage;
        private final TextView fullViewBadge;
        private final TextView sandTableBadge;
        private final ImageView videoBadge;
        private final TextView titleText;
        private final TextView saleStateText;
        private final TextView priceText;
        private final TextView priceUnitText;
        private final TextView phoneText;

        HotViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(AppResources.ViewIds.iv_estate_cover);
            fullViewBadge = itemView.findViewById(AppResources.ViewIds.tv_full_view);
            sandTableBadge = itemView.findViewById(AppResources.ViewIds.tv_sand_table);
            videoBadge = itemView.findViewById(AppResources.ViewIds.iv_estate_video);
            titleText = itemView.findViewById(AppResources.ViewIds.tv_hot_estate_title);
            saleStateText = itemView.findViewById(AppResources.ViewIds.tv_hot_estate_sale_state);
            priceText = itemView.findViewById(AppResources.ViewIds.tv_estate_price);
            phoneText = itemView.findViewById(AppResources.ViewIds.tv_hot_estate_phone);
            priceUnitText = itemView.findViewById(AppResources.ViewIds.tv_hot_estate_price_unit);
        }
    }
}
