/*
 * Binds CityActivity entries into item_city_activity rows showing an avatar, a cover image, date,
 * title, sign-up count, and either a price or a free label. Localized texts come from the cached
 * site configuration when the adapter is built. They can be replaced later through refreshText,
 * which rebinds every row. The currency symbol is read once at construction. Clicks pass the
 * fast-double-click filter and reach the listener with the position, code 0 and the activity's
 * link.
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

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.CityActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.StringIds;
import res.AppResources.ViewIds;
import app.search.realm.CurrencyInfo;

public class CityActivityAdapter extends RecyclerView.Adapter<CityActivityAdapter.CityActivityViewHolder> {
    
    static class CityActivityViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView imageView;
        private final TextView dateView;
        private final ImageView avatarView;
        private final TextView titleView;
        private final TextView signNumView;
        private final TextView priceView;

        CityActivityViewHolder(View view) {
            super(view);
            rootView = view;
            imageView = view.findViewById(ViewIds.iv_activity_image);
            dateView = view.findViewById(ViewIds.tv_activity_date);
            avatarView = view.findViewById(ViewIds.iv_user_avatar);
            titleView = view.findViewById(ViewIds.tv_title);
            signNumView = view.findViewById(ViewIds.tv_sign_num);
            priceView = view.findViewById(ViewIds.tv_price);
        }
    }

    private final List<CityActivity> items = new ArrayList<>();
    private final Context context;
    /**
     * Falls back to "¥" when no currency is stored in preferences. The symbol is fixed for the
     * adapter's life, so a later currency change needs a new adapter.
     */
    private final String currencySymbol;

    private CodedResultListener<String> onItemClickListener;

    /**
     * Both texts are set by refreshText and read at bind time. Binding formats with an empty
     * pattern when signNumFormat is null.
     */
    private String signNumFormat;
    private String freeText;

    public CityActivityAdapter(@NonNull Context context) {
        this.context = context;
        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        this.currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
        
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(context);
        // This runs while the list is still empty, so it only sets the texts and sends no change
        // notification.
        refreshText(siteConfig);
    }

    private void onItemClick(@NonNull CityActivityViewHolder holder, int position, @NonNull CityActivity item, View view) {
        if (CommonUtil.isFastDoubleClick(holder.rootView)) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 0, item.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CityActivityViewHolder holder, int position) {
        CityActivity item = items.get(position);
        if (item == null) {
            return;
        }

        ImageLoader.loadCircleString(context, item.getUserAvatarUrl(), 32f, 32f, 22, DrawableIds.img_default_avatar, holder.avatarView);
        ImageLoader.loadStringSizedScaled(context, item.getActivityImgUrl(), 226f, 126f, 8f,
                RoundedCornersTransformation.CornerType.TOP, 22, DrawableIds.img_placeholder, holder.imageView);

        holder.dateView.setText(item.getActivityDate());
        holder.titleView.setText(item.getTitle());
        // Formats the sign-up count into the configured pattern; with a pattern of "%d" and a
        // count of 12, the row shows "12".
        holder.signNumView.setText(String.format(signNumFormat != null ? signNumFormat : "", item.getSignNum()));

        // Only feetype 1 shows a formatted price with the currency symbol. Every other value,
        // including 0, shows the free text.
        if (item.getFeetype() == 1) {
            String priceText = ImageUtils.getFormattedStringArgs(context, StringIds.price_format, currencySymbol, item.getPrice());
            holder.priceView.setText(priceText);
        } else {
            holder.priceView.setText(freeText);
        }
        holder.rootView.setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    @NonNull
    @Override
    public CityActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.item_city_activity, parent, false);
        return new CityActivityViewHolder(view);
    }

    /**
     * Replaces all entries, reporting removal of the old range before insertion of the new one.
     * Null or empty input leaves the list empty.
     */
    public void refresh(List<CityActivity> list) {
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
     * A null siteConfig falls back to the built-in string resources. After both texts are updated,
     * every current row is marked changed so visible rows rebind with the new wording. With no
     * rows, nothing is notified.
     */
    public void refreshText(TextSiteConfigResp siteConfig) {
        signNumFormat = siteConfig == null ? context.getString(StringIds.sign_num_format)
                : siteConfig.getTextSignNum();
        freeText = siteConfig == null ? context.getString(StringIds.for_free)
                : siteConfig.getTextForFree();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
