/*
 * Binds CityResold entries into item_classified_info rows with a thumbnail, a picture-count badge,
 * an HTML title, a price or negotiable label, an address and a publish date. The picture-count
 * pattern and the negotiable text come from the cached site configuration at construction and can
 * be replaced through refreshText. The currency symbol is read once. Clicks are filtered for fast
 * double taps and then give the listener the position, code 0 and the bound entry.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.CityResold;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.StringIds;
import res.AppResources.ViewIds;
import app.search.realm.CurrencyInfo;

public class ClassifiedInfoAdapter extends RecyclerView.Adapter<ClassifiedInfoAdapter.ClassifiedInfoViewHolder> {
    
    static class ClassifiedInfoViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView imageView;
        private final TextView imgCountView;
        private final TextView titleView;
        private final TextView priceView;
        private final TextView addressView;
        private final TextView dateView;

        ClassifiedInfoViewHolder(View view) {
            super(view);
            rootView = view;
            imageView = view.findViewById(ViewIds.iv_item_image);
            imgCountView = view.findViewById(ViewIds.tv_pic_count);
            titleView = view.findViewById(ViewIds.tv_title);
            priceView = view.findViewById(ViewIds.tv_price);
            addressView = view.findViewById(ViewIds.tv_address);
            dateView = view.findViewById(ViewIds.tv_publish_date);
        }
    }

    /**
     * Entries are held by reference in the adapter's own list. refresh replaces the list's
     * contents rather than taking over the caller's list.
     */
    private final List<CityResold> items = new ArrayList<>();
    private final Context context;
    private final String currencySymbol;
    
    private CodedResultListener<CityResold> onItemClickListener;
    private String imgCountFormat;
    private String negotiateText;

    public ClassifiedInfoAdapter(Context context) {
        this.context = context;
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        // Falls back to "¥" when preferences hold no currency.
        this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
        
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // This runs before any rows exist, so it only sets the two texts.
        refreshText(siteConfig);
    }

    private void onItemClick(@NonNull ClassifiedInfoViewHolder holder, int position, @NonNull CityResold item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifiedInfoViewHolder holder, int position) {
        CityResold item = items.get(position);
        if (item == null) {
            return;
        }
        ImageLoader.loadStringSizedScaled(context, item.getResoldItemShowUrl(), 90f, 90f, 0f,
                RoundedCornersTransformation.CornerType.ALL, 22, DrawableIds.img_placeholder, holder.imageView);
        // Legacy HTML parsing renders any markup in the title instead of showing it as text.
        holder.titleView.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
        // A non-empty color string must parse with Color.parseColor, or binding throws. An empty
        // one uses the fixed default.
        holder.titleView.setTextColor(TextUtils.isEmpty(item.getColor())
                ? Color.parseColor("#333333")
                : Color.parseColor(item.getColor()));
        if (item.getPriceType() == 1) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            holder.priceView.setVisibility(View.VISIBLE);
            // Zero or negative prices show the negotiable text instead of a number.
            if (item.getPrice() <= 0) {
                holder.priceView.setText(negotiateText);
            } else {
                String priceText = ImageUtils.getFormattedStringArgs(context, StringIds.price_format, currencySymbol, item.getPrice());
                Spannable spannable = new SpannableString(priceText);
                // Shrinks only the first two characters to 0.6875 of the text size, and only when
                // the string is longer than two characters. A result of two characters or fewer is
                // left as is.
                if (spannable.length() > 2) {
                    spannable.setSpan(new RelativeSizeSpan(0.6875f), 0, 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.priceView.setText(spannable);
            }
        }
        // The badge appears only for a positive picture count. With a pattern of "%d" and 4
        // pictures it shows "4"; a null pattern gives an empty badge.
        if (item.getPicCount() > 0) {
            holder.imgCountView.setVisibility(View.VISIBLE);
            holder.imgCountView.setText(String.format(imgCountFormat != null ? imgCountFormat : "",
                    item.getPicCount()));
        } else {
            holder.imgCountView.setVisibility(View.GONE);
        }
        holder.addressView.setText(item.getAddress());
        holder.dateView.setText(item.getPublishDate());
        // Reassigned on every bind, so a recycled row reports the entry it now shows.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    @NonNull
    @Override
    public ClassifiedInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.item_classified_info, parent, false);
        return new ClassifiedInfoViewHolder(view);
    }

    /**
     * Reports the old range as removed and the new one as inserted. For 4 old and 2 new entries,
     * that is removal of positions 0..3, then insertion of 0..1. Null or empty input leaves no
     * rows.
     */
    public void refresh(List<CityResold> list) {
        int oldSize = getItemCount();
        items.clear();
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyItemRangeInserted(0, list.size());
        }
    }

    /**
     * A null siteConfig uses the built-in pic_count_format and price_negotiable strings. After the
     * update, every current row is marked changed so the new wording is rebound.
     */
    public void refreshText(TextSiteConfigResp siteConfig) {
        imgCountFormat = siteConfig == null ? context.getString(StringIds.pic_count_format)
                : siteConfig.getTextImgNum();
        negotiateText = siteConfig == null ? context.getString(StringIds.price_negotiable) : siteConfig.getTextPriceNegotiate();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<CityResold> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
