/*
 * Shows key/value rows in which every label gets at least the width of the widest label text, so
 * the values start in one column. appendItems measures each new label with a Paint at 14 dp before
 * adding it, and keeps the running maximum in maxLabelWidth. onBindViewHolder applies that maximum
 * as the label's minimum width. refresh clears the list and resets the maximum before appending,
 * so widths from earlier data do not carry over.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ResoldDetailInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.resold.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResoldInfoItemAdapter extends RecyclerView.Adapter<ResoldInfoItemAdapter.ItemViewHolder> implements ListRefreshable<ResoldDetailInfoResp.InfoItem> {
    private final Context context;
    private final List<ResoldDetailInfoResp.InfoItem> items = new ArrayList<>();
    // 标签最大宽度
    private float maxLabelWidth = 0;
    /**
     * Used here only to call measureText on labels at a 14 dp text size.
     */
    private final Paint paint;

    public ResoldInfoItemAdapter(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.parseColor("#FF525566"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DensityUtil.dpToPx(context, 14.0F));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<ResoldDetailInfoResp.InfoItem> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }

        // 计算描述最大宽度
        for (ResoldDetailInfoResp.InfoItem item : newItems) {
            // measureText returns the label's width in pixels. Labels of 84.5 px and 120.2 px
            // leave maxLabelWidth at 120.2, which is later applied as 120 px after the int cast.
            float textWidth = paint.measureText(item.getType());
            // maxLabelWidth only grows while appending; refresh resets it, so it holds the widest
            // label appended since the last refresh.
            if (textWidth > maxLabelWidth) {
                maxLabelWidth = textWidth;
            }
        }

        items.addAll(newItems);
        // The inserted range starts at the size before addAll: 4 old items plus 3 new ones notify
        // an insert at (4, 3).
        notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ResoldDetailInfoResp.InfoItem infoItem = items.get(position);
        // Padding is set before the null check, so a null item's row still gets the right spacing.
        // Of 4 rows, positions 0 to 2 get 12 dp and position 3 gets 0.
        if (!items.isEmpty()) {
            holder.setBottomPadding(position < items.size() - 1 ? DensityUtil.dpToPx(context, 12.0F) : 0);
        }

        if (infoItem == null) {
            return;
        }


        // 刷新标签
        holder.typeView.setMinWidth((int) maxLabelWidth);
        holder.typeView.setText(infoItem.getType());

        // 刷新内容
        holder.valueView.setText(infoItem.getValue());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_info_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {
    }

    /**
     * 此方法由入参驱动
     *
     * @param newItems 新内容
     */
    @Override
    public void refresh(List<ResoldDetailInfoResp.InfoItem> newItems) {
        int oldItemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        // The maximum is reset so that only the labels passed to this refresh set the width.
        maxLabelWidth = 0;
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendItems(newItems);
    }

    @Override
    public void updateExposure(Map<ResoldDetailInfoResp.InfoItem, Boolean> dataOperationStates) {

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView typeView;
        private final TextView valueView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            typeView = itemView.findViewById(R2.ViewIds.tv_info_type);
            valueView = itemView.findViewById(R2.ViewIds.tv_info_value);
        }

        void setBottomPadding(int bottomPadding) {
            // Replaces all four paddings, so start, top and end become 0 along with the bottom.
            rootView.setPaddingRelative(0, 0, 0, bottomPadding);
        }
    }
}
