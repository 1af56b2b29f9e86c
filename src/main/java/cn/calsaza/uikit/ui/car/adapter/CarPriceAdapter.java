/*
 * Lists car price entries as single text rows and reports a tapped entry's URL to a registered
 * listener. It has no placeholder row, so an empty list shows nothing. refresh removes all current
 * rows first; appendData then adds the new entries and announces them as one inserted range.
 */
package cn.calsaza.uikit.ui.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.CarPrice;
import cn.calsaza.uikit.ui.car.CarRes;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarPriceAdapter extends RecyclerView.Adapter<CarPriceAdapter.PriceHolder> implements ListRefreshable<CarPrice> {
    private final Context context;
    /**
     * Backs every row; each adapter position is an index into this list.
     */
    private final List<CarPrice> prices = new ArrayList<>();
    //点击事件回调
    private CodedResultListener<String> clickListener;

    public CarPriceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    /**
     * 增加数据
     */
    public void appendData(List<CarPrice> list) {
        // Null or empty input adds nothing and sends no notification.
        if (list != null && !list.isEmpty()) {
            prices.addAll(list);
            // The inserted range starts where the old list ended: 2 held plus 3 new gives rows 2
            // to 4.
            notifyItemRangeInserted(prices.size() - list.size(), list.size());
        }
    }

    @NonNull
    @Override
    public PriceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(CarRes.LayoutRes.E4, parent, false);
        return new PriceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceHolder holder, int position) {
        final CarPrice item = prices.get(position);
        // A null entry leaves the recycled row's old text and click handler in place.
        if (item == null) return;
        holder.textView.setText(item.getPrice());

        //点击事件回调
        holder.textView.setOnClickListener(v -> onItemClick(holder, position, item, v));
    }

    private void onItemClick(PriceHolder holder, int position, CarPrice item, View v) {
        // Quick repeat taps on the same text view are ignored; otherwise the listener gets the
        // bound position, code 0 and the entry's URL.
        if (CommonUtil.isFastDoubleClick(holder.textView)) return;
        if (clickListener != null) {
            //目前回调的为 跳转地址
            clickListener.onResult(position, 0, item.getUrl());
        }
    }

    /**
     * 设置点击事件回调
     *
     * @param registerResultListener 传递 地址
     */
    public void setOnClickItemListener(CodedResultListener<String> registerResultListener) {
        this.clickListener = registerResultListener;
    }

    @Override
    public void refresh(List<CarPrice> items) {
        // Counted before clearing, so the removal notice covers every old row; with an empty list
        // nothing is removed.
        int count = getItemCount();
        if (!this.prices.isEmpty()) {
            this.prices.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendData(items);
    }

    @Override
    public void updateExposure(Map<CarPrice, Boolean> exposureMap) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    static class PriceHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        PriceHolder(@NonNull View itemView) {
            super(itemView);
            // The only view a row uses: it shows the price and also takes the taps.
            this.textView = itemView.findViewById(CarRes.IdRes.ap);
        }
    }
}
