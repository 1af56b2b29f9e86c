/*
 * Lists name and value rows and gives every name column the same minimum width, the widest name
 * measured so far, so the values line up. textPaint is used only to measure names at 14dp text
 * size. addItems raises maxNameWidth before inserting rows, and onBindViewHolder applies that
 * width. refreshText and updateExposure do nothing.
 */
package cn.calsaza.uikit.ui.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.databinding.RecyclerItemRewardSuccessInfoItemBinding;
import cn.calsaza.uikit.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardInfoItemAdapter extends RecyclerView.Adapter<RewardInfoItemAdapter.InfoViewHolder> implements ListRefreshable<ItemInfo> {
    private final Context context;

    private final Paint textPaint;

    private final List<ItemInfo> items = new ArrayList<>();
    /**
     * Only ever grows; refresh clears the items but keeps this value, so a shorter list afterwards
     * keeps the earlier width.
     */
    private float maxNameWidth = 0;

    public RewardInfoItemAdapter(Context context) {
        this.context = context;

        // Never drawn with; only its text size affects the widths that measureText returns.
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(DensityUtil.dp2px(context, 14f));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Widths are measured before inserting so the new rows bind with the final maximum. Rows bound
     * earlier are not rebound, so they keep the older minimum width. Example: names measuring 60
     * and 80 raise a maximum of 70 to 80.
     */
    public void addItems(List<ItemInfo> items) {
        if (items != null && !items.isEmpty()) {
            for (ItemInfo item: items) {
                maxNameWidth = Math.max(maxNameWidth, textPaint.measureText(item.getName()));
            }

            this.items.addAll(items);

            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        final ItemInfo item = items.get(position);
        if (item == null) {
            return;
        }

        // The cast drops the fraction, so a width of 83.6 becomes 83.
        holder.binding.titleText.setMinWidth((int) maxNameWidth);

        holder.binding.titleText.setText(item.getName());
        holder.binding.valueText.setText(item.getValue());
    }

    @Override
    public void updateExposure(Map<ItemInfo, Boolean> changes) {

    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfoViewHolder(RecyclerItemRewardSuccessInfoItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * The old count is taken before clearing so the removal covers exactly the old rows; addItems
     * then inserts the new ones from position 0.
     */
    @Override
    public void refresh(List<ItemInfo> list) {
        final int oldCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }
        addItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp resp) {

    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerItemRewardSuccessInfoItemBinding binding;

        InfoViewHolder(@NonNull RecyclerItemRewardSuccessInfoItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
