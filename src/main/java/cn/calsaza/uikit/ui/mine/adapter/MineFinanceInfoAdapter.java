/*
 * Renders a row of finance figures (points, coupons, balance, bonus) in a RecyclerView, each cell
 * chosen by the option's code string. When width control is on, the constructor splits the usable
 * screen width evenly into four per-code widths. A layout listener on each value view shifts width
 * from the coupon cell to a cell whose text wraps, then tells the WidthChangeListener. The host
 * re-applies widths through refreshAllItemWidths or refreshItemWidthByCode, and updateFinanceValue
 * changes a figure; all three use Bundle payloads so onBindViewHolder redraws only the affected
 * part.
 */
package cn.calsaza.uikit.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.MineFinanceCardResp;
import cn.calsaza.nativeui.server.resp.MineFinanceOption;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemMineMyFinanceInfoBinding;

import app.search.realm.CurrencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineFinanceInfoAdapter extends RecyclerView.Adapter<MineFinanceInfoAdapter.FinanceViewHolder> implements ListRefreshable<MineFinanceOption> {
    /**
     * Callback raised after the layout listener has changed the shared width fields, so the host
     * can ask for cells to be re-measured.
     */
    public interface WidthChangeListener {
        void onWidthChanged();
    }

    private final Context context;
    private final MineFinanceCardResp cardResp;
    private final boolean widthEnabled;
    /**
     * Payload key for a width-only rebind; only the key's presence is checked, never its stored
     * value.
     */
    private final String itemWidthKey = "refreshItemWidth";
    /**
     * Bold 13dp paint used only to measure the wrapped second line of a value.
     */
    private final TextPaint measurePaint;

    /**
     * Per-code cell widths in pixels, shared by every holder and changed in place by the layout
     * listener; they stay 0 and are never applied when width control is off.
     */
    private int pointWidth = 0;
    private int quanWidth = 0;
    private int moneyWidth = 0;
    private int bonusWidth = 0;

    /**
     * Payload key for a value-only rebind; the bind reads the item's current value, not the value
     * stored in the bundle.
     */
    private final String financeValueKey = "refreshFinanceValue";

    /**
     * Falls back to "¥" when no currency is stored.
     */
    private final String currencySymbol;

    private WidthChangeListener widthChangeListener;

    public MineFinanceInfoAdapter(Context context, MineFinanceCardResp cardResp, boolean widthEnabled, int span) {
        this.context = context;
        this.cardResp = cardResp;
        this.widthEnabled = widthEnabled;

        measurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        measurePaint.setTextSize(DensityUtil.dp2px(context, 13.0F));
        measurePaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Example: a 1080px screen with a 24px margin each side and span 4 gives (1080 - 48) / 4 =
        // 258px for each of the four widths. A span of zero or less skips the split and avoids
        // dividing by zero.
        if (widthEnabled && span > 0) {
            int totalWidth  = AppPreferenceUtils.getScreenWidth(context)
                    - 2 * DensityUtil.dp2px(context, cardResp.getLayoutHorizontalMargin());
            pointWidth = (int) ((float) totalWidth / span);
            quanWidth = pointWidth;
            moneyWidth = pointWidth;
            bonusWidth = pointWidth;
        }

        CurrencyInfo currencyInfo = AppPreferenceUtils.getCurrency(context);
        currencySymbol = currencyInfo == null ? "¥" : currencyInfo.getSymbol();
    }

    private final List<MineFinanceOption> items = new ArrayList<>();
    private CodedResultListener<String> clickListener;

    @NonNull
    @Override
    public FinanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FinanceViewHolder(
                RecyclerItemMineMyFinanceInfoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FinanceViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise RecyclerView may hand over several
        // merged bundles, and each key in each bundle is handled.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MineFinanceOption item = items.get(position);
            if (item == null) {
                return;
            }
            for (Object payload : payloads) {
                if (payload == null) {
                    continue;
                }
                // Every non-null payload must be a Bundle, which is all this adapter ever posts;
                // any other type would throw ClassCastException.
                Bundle bundle = (Bundle) payload;
                for (String key : bundle.keySet()) {
                    switch (key) {
                        case financeValueKey -> {
                            String financeValue = item.getFinanceValue();
                            holder.bindValue(item.getCode(), currencySymbol, financeValue);
                        }
                        case itemWidthKey -> {
                            if (!widthEnabled) {
                                // This continue belongs to the key loop, so the remaining keys of
                                // the bundle are still handled.
                                continue;
                            }
                            holder.applyWidth(item.getCode(), pointWidth, quanWidth, moneyWidth, bonusWidth);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FinanceViewHolder holder, int position) {
        MineFinanceOption item = items.get(position);
        if (item == null) {
            return;
        }
        // Widths go first so the cell has its size before its text is set.
        if (widthEnabled) {
            holder.applyWidth(item.getCode(), pointWidth, quanWidth, moneyWidth, bonusWidth);
        }
        holder.binding.title.setText(item.getText());
        // Colours come from the card config and are skipped when empty. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        String textColor = cardResp == null ? "" : cardResp.getFinanceTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.title.setTextColor(Color.parseColor(textColor));
        }
        textColor = cardResp == null ? "" : cardResp.getFinanceNumberColor();
        if (!TextUtils.isEmpty(textColor)) {
            holder.binding.value.setTextColor(Color.parseColor(textColor));
        }
        holder.binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                cardResp == null ? 12.0f : cardResp.getFinanceTextSize());
        String financeValue = item.getFinanceValue();
        holder.bindValue(item.getCode(), currencySymbol, financeValue);

        // 监听文本实际显示宽度，用于容纳长文本
        holder.binding.value.removeOnLayoutChangeListener(holder.valueLayoutListener);
        // The old listener is removed first because holders are recycled; without that, listeners
        // from earlier binds would pile up and each would add width again.
        holder.valueLayoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int lineCount = holder.binding.value.getLineCount();
            if (lineCount > 1) {
                Layout layout = holder.binding.value.getLayout();
                int lineStart = layout.getLineStart(1);
                int lineEnd = layout.getLineEnd(1);
                float line2Width = measurePaint.measureText(holder.binding.value.getText(), lineStart, lineEnd);
                switch (item.getCode()) {
                    case "point" -> { pointWidth += line2Width; quanWidth -= line2Width; }
                    case "money" -> { moneyWidth += line2Width; quanWidth -= line2Width; }
                    case "bonus" -> { bonusWidth += line2Width; quanWidth -= line2Width; }
                }
                if (widthChangeListener != null) {
                    widthChangeListener.onWidthChanged();
                }
            }
        };
        holder.binding.value.addOnLayoutChangeListener(holder.valueLayoutListener);

        // The click hands the position captured at bind time, code 0 and the item's link to the
        // listener; fast repeat taps are dropped.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(holder.binding.getRoot())) {
                return;
            }
            if (clickListener != null) clickListener.onResult(position, 0, item.getLink());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FinanceViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemMineMyFinanceInfoBinding binding;
        private View.OnLayoutChangeListener valueLayoutListener;

        public FinanceViewHolder(RecyclerItemMineMyFinanceInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only the known codes set text; any other code leaves the view showing its old content.
         */
        public void bindValue(String code, String symbol, String financeValue) {
            if (binding == null) {
                return;
            }
            switch (code) {
                case "point" -> {
                    binding.value.setText(financeValue);
                    // The point value is shown plain at 17sp.
                    binding.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }
                case "quan" -> {
                    if (TextUtils.isEmpty(financeValue)) {
                        financeValue = "0";
                    }
                    // An empty count is shown as "0". Example: "3" becomes "3张", with only "3"
                    // enlarged to 17dp.
                    SpannableString sp = new SpannableString(financeValue + "张");
                    sp.setSpan(new AbsoluteSizeSpan(17, true), 0, financeValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.value.setText(sp);
                }
                case "bonus", "money" -> {
                    // Example: symbol "¥" and value "12.50" give "¥12.50". The dot is at index 3,
                    // so "12" (indices 1 to 3) gets 17dp, and "¥" and ".50" keep the view's base
                    // size. With no dot, everything after the first character is enlarged.
                    String bonusFull = (TextUtils.isEmpty(financeValue) ? symbol + "0" : symbol + financeValue);
                    int dotIndex = bonusFull.indexOf(".");
                    SpannableString sp = new SpannableString(bonusFull);
                    if (dotIndex != -1) {
                        sp.setSpan(new AbsoluteSizeSpan(17, true), 1, dotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        sp.setSpan(new AbsoluteSizeSpan(17, true), 1, bonusFull.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    binding.value.setText(sp);
                }
            }
        }

        public void applyWidth(String code, int pointWidth, int quanWidth, int moneyWidth, int bonusWidth) {
            if (binding == null) {
                return;
            }
            // Changes the root's existing layout params in place. An unknown code leaves the width
            // as it was, but setLayoutParams still asks for a new layout.
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            switch (code) {
                case "point" -> params.width = pointWidth;
                case "quan" -> params.width = quanWidth;
                case "money" -> params.width = moneyWidth;
                case "bonus" -> params.width = bonusWidth;
            }
            binding.getRoot().setLayoutParams(params);
        }
    }

    public void refreshItemWidthByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Only the first row with a matching code is notified.
        for (int i = 0; i < items.size(); i++) {
            MineFinanceOption item = items.get(i);
            if (item == null) {
                continue;
            }
            if (!code.equals(item.getCode())) {
                continue;
            }
            Bundle payload = new Bundle();
            payload.putString(itemWidthKey, code);
            notifyItemChanged(i, payload);
            break;
        }
    }

    public void refreshAllItemWidths() {
        for (int i = 0; i < items.size(); i++) {
            MineFinanceOption item = items.get(i);
            if (item == null) {
                continue;
            }
            Bundle payload = new Bundle();
            // Posts a width payload to every non-null row. It stores an int here rather than a
            // string, which is harmless because only the key is read.
            payload.putInt(itemWidthKey, 0);
            notifyItemChanged(i, payload);
        }
    }

    public void updateFinanceValue(String code, String newFinanceValue) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            MineFinanceOption item = items.get(i);
            if (item == null) {
                continue;
            }
            if (!code.equals(item.getCode())) {
                continue;
            }
            // The item is changed before notifying so that the payload bind, which reads the item,
            // sees the new value. Only the first match is updated.
            item.setFinanceValue(newFinanceValue);
            Bundle payload = new Bundle();
            payload.putString(financeValueKey, newFinanceValue);
            notifyItemChanged(i, payload);
            break;
        }
    }

    public void setOnClickItemListener(CodedResultListener<String> resultListener) {
        this.clickListener = resultListener;
    }

    public void setWidthChangeListener(WidthChangeListener listener) {
        this.widthChangeListener = listener;
    }

    public void appendOptions(List<MineFinanceOption> options) {
        if (options == null || options.isEmpty()) {
            return;
        }
        items.addAll(options);
        // The insert start is the size after adding minus the added count. Example: 3 rows plus 2
        // new gives size 5, so 2 rows are inserted at index 3.
        notifyItemRangeInserted(items.size() - options.size(), options.size());
    }

    @Override
    public void refresh(List<MineFinanceOption> data) {
        // The old count is taken before clearing so the removal notice covers the rows the view
        // still shows. A null or empty list leaves the adapter empty after the removal.
        int existCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (existCount > 0) {
            notifyItemRangeRemoved(0, existCount);
        }
        appendOptions(data);
    }

    @Override
    public void updateExposure(Map<MineFinanceOption, Boolean> exposureData) {
        // ignore
    }

    @Override
    public void refreshText(TextSiteConfigResp labelData) {
        // ignore
    }
}
