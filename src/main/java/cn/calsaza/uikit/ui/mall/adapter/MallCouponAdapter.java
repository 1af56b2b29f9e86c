/*
 * Shows up to three coupons in a RecyclerView, each either as a fixed amount after the currency
 * symbol or as a discount value, with one action button that receives or uses the coupon. A button
 * click is reported through a CodedResultListener with the holder's current position, an action
 * code and the coupon. After a receive succeeds elsewhere, markReceivedAt flags the coupon and
 * sends a Bundle payload. The payload bind then only swaps the button text and click action
 * instead of rebinding the whole row. refreshText replaces the label strings and fully rebinds
 * every row.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.MallCouponResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.NoSpaceTextView;
import app.search.realm.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import callback2.CodedResultListener;

public class MallCouponAdapter extends RecyclerView.Adapter<MallCouponAdapter.CouponViewHolder> implements ListRefreshable<String> {
    /**
     * Action codes go in the listener's second argument, so one listener can tell a use click from
     * a receive click.
     */
    public static final int ACTION_USE = 101;
    public static final int ACTION_RECEIVE = 102;

    private final Context context;
    /**
     * Adapter-owned list filled only in the constructor, so the item count never changes after
     * construction.
     */
    private final List<MallCouponResp> coupons = new ArrayList<>();
    private CodedResultListener<MallCouponResp> listener;
    private String goToUseText;
    private String receiveText;
    private String outOfDateText;
    private String discountText;
    /**
     * Resolved once at construction; refreshText does not update it, so rows keep this symbol.
     */
    private final String symbol;

    /**
     * Payload key written by markReceivedAt and read by the payload bind; both must use the same
     * string.
     */
    private final String refreshKey = "refreshReceiveCoupon";

    public MallCouponAdapter(Context context, List<MallCouponResp> coupons) {
        this.context = context;
        this.goToUseText = context.getString(MallResources.StringIds.text_go_to_use);
        this.receiveText = context.getString(MallResources.StringIds.text_receive);
        this.outOfDateText = context.getString(MallResources.StringIds.text_out_of_date_time);
        this.discountText = context.getString(MallResources.StringIds.text_zhe);
        // 获取货币符号，获取不到时使用¥
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        symbol = currency == null ? "¥" : currency.getSymbol();
        if (coupons != null && !coupons.isEmpty()) {
            // Only the first three coupons are kept: with five coupons, the last two are never
            // shown. Null elements are kept and skipped at bind time.
            this.coupons.addAll(coupons.stream().limit(3).collect(Collectors.toList()));
        }

        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeInserted(0, count);
        }
    }

    /**
     * Ignores a fast repeat tap on the action button, then reports ACTION_RECEIVE; markReceivedAt
     * is the matching call to flip the row once the receive succeeds.
     */
    private void onReceiveClicked(CouponViewHolder holder, MallCouponResp couponResp, View view) {
        if (CommonUtil.isFastDoubleClick(holder.actionButton)) {
            return;
        }
        if (listener != null) {
            // The position is read at click time, so it follows the holder's current place in the
            // list; it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            listener.onResult(holder.getAdapterPosition(), ACTION_RECEIVE, couponResp);
        }
    }

    /**
     * Same debounce and reporting as the receive handler, but with ACTION_USE for coupons that are
     * already received.
     */
    private void onUseClicked(CouponViewHolder holder, MallCouponResp couponResp, View view) {
        if (CommonUtil.isFastDoubleClick(holder.actionButton)) {
            return;
        }
        if (listener != null) {
            listener.onResult(holder.getAdapterPosition(), ACTION_USE, couponResp);
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        MallCouponResp couponResp = coupons.get(position);
        if (couponResp == null) {
            return;
        }

        // Type 0 shows the symbol and money in the fixed panel, and type 1 shows the money
        // followed by the discount word in the discount panel. Any other type changes neither
        // panel.
        boolean fixedAmountMode = couponResp.getPromotionType() == 0;
        if (fixedAmountMode) {
            holder.fixedPanel.setVisibility(View.VISIBLE);
            holder.discountPanel.setVisibility(View.GONE);
            holder.symbolView.setText(symbol);
            holder.amountView.setText(couponResp.getMoney());
        } else {
            boolean discountMode = couponResp.getPromotionType() == 1;
            if (discountMode) {
                holder.fixedPanel.setVisibility(View.GONE);
                holder.discountPanel.setVisibility(View.VISIBLE);
                holder.discountAmountView.setText(couponResp.getMoney());
                holder.discountTextView.setText(discountText);
            }
        }

        // outOfDateText is a format string that takes the expiry time as its one argument; text
        // set through refreshText must accept the same argument.
        holder.outDateView.setText(String.format(this.outOfDateText, couponResp.getOutDateTime()));
        holder.nameView.setText(couponResp.getName());
        // The click listener is set again on every bind because a recycled holder may have shown a
        // coupon in the other state.
        if (couponResp.isReceived()) {
            // 已领取的可以去使用
            holder.actionButton.setText(goToUseText);
            holder.actionButton.setOnClickListener(v -> onUseClicked(holder, couponResp, v));
        } else {
            holder.actionButton.setText(receiveText);
            holder.actionButton.setOnClickListener(v -> onReceiveClicked(holder, couponResp, v));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, as for a plain notifyItemChanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read; markReceivedAt is the only place in this adapter
            // that sends one.
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                // The payload path changes the button text and switches the click action to use.
                if (refreshKey.equals(key)) {
                    // 领取成功，切换状态
                    holder.actionButton.setText(goToUseText);
                    // Re-read from the list so the new use action carries the same coupon object
                    // that markReceivedAt flagged as received.
                    MallCouponResp couponResp = coupons.get(position);
                    holder.actionButton.setOnClickListener(v -> onUseClicked(holder, couponResp, v));
                }
            }
        }
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.layout_mall_coupon_item_view, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * Positions outside the list are ignored. For example, markReceivedAt(1) with three coupons
     * flags coupon 1 and sends the payload, so the payload bind shows the go-to-use text and the
     * use action. The payload is sent even when the entry is null.
     */
    public void markReceivedAt(int position) {
        if (position < 0 || position >= coupons.size()) {
            return;
        }

        MallCouponResp couponResp = coupons.get(position);
        if (couponResp != null) {
            couponResp.setReceived(true);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(refreshKey, true);
        notifyItemChanged(position, bundle);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfigResp) {
        this.goToUseText = siteConfigResp.getTextGoToUse();
        this.receiveText = siteConfigResp.getTextReceive();
        this.outOfDateText = siteConfigResp.getTextOutOfDateTime();
        this.discountText = siteConfigResp.getTextZhe();
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    /**
     * The coupon list is fixed at construction, so list refresh and exposure updates do nothing
     * here.
     */
    @Override
    public void refresh(List<String> data) {}

    @Override
    public void updateExposure(Map<String, Boolean> status) {}

    public void setListener(CodedResultListener<MallCouponResp> listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once. A bind makes one of fixedPanel or discountPanel visible, and
     * the action button's text and listener change with the coupon state.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        // 优惠券金额-普通
        private final NoSpaceTextView symbolView;
        private final NoSpaceTextView amountView;
        private final ViewGroup fixedPanel;
        // 优惠券折扣-折扣
        private final NoSpaceTextView discountAmountView;
        private final NoSpaceTextView discountTextView;
        private final ViewGroup discountPanel;
        // 描述
        private final TextView nameView;
        // 有效期
        private final TextView outDateView;
        // 操作按键
        private final TextView actionButton;

        CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            symbolView = itemView.findViewById(MallResources.ViewIds.tv_coupon_symbol);
            amountView = itemView.findViewById(MallResources.ViewIds.tv_coupon_amount);
            fixedPanel = itemView.findViewById(MallResources.ViewIds.layout_coupon_amount);
            discountAmountView = itemView.findViewById(MallResources.ViewIds.tv_coupon_discount);
            discountTextView = itemView.findViewById(MallResources.ViewIds.tv_coupon_discount_text);
            discountPanel = itemView.findViewById(MallResources.ViewIds.layout_coupon_discount);
            nameView = itemView.findViewById(MallResources.ViewIds.tv_coupon_name);
            outDateView = itemView.findViewById(MallResources.ViewIds.tv_coupon_out_date);
            actionButton = itemView.findViewById(MallResources.ViewIds.tv_coupon_action);
        }
    }
}
