/*
 * Shows a selectable list of payment methods, one row per PayTypeResp, each with an icon, the name
 * plus balance or quota text, and either a check mark or a charge button. onBindViewHolder builds
 * each row through PayTypeViewHolder.bind and updateItemText, and both compare the item's balance
 * and quota against the fixed minAmount. Selection is a single index, selectedPosition, which
 * starts at 0. setSelectedPosition moves it and sends Bundle payloads, so only the check marks are
 * rebound. Row and charge clicks report through the CodedResultListener with SELECT_ACTION or
 * CHARGE_ACTION, and the label formats come from refreshText.
 */
package cn.calsaza.uikit.ui.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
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
import cn.calsaza.nativeui.server.resp.PayTypeResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import app.search.realm.CurrencyInfo;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CommonPayTypeAdapter extends RecyclerView.Adapter<CommonPayTypeAdapter.PayTypeViewHolder> implements ListRefreshable<PayTypeResp> {
    private final Context context;

    /**
     * Threshold that each item's balance and quota values are compared against; it decides which
     * rows are dimmed, which rows ignore clicks and which text format a row uses.
     */
    private final float minAmount;
    /**
     * Put in front of every displayed balance or quota amount; it is "¥" when no stored currency
     * exists.
     */
    private final String currencySymbol;
    private String availableAmountFormat;

    private final List<PayTypeResp> items = new ArrayList<>();

    /**
     * Bundle key for partial-bind payloads; the payload overload of onBindViewHolder acts on this
     * key alone.
     */
    private final String selectStatusKey = "refreshSelectStatus";
    /**
     * Starts at 0, so the first row shows as checked after the first load without any click;
     * refresh does not reset it, so a reload keeps the same index checked.
     */
    private int selectedPosition = 0;
    private boolean showBalance = false;

    private CodedResultListener<PayTypeResp> listener;

    /**
     * Passed as the listener's second argument so that one callback can tell a row selection from
     * a charge request.
     */
    public static final int SELECT_ACTION = 1;
    public static final int CHARGE_ACTION = 2;

    // 文字
    private String availableBalanceFormat;
    /**
     * Each format has one %s slot that receives the currency symbol followed by an amount;
     * refreshText fills them from the site config or from string resources.
     */
    private String lackOfBalanceFormat;
    private String lackOfQuotaFormat;
    private String chargeText;

    public CommonPayTypeAdapter(Context context, float minAmount) {
        this.context = context;

        this.minAmount = minAmount;

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();

        // No rows exist yet, so this call only loads the label formats and skips its notify step.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Rows with code balance or huoniao_bonus whose balance value is below minAmount ignore the
     * click: the selection stays and no callback is sent. Example: minAmount 10, balance value 8,
     * so the tap does nothing. Any other row moves the selection first and then reports
     * SELECT_ACTION.
     */
    private void onItemClicked(PayTypeResp payType, int position, View v) {
        if (("huoniao_bonus".equals(payType.getCode()) || "balance".equals(payType.getCode())) && payType.getBalanceValue() < minAmount) {
            // 余额不足，不可选中
        } else {
            this.setSelectedPosition(position);

            // Copied into a local so that the null check and the call use the same reference.
            CodedResultListener<PayTypeResp> listener = this.listener;
            if (listener != null) {
                listener.onResult(position, SELECT_ACTION, payType);
            }
        }
    }

    private void onChargeClicked(PayTypeViewHolder holder, int position, PayTypeResp payType, View v) {
        // Returns early when CommonUtil.isFastDoubleClick flags the tap on the charge view, so no
        // CHARGE_ACTION is sent for it.
        if (CommonUtil.isFastDoubleClick(holder.chargeView)) {
            return;
        }

        CodedResultListener<PayTypeResp> listener = this.listener;
        if (listener != null) {
            listener.onResult(position, CHARGE_ACTION, payType);
        }
    }

    /**
     * Sends a payload, so RecyclerView takes the payload overload of onBindViewHolder, which only
     * toggles the check mark instead of redoing text, icon and listeners.
     */
    private void notifySelectChanged(int position, boolean status) {
        Bundle payloads = new Bundle();
        payloads.putBoolean(selectStatusKey, status);

        notifyItemChanged(position, payloads);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isShowBalance() {
        return showBalance;
    }

    /**
     * Null or empty lists are ignored. The inserted range starts at the old size: with 3 rows,
     * appending 2 gives notifyItemRangeInserted(3, 2).
     */
    public void appendItems(List<PayTypeResp> items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);

            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PayTypeViewHolder holder, int position) {
        final PayTypeResp payType = items.get(position);
        // A null entry is skipped, and the view keeps whatever an earlier bind put in it.
        if (payType == null) {
            return;
        }

        // The single-item flag only changes the charge button's color and end margin inside bind.
        holder.bind(context, payType, minAmount, items.size() == 1);
        updateItemText(holder.titleView, payType);

        // Loads the item's icon string into iconView through ImageLoader, rounding all corners.
        ImageLoader.loadStringSizedScaled(
                context,
                payType.getPayIcon(),
                22f, 22f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.iconView);

        holder.setChecked(selectedPosition == position);

        // 监听器
        holder.rootView.setOnClickListener(v -> onItemClicked(payType, position, v));

        // Set on every full bind so that the rebind triggered by refreshText shows the new charge
        // label.
        holder.chargeView.setText(chargeText);
        holder.chargeView.setOnClickListener(v -> onChargeClicked(holder, position, payType, v));
    }

    @Override
    public void refresh(List<PayTypeResp> list) {
        // The count is taken before clearing so the removal covers exactly the old rows;
        // appendItems then inserts from 0. Example: 4 old and 3 new give remove(0, 4) and then
        // insert(0, 3). A null or empty list leaves the adapter empty.
        final int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        appendItems(list);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null resp takes every label from bundled string resources, otherwise each comes from
        // the site config; all rows are then rebound so they use the new formats.
        availableAmountFormat = resp == null ? context.getString(AppResources.string.text_available_amount) : resp.getTextAvailableAmount();

        availableBalanceFormat = resp == null ? context.getString(AppResources.string.text_available_balance_amount) : resp.getTextAvailableBalanceAmount();
        lackOfBalanceFormat = resp == null ? context.getString(AppResources.string.text_lack_of_balance) : resp.getTextLackOfBalanceAvailableBalanceAmount();
        lackOfQuotaFormat = resp == null ? context.getString(AppResources.string.text_lack_of_quota) : resp.getTextLackOfQuotaAvailableQuotaAmount();

        chargeText = resp == null ? context.getString(AppResources.string.text_charge) : resp.getTextCharge();

        final int counter = getItemCount();
        if (counter > 0) {
            notifyItemRangeChanged(0, counter);
        }
    }

    @Override
    public void updateExposure(Map<PayTypeResp, Boolean> changes) {

    }

    @Override
    public void onBindViewHolder(@NonNull PayTypeViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind was requested.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            // Only the latest payload is read, and keys other than selectStatusKey are ignored.
            final Bundle payload = (Bundle) payloads.get(payloads.size() - 1);

            // Only the check mark changes; text, icon, visibility and listeners keep what the last
            // full bind set.
            for (String key : payload.keySet()) {
                if (selectStatusKey.equals(key)) {
                    holder.setChecked(payload.getBoolean(selectStatusKey));
                }
            }
        }
    }

    @NonNull
    @Override
    public PayTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(AppResources.layout.recycler_item_common_pay_type, parent, false);
        return new PayTypeViewHolder(v);
    }

    /**
     * Out-of-range positions and the current position are ignored. Otherwise the old row is
     * unchecked and the new row checked by two payload updates. Example: selection 0 and a call
     * with 2 send false to row 0 and true to row 2.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0 && position < items.size() && selectedPosition != position) {
            notifySelectChanged(selectedPosition, false);
            selectedPosition = position;
            notifySelectChanged(selectedPosition, true);
        }
    }

    /**
     * Matches by code rather than identity, and the loop does not stop, so the last match wins. No
     * match leaves -1, which setSelectedPosition rejects. Unlike a row click, this applies no
     * balance check and sends no callback. selectedItem and its code must be non-null.
     */
    public void selectByCode(PayTypeResp selectedItem) {
        int selectedPosition = -1;

        for (PayTypeResp item: items) {
            if (selectedItem.getCode().equals(item.getCode())) {
                selectedPosition = items.indexOf(item);
            }

        }
        setSelectedPosition(selectedPosition);

    }

    /**
     * Stores the flag and rebinds every row in full.
     */
    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;

        final int counter = getItemCount();
        if (counter > 0) {
            notifyItemRangeChanged(0, counter);
        }
    }

    public void setListener(CodedResultListener<PayTypeResp> listener) {
        this.listener = listener;
    }

    /**
     * A balance row always shows its name followed by the available-amount text, and codes other
     * than balance and huoniao_bonus show the name alone. A huoniao_bonus row uses the
     * available-balance format when both its balance and quota reach minAmount; otherwise it uses
     * lack of balance if the balance is short, else lack of quota. Example: minAmount 10, balance
     * 12 and quota 5 give the lack-of-quota text with the quota amount.
     */
    void updateItemText(TextView textView, @NonNull PayTypeResp payType) {
        final String code = payType.getCode();
        final String name = payType.getName();

        if ("balance".equals(code)) {
            // The shown amount comes from getBalance, while all comparisons use getBalanceValue.
            final String balanceText = String.format(availableAmountFormat, currencySymbol + payType.getBalance());

            textView.setText(TextUtils.concat(name, balanceText));
        } else if ("huoniao_bonus".equals(code)) {
            if (payType.getBalanceValue() >= minAmount && payType.getQuotaValue() >= minAmount) {
                final String balanceText = String.format(availableBalanceFormat, currencySymbol + payType.getBalance());

                textView.setText(TextUtils.concat(name, balanceText));
            } else if (payType.getBalanceValue() < minAmount) {
                final String balanceText = String.format(lackOfBalanceFormat, currencySymbol + payType.getBalance());

                textView.setText(TextUtils.concat(name, balanceText));
            } else if (payType.getQuotaValue() < minAmount) {
                final String quotaText = String.format(lackOfQuotaFormat, currencySymbol + payType.getQuota());

                textView.setText(TextUtils.concat(name, quotaText));
            } else {
                final String quotaText = String.format(lackOfQuotaFormat, currencySymbol + payType.getQuota());

                textView.setText(TextUtils.concat(name, quotaText));
            }
        } else {
            textView.setText(payType.getName());
        }
    }

    /**
     * Holds the row's views; rootView receives the row click, and chargeView both receives the
     * charge click and is the view checked for repeat taps.
     */
    static class PayTypeViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        private final ImageView iconView;
        private final TextView titleView;
        private final CheckedTextView checkView;
        private final ViewGroup itemLayout;
        private final TextView chargeView;
        private final Drawable[] checkDrawables;

        public PayTypeViewHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView;

            iconView = itemView.findViewById(AppResources.id.iv_pay_icon);
            titleView = itemView.findViewById(AppResources.id.tv_pay_name);
            checkView = itemView.findViewById(AppResources.id.ctv_pay_check);
            itemLayout = itemView.findViewById(AppResources.id.layout_pay_content);
            chargeView = itemView.findViewById(AppResources.id.tv_pay_charge);
            // Saves the layout's own check drawables once, so bind can restore them after a
            // disabled row has swapped in the disabled icon.
            checkDrawables = checkView.getCompoundDrawablesRelative();
        }

        /**
         * Puts the row in one of three states: a balance row below minAmount is dimmed, with the
         * check hidden and the charge button shown. A huoniao_bonus row below minAmount is dimmed
         * and shows a disabled, unchecked check with the disabled icon. Any other row is opaque
         * with an enabled check and the saved drawables. Because holders are recycled, the last
         * branch undoes the visibility, enabled state and icon that the other two set.
         */
        void bind(Context context, @NonNull PayTypeResp item, float minAmount, boolean hasOnlyOne) {
            final String code = item.getCode();

            if ("balance".equals(code) && item.getBalanceValue() < minAmount) {
                itemLayout.setAlpha(0.4f);

                checkView.setVisibility(View.GONE);

                chargeView.setVisibility(View.VISIBLE);
                // A lone balance row gets its own text color and a 15dp end margin; alongside
                // other rows it gets 10dp.
                if (hasOnlyOne) {
                    chargeView.setTextColor(Color.parseColor("#fff82c2c"));
                } else {
                    chargeView.setTextColor(Color.parseColor("#000000"));
                }

                // The cast requires the parent layout to give chargeView margin layout params.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) chargeView.getLayoutParams();
                mlp.setMarginEnd(DensityUtil.dp2px(context, hasOnlyOne ? 15f : 10f));
                chargeView.setLayoutParams(mlp);
            } else if ("huoniao_bonus".equals(code) && item.getBalanceValue() < minAmount) {
                itemLayout.setAlpha(0.4f);

                chargeView.setVisibility(View.GONE);

                checkView.setVisibility(View.VISIBLE);
                checkView.setEnabled(false);
                checkView.setChecked(false);
                checkView.setClickable(false);
                checkView.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, AppResources.drawable.ic_pay_check_disabled), null, null, null);
            } else {
                itemLayout.setAlpha(1f);

                checkView.setVisibility(View.VISIBLE);
                checkView.setEnabled(true);
                checkView.setCompoundDrawablesRelativeWithIntrinsicBounds(checkDrawables[0], checkDrawables[1], checkDrawables[2], checkDrawables[3]);
                chargeView.setVisibility(View.GONE);
            }
        }

        void setChecked(boolean checked) {
            checkView.setChecked(checked);
        }
    }
}
