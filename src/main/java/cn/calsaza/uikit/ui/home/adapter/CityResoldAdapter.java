/*
 * Lays out CityResold entries as item_city_resold cards. Each card has an image sized to half of
 * the window width left after 40dp, an HTML title in an optional custom color, a price or
 * negotiable label, and a publish date. The negotiable text comes from the cached site config and
 * can be replaced through refreshText, which rebinds all rows. The currency symbol and image size
 * are fixed at construction. A click, after the fast-double-click filter, gives the listener the
 * whole entry with code 0.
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
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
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

public class CityResoldAdapter extends RecyclerView.Adapter<CityResoldAdapter.CityResoldViewHolder> {
    
    static class CityResoldViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView imageView;
        private final TextView titleView;
        private final TextView priceView;
        private final TextView dateView;

        CityResoldViewHolder(View view) {
            super(view);
            rootView = view;
            imageView = view.findViewById(ViewIds.iv_item_image);
            titleView = view.findViewById(ViewIds.tv_title);
            priceView = view.findViewById(ViewIds.tv_price);
            dateView = view.findViewById(ViewIds.tv_publish_date);
        }
    }

    private final List<CityResold> items = new ArrayList<>();
    private final Context context;
    private final String currencySymbol;
    private final int imageWidth;
    private final int imageHeight;
    
    private String negotiateText;
    private CodedResultListener<CityResold> onItemClickListener;

    public CityResoldAdapter(Context context) {
        this.context = context;
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
        // With windowWidth 1080 and dpToPx returning 120 for 40dp, each image is (1080 - 120) / 2
        // = 480 px; the int cast drops any fraction. windowWidth is read only once, here.
        this.imageWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dpToPx(context, 40f)) / 2.f);
        this.imageHeight = DensityUtil.dpToPx(context, 168f);
        
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfig);
    }

    private void onItemClick(@NonNull CityResoldViewHolder holder, int position, @NonNull CityResold item, View view) {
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
    public void onBindViewHolder(@NonNull CityResoldViewHolder holder, int position) {
        CityResold item = items.get(position);
        if (item == null) {
            return;
        }
        ImageLoader.loadStringSizedRaw(context, item.getResoldItemShowUrl(), imageWidth, imageHeight, 0f,
                RoundedCornersTransformation.CornerType.ALL, 22, DrawableIds.img_placeholder, holder.imageView);
        // The title is parsed as legacy HTML, so markup in it is rendered rather than shown
        // literally.
        holder.titleView.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY, null, null));
        // An empty color uses the fixed default. A non-empty value must be a string
        // Color.parseColor accepts, or binding throws IllegalArgumentException.
        holder.titleView.setTextColor(TextUtils.isEmpty(item.getColor())
                ? Color.parseColor("#333333")
                : Color.parseColor(item.getColor()));
        // priceType 1 hides the price entirely. Other types show the negotiable text when the
        // price is zero or negative, and the formatted price otherwise.
        if (item.getPriceType() == 1) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            holder.priceView.setVisibility(View.VISIBLE);
            if (item.getPrice() <= 0) {
                holder.priceView.setText(negotiateText);
            } else {
                String priceText = ImageUtils.getFormattedStringArgs(context, StringIds.price_format, currencySymbol, item.getPrice());
                Spannable spannable = new SpannableString(priceText);
                // Draws the first two characters at 0.6875 of the text size; strings of two
                // characters or fewer are left unscaled. For a formatted price of length 6,
                // characters 0 and 1 shrink and characters 2 to 5 keep full size.
                if (spannable.length() > 2) {
                    spannable.setSpan(new RelativeSizeSpan(0.6875f), 0, 2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.priceView.setText(spannable);
            }
        }
        holder.dateView.setText(item.getPublishDate());
        // The whole item object is captured here and passed on click, so the listener gets the
        // entry bound to this row.
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    @NonNull
    @Override
    public CityResoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.item_city_resold, parent, false);
        return new CityResoldViewHolder(view);
    }

    /**
     * Old rows are cleared and reported removed before the new ones are copied in and reported
     * inserted. Null or empty input ends with no rows.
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
     * Without a site config, falls back to the built-in negotiable string. It then marks every
     * existing row changed so the new text is bound, and notifies nothing when the list is empty,
     * as during construction.
     */
    public void refreshText(TextSiteConfigResp siteConfig) {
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
