/*
 * Lists hotels, each with a cover, a title, a tag row, a price and a type line, and shows a single
 * no-data row while the list is empty. getItemCount and getItemViewType both treat the empty list
 * as one row of type -1, and onCreateViewHolder and onBindViewHolder branch on that type. refresh
 * clears the list and puts the no-data row back, then hands the new data to addItems. addItems
 * drops that row when the first hotels arrive, so the notified counts always match the item count.
 * A tap on a hotel sends its position and URL to the listener.
 */
package cn.calsaza.uikit.ui.marriage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MarriageHotelResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.marriage.widget.MarriageHotelTag;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import app.search.realm.CurrencyInfo;
import callback2.CodedResultListener;

public class MarriageSelectionHotelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<MarriageHotelResp> {
    private final Context context;
    private final List<MarriageHotelResp> hotels = new ArrayList<>();
    private String noDataText;
    private String tableText;
    /**
     * Read once, from the stored currency, when the adapter is built; with no stored currency it
     * falls back to ¥.
     */
    private final String priceSymbol;
    private CodedResultListener<String> clickListener;

    public MarriageSelectionHotelAdapter(Context context) {
        this.context = context;
        noDataText = context.getString(MarriageResources.StringRes.no_data);
        tableText = context.getString(MarriageResources.StringRes.table);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        priceSymbol = currency == null ? "¥" : currency.getSymbol();
    }

    private void onItemClicked(HotelHolder holder, int position, MarriageHotelResp hotel, View view) {
        // A tap is dropped when CommonUtil.isFastDoubleClick returns true for the row; otherwise
        // the listener gets the position captured at bind time, the code 0 and the hotel URL.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (clickListener != null) clickListener.onResult(position, 0, hotel.getUrl());
    }

    @Override
    public int getItemCount() {
        // This is never below 1, because an empty list still reports its no-data row.
        return hotels.isEmpty() ? 1 : hotels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each hotel row gets its own position as its view type, so no two hotel rows share a
        // type. onCreateViewHolder treats every value other than -1 as a hotel row.
        return hotels.isEmpty() ? -1 : position;
    }

    public void addItems(List<MarriageHotelResp> newData) {
        if (newData == null || newData.isEmpty()) return;

        // The first hotels replace the no-data row.
        if (hotels.isEmpty()) notifyItemRemoved(0);
        hotels.addAll(newData);
        // The start index is the size after adding minus the added count: 4 hotels held plus 3 new
        // gives rows 4 to 6.
        notifyItemRangeInserted(hotels.size() - newData.size(), newData.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // A type of -1 only occurs for the empty list, and onCreateViewHolder builds a
        // NoDataHolder for it, so the cast below holds.
        if (-1 == type) {
            ((NoDataHolder) holder).textView.setText(noDataText);
            return;
        }

        MarriageHotelResp hotel = hotels.get(position);
        if (hotel == null) return;

        HotelHolder hotelHolder = (HotelHolder) holder;
        // The cover is rounded only on its top corners and falls back to the default image.
        ImageLoader.loadStringSizedScaled(context, hotel.getCover(),
                275.0F, 207.0F, 10.0F,
                RoundedCornersTransformation.CornerType.TOP, 22,
                MarriageResources.DrawableRes2.default_image, hotelHolder.coverView);

        hotelHolder.addTags(context, hotel.getFlags());
        // The tag row's width is known only after layout, so the title's max width and text are
        // set in a layout listener. The listener removes itself on its first call, so each bind
        // applies them once.
        hotelHolder.tagLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        hotelHolder.tagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // The title takes the width left beside the tag row
                        int w = DensityUtil.dpToPx(context, 247.0F) - hotelHolder.tagLayout.getWidth();
                        // Example: if 247 dp is 741 px and the tags take 300 px, the title may use
                        // at most 441 px.
                        hotelHolder.titleView.setMaxWidth(w);
                        hotelHolder.titleView.setText(hotel.getTitle());
                    }
                });

        hotelHolder.bindPrice(hotel.getPrice(), priceSymbol);

        String typeName = hotel.getTypename();
        // A table count of 30 gives "0 - 30", and a zero or negative count gives just "0"; the
        // table text is then appended.
        String tableRange = hotel.getTableCount() <= 0 ?
                ("0") : ("0 - " + hotel.getTableCount());
        hotelHolder.bindType(typeName, tableRange + tableText);

        // The position passed to the listener is the one this row had when it was bound.
        hotelHolder.rootView.setOnClickListener(v -> onItemClicked(hotelHolder, position, hotel, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (-1 == viewType) {
            View v = LayoutInflater.from(context).inflate(
                    MarriageResources.Layout2.view_marriage_no_data, parent, false
            );
            return new NoDataHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(
                    MarriageResources.Layout2.item_marriage_selection_hotel,
                    parent, false);
            return new HotelHolder(v);
        }
    }

    @Override
    public void refresh(List<MarriageHotelResp> newData) {
        // Read before clearing. This count includes the no-data row, so oldCount is never 0 here.
        // The emptied list's no-data row is then inserted again.
        int oldCount = getItemCount();
        if (!hotels.isEmpty()) {
            hotels.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
            notifyItemInserted(0);
        }

        // When newData has items, addItems removes the no-data row just inserted at 0 and then
        // inserts the hotels. When newData is null or empty, the no-data row stays.
        addItems(newData);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textMap) {
        // New strings from the site text config. Every row is rebound below so that the no-data
        // row and the table suffix pick them up; the count is at least 1 here.
        noDataText = textMap.getTextNoData();
        tableText = textMap.getTextTable();

        int count = getItemCount();
        if (count > 0) notifyItemRangeChanged(0, count);
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    @Override
    public void updateExposure(Map<MarriageHotelResp, Boolean> exposureMap) {

    }

    /**
     * Holds the views of one hotel row, looked up once when the row is inflated and reused on
     * every bind.
     */
    static class HotelHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView coverView;
        private final TextView titleView;
        private final SingleLineFlowLayout tagLayout;
        private final TextView priceView;
        private final TextView priceUnitView;
        private final TextView typeView;
        private final View divider;
        private final TextView countView;

        HotelHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;
            coverView = itemView.findViewById(MarriageResources.Id.iv_cover);
            titleView = itemView.findViewById(MarriageResources.Id.tv_title);
            tagLayout = itemView.findViewById(MarriageResources.Id.layout_tags);
            priceView = itemView.findViewById(MarriageResources.Id.tv_price);
            priceUnitView = itemView.findViewById(MarriageResources.Id.tv_currency_symbol);
            typeView = itemView.findViewById(MarriageResources.Id.tv_hotel_type);
            divider = itemView.findViewById(MarriageResources.Id.view_divider);
            countView = itemView.findViewById(MarriageResources.Id.tv_table_count);
        }

        public void addTags(Context context, List<String> flags) {
            // Null or empty flags return before the layout is cleared, so the tags it already
            // holds stay in place.
            if (flags == null || flags.isEmpty()) return;

            tagLayout.removeAllViews();
            for (int i = 0; i < flags.size(); i++) {
                String flag = flags.get(i);
                // Empty flags are skipped but still advance i, so each tag gets the index of its
                // flag in the list.
                if (TextUtils.isEmpty(flag)) continue;

                tagLayout.addView(MarriageHotelTag.create(context, flag, i));
            }
        }

        /**
         * An empty type hides both the type text and its divider; the table count is shown in
         * either case.
         */
        void bindType(String type, String count) {
            if (TextUtils.isEmpty(type)) {
                typeView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                countView.setVisibility(View.VISIBLE);
                countView.setText(count);
            } else {
                typeView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
                typeView.setText(type);
                countView.setText(count);
            }
        }

        void bindPrice(String price, String unit) {
            priceView.setText(price);
            priceUnitView.setText(unit);
            priceView.setVisibility(View.VISIBLE);
            priceUnitView.setVisibility(View.VISIBLE);
        }
    }

}
