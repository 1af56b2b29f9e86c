/*
 * Shows rental listings in a RecyclerView, using one of three row layouts chosen by the viewType
 * passed to the constructor. The currency name and the text templates for area and monthly rent
 * are resolved once at construction. The templates come from the cached site config when one
 * exists, otherwise from string resources. refresh replaces the whole list and notifies removals
 * and insertions. refreshText swaps the templates and rebinds every row, and each bind formats the
 * cover, title, tags, price span and distance from one listing. Row taps are debounced and
 * forwarded with the listing's URL.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import cn.calsaza.uikit.model.EstateRentInfo;
import app.search.realm.CurrencyInfo;
import res.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description 找租房Adapter
 */
public class EstateRentAdapter extends RecyclerView.Adapter<EstateRentAdapter.EstateRentViewHolder> {
    /**
     * Replaced as a whole by refresh; onBindViewHolder reads it by adapter position and leaves a
     * row unbound when its entry is null.
     */
    private final List<EstateRentInfo> items = new ArrayList<>();

    private final Context context;
    /**
     * Fixed for the adapter's lifetime and applied to every row: 11 and 12 pick the cover-left and
     * cover-right layouts, 21 enables the top tag on titles, and any other value uses the default
     * layout.
     */
    private final int viewType;

    /**
     * 当前项目运营国家货币
     */
    private final String unitName;

    /**
     * Receives the position, a code of 0 and the listing URL; while it is null, taps do nothing.
     */
    private CodedResultListener<String> onClickItemListener;

    /**
     * 月租的文案
     */
    private String textMonthRental;

    /**
     * 面积文案
     */
    private String textRentSize;

    public EstateRentAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;

        // Read only once, so a later change to the stored currency does not reach an existing
        // adapter; with no stored currency the literal "元" is used.
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);

        this.unitName = currencyInfo == null ? "元" : currencyInfo.getShortName();

        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // refreshText also notifies a range change, but items is still empty here, so nothing is
        // notified.
        refreshText(siteConfig);
    }

    private void onItemClick(EstateRentViewHolder viewHolder, int position, EstateRentInfo entity, View v) {
        // Debounced per row root view; a repeated tap inside the debounce window returns without
        // reaching the listener.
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
    public void onBindViewHolder(@NonNull EstateRentViewHolder viewHolder, int position) {
        EstateRentInfo entity = items.get(position);
        if (entity == null) {
            return;
        }

        // Cover is requested at 96x72 with all corners rounded and the placeholder shown until it
        // loads.
        ImageLoader.loadStringSizedScaled(context, entity.getEstateShowUrl(), 96.0F, 72.0F, 5.0F, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.placeholder_cover, viewHolder.coverView);

        viewHolder.titleView.setText(entity.getTitle());

        // For viewType 21 both branches reset the drawable and padding, because holders are
        // recycled and a plain row reusing a top row's holder would otherwise keep the tag.
        if (21 == viewType) {
            if (entity.isTop()) {
                viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, R.drawable.ic_top_tag), null);
                viewHolder.titleView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 6.0F));
            } else {
                viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                viewHolder.titleView.setCompoundDrawablePadding(0);
            }
        }

        viewHolder.rentTypeView.setText(entity.getRentType());

        viewHolder.roomView.setText(entity.getRoom());

        // A null template becomes an empty format string, which leaves the area text empty.
        viewHolder.areaView.setText(String.format(textRentSize == null ? "" : textRentSize, entity.getArea()));

        String price = String.valueOf(entity.getUnitPrice());
        // The template receives the price text first and the currency name second.
        String priceUnit = String.format(textMonthRental, price, unitName);
        SpannableString spanPrice = new SpannableString(priceUnit);

        // Everything after the price characters is set to 10sp; e.g. if the formatted text were
        // "3500元/月", price length 4 makes characters 4 to 9 small, and EXCLUSIVE_INCLUSIVE extends
        // the span to text appended at the end.
        spanPrice.setSpan(new AbsoluteSizeSpan(10, true), price.length(), priceUnit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        viewHolder.priceView.setText(spanPrice);

        // Visibility is set in both branches so recycled holders do not keep a stale distance.
        if (TextUtils.isEmpty(entity.getDistance())) {
            viewHolder.distanceView.setVisibility(View.GONE);
        } else {
            viewHolder.distanceView.setVisibility(View.VISIBLE);
            viewHolder.distanceView.setText(entity.getDistance());
        }

        viewHolder.communityView.setText(entity.getCommunity());

        // The lambda captures the position and entity at bind time and passes them to onItemClick.
        viewHolder.rootView.setOnClickListener(v -> onItemClick(viewHolder, position, entity, v));
    }

    @NonNull
    @Override
    public EstateRentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view;
        // The layout comes from the adapter-wide viewType field, not from the method argument, so
        // all rows of one adapter share a layout.
        switch (viewType) {
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.item_estate_rent_cover_left, viewGroup, false);
                break;
            case 12:
                view = LayoutInflater.from(context).inflate(R.layout.item_estate_rent_cover_right, viewGroup, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_estate_rent, viewGroup, false);
                break;
        }
        return new EstateRentViewHolder(view);
    }


    /**
     * 刷新数据
     */
    public void refresh(List<EstateRentInfo> items) {
        // The count is taken before clearing so the removal covers the old rows; e.g. 5 old and 3
        // new rows notify remove(0,5) then insert(0,3).
        int itemCount = getItemCount();
        this.items.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }

        // Null or empty input leaves the adapter empty after the removal notice.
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

        //面积
        this.textRentSize = siteConfig == null ? context.getString(R.string.text_rent_size) : siteConfig.getTextRentSize();

        //月租
        this.textMonthRental = siteConfig == null ? context.getString(R.string.text_month_rental) : siteConfig.getTextMonthRental();

        // All rows are rebound so the new templates take effect on visible rows.
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Looks up child views once per inflated row; findViewById returns null for any id the chosen
     * layout lacks.
     */
    static class EstateRentViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        private final ImageView coverView;

        private final TextView titleView;

        private final TextView rentTypeView;

        private final TextView roomView;

        private final TextView areaView;

        private final TextView priceView;

        private final TextView distanceView;

        private final TextView communityView;

        EstateRentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.coverView = itemView.findViewById(R.id.iv_cover);
            this.titleView = itemView.findViewById(R.id.tv_rent_title);
            this.rentTypeView = itemView.findViewById(R.id.tv_rent_type);
            this.roomView = itemView.findViewById(R.id.tv_rent_room);
            this.areaView = itemView.findViewById(R.id.tv_rent_area);
            this.priceView = itemView.findViewById(R.id.tv_price);
            this.distanceView = itemView.findViewById(R.id.tv_rent_distance);
            this.communityView = itemView.findViewById(R.id.tv_rent_community);
        }
    }
}
