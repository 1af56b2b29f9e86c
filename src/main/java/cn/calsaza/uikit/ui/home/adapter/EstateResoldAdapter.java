/*
 * Shows second-hand property listings in a RecyclerView with a compact or a standard row layout,
 * picked by the constructor's viewType. On construction it resolves the currency name and five
 * text templates: full view, area, total price, average price and negotiable price. The templates
 * come from the cached site config when present, otherwise from string resources. Each bind
 * formats the cover and then toggles the video icon, full-view tag and average price per listing.
 * A blank or non-positive total price falls back to the negotiable text. refresh replaces the
 * list, refreshText swaps the templates and rebinds, and taps are debounced and forwarded with the
 * listing URL.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.EstateResoldInfo;
import app.search.realm.CurrencyInfo;
import res.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description 二手房
 */
public class EstateResoldAdapter extends RecyclerView.Adapter<EstateResoldAdapter.EstateResoldViewHolder> {
    /**
     * Replaced as a whole by refresh and indexed by adapter position; a null entry leaves its row
     * unbound.
     */
    private final List<EstateResoldInfo> items = new ArrayList<>();

    private final Context context;
    /**
     * Applies to all rows: 1 selects the compact layout and the 96x72 cover, 2 enables the top
     * tag, and other values use the standard layout with a 98x74 cover.
     */
    private final int viewType;
    /**
     * Called with the position, a code of 0 and the listing URL; null means taps are ignored.
     */
    private CodedResultListener<String> onClickItemListener;

    /**
     * 当前项目运营国家货币
     */
    private final String unitName;

    /**
     * 该房源有全景的文案
     */
    private String fullViewText;

    /**
     * 显示面积的文案
     */
    private String sizeText;

    /**
     * 显示总价的文案
     */
    private String totalPriceText;

    /**
     * 显示平均的文案
     */
    private String avgPriceText;

    /**
     * 价格面议的文案
     */
    private String negotiateText;

    public EstateResoldAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);

        // Read once at construction; without a stored currency the literal "元" is used in the
        // average-price text.
        this.unitName = currencyInfo == null ? "元" : currencyInfo.getShortName();

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // The items list is empty at this point, so the rebind inside refreshText notifies
        // nothing.
        refreshText(siteConfig);
    }

    private void onItemClick(EstateResoldViewHolder viewHolder, int position, EstateResoldInfo entity, View v) {
        // A second tap on the same row within the debounce window is dropped.
        if (CommonUtil.isFastDoubleClick(viewHolder.rootView)) {
            return;
        }

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, entity.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EstateResoldViewHolder viewHolder, int position) {
        EstateResoldInfo entity = items.get(position);
        if (entity == null) {
            return;
        }

        // Cover size follows the layout: compact rows request 96x72 and other rows 98x74, both
        // with 5-unit rounded corners.
        if (1 == viewType) {
            ImageLoader.loadStringSizedScaled(context, entity.getResoldShowUrl(), 96.0F, 72.0F, 5.0F, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.placeholder_cover, viewHolder.coverView);
        } else {
            ImageLoader.loadStringSizedScaled(context, entity.getResoldShowUrl(), 98.0F, 74.0F, 5.0F, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.placeholder_cover, viewHolder.coverView);
        }

        viewHolder.titleView.setText(entity.getTitle());

        // Both branches reset the title drawable and padding so recycled holders do not keep a top
        // tag from another listing.
        if (2 == viewType) {
            if (entity.isTop()) {
                viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, R.drawable.ic_top_tag), null);
                viewHolder.titleView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 6.0F));
            } else {
                viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                viewHolder.titleView.setCompoundDrawablePadding(0);
            }
        }

        // Set in both directions for the same recycling reason.
        if (entity.isVideo()) {
            viewHolder.videoIconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.videoIconView.setVisibility(View.GONE);
        }

        // The label text is written on every bind, even when the tag is hidden.
        viewHolder.fullViewTagView.setText(fullViewText);

        if (entity.isFullView()) {
            viewHolder.fullViewTagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fullViewTagView.setVisibility(View.GONE);
        }

        viewHolder.roomView.setText(entity.getRoom());

        // A null template formats as an empty string, leaving the area blank.
        viewHolder.areaView.setText(String.format(sizeText == null ? "" : sizeText, entity.getArea()));

        // Blank or non-positive totals show the negotiable text; e.g. "0" or "-5" show it, while
        // "120" is passed as the raw string into the total-price template.
        if (TextUtils.isEmpty(entity.getTotalPrice()) || Float.parseFloat(entity.getTotalPrice()) <= 0) {
            viewHolder.totalPriceView.setText(negotiateText);
        } else {
            viewHolder.totalPriceView.setText(String.format(totalPriceText == null ? "" : totalPriceText, entity.getTotalPrice()));
        }

        viewHolder.communityView.setText(entity.getCommunity());

        // Only an empty or exactly zero average hides the view; a negative value is still shown.
        if (TextUtils.isEmpty(entity.getAveragePrice()) || Float.parseFloat(entity.getAveragePrice()) == 0) {
            viewHolder.avgPriceView.setVisibility(View.GONE);
        } else {
            viewHolder.avgPriceView.setVisibility(View.VISIBLE);
            // The template receives the average price string first and the currency name second.
            viewHolder.avgPriceView.setText(String.format(avgPriceText == null ? "" : avgPriceText, entity.getAveragePrice(), unitName));
        }

        // The position and entity are captured when the row is bound.
        viewHolder.rootView.setOnClickListener(v -> onItemClick(viewHolder, position, entity, v));
    }

    @NonNull
    @Override
    public EstateResoldViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view;
        // The layout depends only on the adapter's viewType; the method argument is not used.
        if (1 != viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_estate_resold, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_estate_resold_compact, viewGroup, false);
        }
        return new EstateResoldViewHolder(view);
    }


    /**
     * 刷新数据
     */
    public void refresh(List<EstateResoldInfo> items) {
        // Old size is captured before clearing; e.g. 4 old and 6 new rows notify remove(0,4) then
        // insert(0,6).
        int itemCount = getItemCount();
        this.items.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }

        // Null or empty input leaves an empty list after the removal notice.
        if (items == null || items.isEmpty()) {
            return;
        }

        this.items.addAll(items);
        notifyItemRangeInserted(0, items.size());
    }

    /**
     * 更新语言无法国际化的文本
     */
    public void refreshText(TextSiteConfigResp siteConfig) {

        //全景看房
        this.fullViewText = siteConfig == null ? context.getString(R.string.text_full_view) : siteConfig.getTextFullView();

        //显示面积
        this.sizeText = siteConfig == null ? context.getString(R.string.text_estate_size) : siteConfig.getTextEstateSize();

        //显示总价
        this.totalPriceText = siteConfig == null ? context.getString(R.string.text_estate_total_price) : siteConfig.getTextEstateTotalPrice();

        //显示平均
        this.avgPriceText = siteConfig == null ? context.getString(R.string.text_estate_avg_price) : siteConfig.getTextEstateAvgPrice();

        //显示面议
        this.negotiateText = siteConfig == null ? context.getString(R.string.text_price_negotiate) : siteConfig.getTextPriceNegotiate();

        // Every row is rebound so the new templates appear on screen.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Holds the row's child views looked up once; ids missing from the inflated layout yield null.
     */
    static class EstateResoldViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        private final ImageView coverView;

        private final ImageView videoIconView;

        private final TextView titleView;

        private final TextView fullViewTagView;

        private final TextView roomView;

        private final TextView areaView;

        private final TextView totalPriceView;

        private final TextView communityView;

        private final TextView avgPriceView;

        EstateResoldViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.coverView = itemView.findViewById(R.id.iv_cover);
            this.videoIconView = itemView.findViewById(R.id.iv_video);
            this.titleView = itemView.findViewById(R.id.tv_resold_title);
            this.fullViewTagView = itemView.findViewById(R.id.tv_full_view);
            this.roomView = itemView.findViewById(R.id.tv_resold_room);
            this.areaView = itemView.findViewById(R.id.tv_resold_area);
            this.totalPriceView = itemView.findViewById(R.id.tv_total_price);
            this.communityView = itemView.findViewById(R.id.tv_resold_community);
            this.avgPriceView = itemView.findViewById(R.id.tv_avg_price);
        }
    }
}
