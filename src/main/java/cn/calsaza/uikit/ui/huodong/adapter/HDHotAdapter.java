/*
 * Adapter for the hot activity list. Each activity is drawn as a card with cover, title, price or
 * free label, start date in the configured time zone, address, sign-up count and organizer; an
 * empty list shows one placeholder row. Labels come from the site text config or string resources
 * through refreshText, which the constructor runs once and callers may run again to rebind every
 * row. refresh replaces the data and addItems appends, and both keep RecyclerView's row count in
 * step with the one-row placeholder that getItemCount reports for an empty list. Taps report the
 * position, code 0 and the activity URL.
 */
package cn.calsaza.uikit.ui.huodong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.HuoDongResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.huodong.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HDHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<HuoDongResp> {

    private final List<HuoDongResp> items = new ArrayList<>();
    private final Context context;
    /**
     * Time zone name from the app config, used to format each start date; empty when no config is
     * stored.
     */
    private final String timeZone;
    /**
     * Currency symbol shown with prices, falling back to ¥ when no currency is stored.
     */
    private final String currencySymbol;

    private CodedResultListener<String> itemClickListener;

    /**
     * Localized labels filled by refreshText; they must be set before any row is bound.
     */
    private String qiText;
    private String signImmediatelyText;
    private String freeText;
    private String hotTitle;
    private String noDataText;
    private String signCountFormat;

    public HDHotAdapter(Context context) {
        this.context = context;
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        timeZone = config == null ? "" : config.getTimeZoneName();
        CurrencyInfo info = AppPreferenceUtils.getCurrency(context);
        currencySymbol = info == null ? "¥" : info.getSymbol();
        // Runs last because it reads context and notifies the adapter, and the first bind needs
        // the labels it sets.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void updateExposure(Map<HuoDongResp, Boolean> map) {

    }

    /**
     * Rapid repeat taps on the card are dropped; with no listener the tap does nothing.
     */
    private void onItemClick(HDHotItemHolder holder, int position, HuoDongResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(holder.root)) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onResult(position, 0, resp.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder can be shown.
        return items.isEmpty() ? 1 : items.size();
    }

    /**
     * Any other position is returned as its own view type, so onCreateViewHolder sees -1 only for
     * the placeholder and builds a card holder for every other value.
     */
    @Override
    public int getItemViewType(int position) {
        // -1 marks the empty row
        return items.isEmpty() ? -1 : position;
    }

    public void addItems(List<HuoDongResp> list) {
        if (list != null && !list.isEmpty()) {
            // The first items replace the placeholder row.
            if (items.isEmpty()) notifyItemRemoved(0);
            items.addAll(list);
            // The range starts at the old size: with the placeholder just removed and 3 items
            // added, rows 0 to 2 are inserted.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        } else if (items.isEmpty()) {
            // The placeholder row that getItemCount reports for an empty list is already counted,
            // so it is only rebound.
            notifyItemChanged(0);
        }
    }

    public void setOnItemClickListener(CodedResultListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current list, so the casts below match the holder built
        // for that type.
        int type = getItemViewType(position);
        if (-1 == type) {
            HDHotEmptyHolder emptyHolder = (HDHotEmptyHolder) holder;
            emptyHolder.textView.setText(noDataText);
            emptyHolder.messageView.setText(hotTitle);
            return;
        }

        HuoDongResp resp = items.get(position);
        if (resp == null) {
            return;
        }

        HDHotItemHolder itemHolder = (HDHotItemHolder) holder;
        // Only the card at adapter position 0 carries the section header with the hot title; the
        // others hide it.
        if (itemHolder.getAdapterPosition() == 0) {
            itemHolder.titleView.setText(hotTitle);
            itemHolder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            itemHolder.headerLayout.setVisibility(View.GONE);
        }

        ImageLoader.loadStringSizedScaled(context, resp.getCover(), 140, 88, 8, RoundedCornersTransformation.CornerType.ALL, 22, R.drawable.default_placeholder, itemHolder.coverImage);
        itemHolder.itemTitle.setText(resp.getTitle());
        // A missing or "0" fee type counts as free and shows only the free label; any other value
        // shows the price, the currency symbol and the from-price suffix.
        if (TextUtils.isEmpty(resp.getFeetype()) || "0".equals(resp.getFeetype())) {
            itemHolder.showFreeText(freeText);
        } else {
            itemHolder.showPriceRow(resp.getPrice(), currencySymbol, qiText);
        }
        itemHolder.dateView.setText(resp.getBeginDate(timeZone));
        itemHolder.addressView.setText(resp.getSingleAddress());
        // With no sign-ups the count is made INVISIBLE, which keeps its space, and the address and
        // date move down to 34dp; otherwise they sit 12dp down and the count is shown.
        if (TextUtils.isEmpty(resp.getSignCount()) || "0".equals(resp.getSignCount())) {
            itemHolder.signCountView.setVisibility(View.INVISIBLE);
            itemHolder.setAddressTopMargin(DensityUtil.dpToPx(context, 34));
            itemHolder.setDateTopMargin(DensityUtil.dpToPx(context, 34));
        } else {
            itemHolder.setAddressTopMargin(DensityUtil.dpToPx(context, 12));
            itemHolder.setDateTopMargin(DensityUtil.dpToPx(context, 12));
            itemHolder.signCountView.setVisibility(View.VISIBLE);

            // bold count, followed by a smaller grey label
            String dateText = String.format(signCountFormat, resp.getSignCount());
            // The spans assume the formatted text begins with the count. If the format were "%s
            // signed" and the count "12", the text is "12 signed": characters 0 to 2 are bold, and
            // 2 to the end are grey at 0.8462 of the size.
            SpannableString spannableString = new SpannableString(dateText);
            ForegroundColorSpan dateSpan = new ForegroundColorSpan(Color.parseColor("#FF949599"));
            spannableString.setSpan(dateSpan, resp.getSignCount().length(), dateText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8462f);
            spannableString.setSpan(sizeSpan, resp.getSignCount().length(), dateText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, 0, resp.getSignCount().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            itemHolder.signCountView.setText(spannableString);
        }
        ImageLoader.loadCircleString(context, resp.getOrganizerAvatar(), 24, 24, 22, R.drawable.default_placeholder, itemHolder.organizerAvatar);
        itemHolder.organizerName.setText(resp.getOrganizerName());
        itemHolder.actionView.setText(signImmediatelyText);

        // The tap reports the position as it was when this row was bound.
        itemHolder.root.setOnClickListener(view -> onItemClick(itemHolder, position, resp, view));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the placeholder built from the empty layout; every other type is a card.
        if (-1 == viewType) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_hd_hot_empty, parent, false);
            return new HDHotEmptyHolder(rootView);
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.item_hd_hot, parent, false);
        return new HDHotItemHolder(rootView);
    }

    /**
     * Holds the card views and switches between the price row and the free label.
     */
    static class HDHotItemHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final TextView titleView;
        private final ViewGroup headerLayout;
        private final ImageView coverImage;
        private final TextView itemTitle;
        private final TextView addressView;
        private final TextView dateView;
        private final TextView signCountView;
        private final TextView priceView;
        private final TextView priceUnitView;
        private final TextView signView;
        private final TextView freeView;
        private final ImageView organizerAvatar;
        private final TextView organizerName;
        private final TextView actionView;

        HDHotItemHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            titleView = itemView.findViewById(R.id.tv_hot_title);
            headerLayout = itemView.findViewById(R.id.layout_hot_header);
            coverImage = itemView.findViewById(R.id.iv_cover);
            itemTitle = itemView.findViewById(R.id.tv_title);
            addressView = itemView.findViewById(R.id.tv_address);
            dateView = itemView.findViewById(R.id.tv_date);
            signCountView = itemView.findViewById(R.id.tv_sign_count);
            priceView = itemView.findViewById(R.id.tv_price);
            priceUnitView = itemView.findViewById(R.id.tv_price_unit);
            signView = itemView.findViewById(R.id.tv_price_suffix);
            freeView = itemView.findViewById(R.id.tv_free);
            organizerAvatar = itemView.findViewById(R.id.iv_avatar);
            organizerName = itemView.findViewById(R.id.tv_organizer_name);
            actionView = itemView.findViewById(R.id.tv_sign_up);

        }

        /**
         * Both margin setters reuse the existing layout params, so these views must sit in a
         * parent whose params support margins.
         */
        void setAddressTopMargin(int topMargin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addressView.getLayoutParams();
            params.topMargin = topMargin;
            addressView.setLayoutParams(params);
        }

        void setDateTopMargin(int topMargin) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dateView.getLayoutParams();
            params.topMargin = topMargin;
            dateView.setLayoutParams(params);
        }

        /**
         * showFreeText and showPriceRow each set the visibility of all four price views, so a
         * recycled card never shows both the free label and the price.
         */
        void showFreeText(String text) {
            freeView.setText(text);
            freeView.setVisibility(View.VISIBLE);
            priceUnitView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            signView.setVisibility(View.GONE);
        }

        void showPriceRow(String price, String currencySymbol, String qi) {
            priceView.setText(price);
            priceUnitView.setText(currencySymbol);
            signView.setText(qi);

            freeView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            priceUnitView.setVisibility(View.VISIBLE);
            signView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Placeholder row: the textView inherited from NoDataHolder shows the no-data text, and
     * messageView shows the hot title.
     */
    static class HDHotEmptyHolder extends NoDataHolder {

        private final TextView messageView;

        HDHotEmptyHolder(@NonNull View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_hot_title);
        }
    }

    @Override
    public void refresh(List<HuoDongResp> list) {
        // The size includes the placeholder row when the list is empty, so it is removed too.
        // The emptied list's placeholder row is then inserted again; addItems replaces it with
        // the new items or rebinds it.
        int size = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
            notifyItemInserted(0);
        }
        // With 3 items shown, rows 0 to 2 are removed and one placeholder is inserted. A 2-item
        // list then removes the placeholder and inserts rows 0 and 1, while an empty list just
        // rebinds the placeholder.
        addItems(list);
    }

    /**
     * Each label takes the site text when a config is given and the string resource otherwise;
     * afterwards every current row, the placeholder included, is rebound to show the new text.
     */
    @Override
    public void refreshText(TextSiteConfigResp resp) {
        signImmediatelyText = context.getString(R.string.sign_immediately);
        noDataText = resp == null ? context.getString(R.string.no_data) : resp.getTextNoData();
        signImmediatelyText = resp == null ? context.getString(R.string.sign_immediately) : resp.getTextSignImmediately();
        qiText = resp == null ? context.getString(R.string.price_from) : resp.getTextQi();
        hotTitle = resp == null ? context.getString(R.string.hot_huodong) : resp.getTextHotHuoDong();
        freeText = resp == null ? context.getString(R.string.for_free) : resp.getTextForFree();
        signCountFormat = resp == null ? context.getString(R.string.count_of_person_signed) : resp.getTextCountOfPersonSigned();
        int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }
}
