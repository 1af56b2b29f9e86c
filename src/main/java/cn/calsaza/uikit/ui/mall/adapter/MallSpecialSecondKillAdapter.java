/*
 * Lists flash-sale products, or a single no-data row with view type -1 when the list is empty.
 * Each product row shows a cover, a tag image, a price with a smaller currency symbol, a title, a
 * countdown line and an action label. refreshCountDown sends a payload to every row, so only the
 * countdown text is recomputed from the current time. refreshText swaps the label strings and
 * rebinds all rows. Taps are debounced and then forwarded to the listener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.search.realm.CurrencyInfo;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.MallSpecialSecondKillResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class MallSpecialSecondKillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListRefreshable<MallSpecialSecondKillResp> {

    /**
     * Payload key that tells the partial bind to update only the countdown text.
     */
    private static final String refreshCountDownKey = "refreshCountDownTime";

    private final Context context;
    /**
     * Read once in the constructor and not updated later. "¥" is used when no currency info is
     * stored.
     */
    private final String currencySymbol;
    /**
     * These four labels start from string resources and are replaced by refreshText.
     */
    private String emptyText;
    private String startText;
    private String leftText;
    private String robText;

    /**
     * 监听器
     */
    private CodedResultListener<MallSpecialSecondKillResp> listener;

    private final List<MallSpecialSecondKillResp> items = new ArrayList<>();

    public MallSpecialSecondKillAdapter(Context context) {
        this.context = context;
        emptyText = context.getString(MallResources.StringIds.text_no_data);
        startText = context.getString(MallResources.StringIds.text_start);
        leftText = context.getString(MallResources.StringIds.text_only_left);
        robText = context.getString(MallResources.StringIds.text_rob);

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
    }

    private void onItemClick(SecondKillViewHolder viewHolder, int position, MallSpecialSecondKillResp data, View v) {
        // A rapid repeat tap on the same row view is dropped before the listener is reached.
        if (CommonUtil.isFastDoubleClick(viewHolder.itemView)) {
            return;
        }
        if (null != listener) {
            listener.onResult(position, 0, data);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the no-data placeholder.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A real row's view type is its own position. onCreateViewHolder only checks for -1, and
        // any other value inflates a sale row.
        return items.isEmpty() ? -1 : position;
    }

    @Override
    public void updateExposure(Map<MallSpecialSecondKillResp, Boolean> isVisibleMap) {

    }

    public void addItems(List<MallSpecialSecondKillResp> list) {
        if (null == list || list.isEmpty()) {
            // After refresh has removed every row, including the placeholder, this inserts the
            // placeholder back at index 0 when there is nothing to show.
            if (items.isEmpty()){
                notifyItemInserted(0);
            }
            return;
        }
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    /**
     * There is no timer here, so the caller must invoke this repeatedly to keep the countdown
     * moving. It sends nothing while the list is empty.
     */
    public void refreshCountDown() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(refreshCountDownKey, true);
        for (int i = 0; i < items.size(); i++) {
            notifyItemChanged(i, bundle);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The placeholder row only needs its text set.
        if (-1 == getItemViewType(position)) {
            NoDataHolder viewHolder = (NoDataHolder) holder;
            viewHolder.textView.setText(emptyText);
            return;
        }

        SecondKillViewHolder viewHolder = (SecondKillViewHolder) holder;
        MallSpecialSecondKillResp data = items.get(position);
        if (data == null) {
            return;
        }
        ImageLoader.loadStringSizedScaled(context, data.getCover(),
                101, 97, 5, RoundedCornersTransformation.CornerType.ALL,
                22, MallResources.DrawableRes2.img_placeholder,
                viewHolder.coverImage);

        ImageLoader.loadResourceId(context, MallResources.DrawableRes2.ic_second_kill_tag, 5, RoundedCornersTransformation.CornerType.BOTTOM, 23,
                MallResources.DrawableRes2.img_placeholder, viewHolder.tagImage);
        viewHolder.bindPrice(currencySymbol, data.getSpecialPrice());
        viewHolder.titleText.setText(data.getTitle());
        viewHolder.bindCountDown(startText, leftText, data);
        viewHolder.actionText.setText(robText);

        // The holder is passed in so the double-click check can use its itemView.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, position, data, v));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Both full and payload binds of the placeholder just reset its text.
        if (-1 == getItemViewType(position)) {
            NoDataHolder viewHolder = (NoDataHolder) holder;
            viewHolder.textView.setText(emptyText);
            return;
        }

        SecondKillViewHolder viewHolder = (SecondKillViewHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            // Only the first payload is read, and it must be a Bundle. Cover, price, title and
            // action text are left as the last full bind set them.
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                if (refreshCountDownKey.equals(key)) {
                    MallSpecialSecondKillResp data = items.get(position);
                    viewHolder.bindCountDown(startText, leftText, data);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (-1 == viewType) {
            View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.layout_no_data, parent, false);
            return new NoDataHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.item_mall_special_second_kill, parent, false);
        return new SecondKillViewHolder(view);
    }

    @Override
    public void refresh(List<MallSpecialSecondKillResp> list) {
        // The count includes the placeholder, so an empty adapter reports 1 here. That placeholder
        // row is removed along with the old data, and addItems then inserts either the new rows or
        // the placeholder again.
        int itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp minorSettingResp) {
        // The new labels reach the rows through the range-changed notify below. That notify has no
        // payload, so every visible row does a full rebind.
        emptyText = minorSettingResp.getTextNoData();
        leftText = minorSettingResp.getTextOnlyLeft();
        startText = minorSettingResp.getTextStart();
        robText = minorSettingResp.getTextRob();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public void setOnClickItemListener(CodedResultListener<MallSpecialSecondKillResp> listener) {
        this.listener = listener;
    }

    static class SecondKillViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final ImageView coverImage;
        private final ImageView tagImage;
        private final TextView titleText;
        private final TextView priceText;
        private final TextView countDownText;
        private final TextView actionText;

        SecondKillViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            coverImage = itemView.findViewById(MallResources.ViewIds.iv_cover);
            tagImage = itemView.findViewById(MallResources.ViewIds.iv_tag);
            titleText = itemView.findViewById(MallResources.ViewIds.tv_title);
            priceText = itemView.findViewById(MallResources.ViewIds.tv_price);
            countDownText = itemView.findViewById(MallResources.ViewIds.tv_count_down);
            actionText = itemView.findViewById(MallResources.ViewIds.tv_rob);
        }

        /**
         * 倒计时
         *
         * @param data 数据源
         */
        public void bindCountDown(String start, String left, MallSpecialSecondKillResp data) {
            // Before the start time the row shows the start label plus getFromStartTime. From the
            // start time on it shows the remaining label plus getLeftTime. The device clock is
            // compared with getStartTimeValue.
            long now = System.currentTimeMillis();
            if (now < data.getStartTimeValue()) {
                countDownText.setText(TextUtils.concat(start, data.getFromStartTime()));
            } else {
                countDownText.setText(TextUtils.concat(left, data.getLeftTime()));
            }
        }

        public void bindPrice(String currencySymbol, String originalPrice) {
            // The span covers only the symbol's characters. For example, "$" + "19.90" gives
            // "$19.90", and only index 0 is drawn at 0.7143 times the normal size. Multi-character
            // symbols are covered because the span length uses currencySymbol.length().
            String priceStr = currencySymbol + originalPrice;
            SpannableString symbolStr = new SpannableString(priceStr);
            RelativeSizeSpan span = new RelativeSizeSpan(0.7143f);
            symbolStr.setSpan(span, 0, currencySymbol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceText.setText(symbolStr);
        }
    }
}
