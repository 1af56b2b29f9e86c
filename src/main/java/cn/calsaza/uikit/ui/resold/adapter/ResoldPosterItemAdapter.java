/*
 * Lists label and value rows in a RecyclerView and gives the label column the same width on every
 * row. addItems measures each item's type text with a private Paint and keeps the widest result.
 * onBindViewHolder uses that width as the label's minimum width and gives every row except the
 * last a bottom padding. refresh clears the list, reports the removal, then goes through addItems.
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
import cn.calsaza.uikit.ui.resold.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResoldPosterItemAdapter extends RecyclerView.Adapter<ResoldPosterItemAdapter.InfoViewHolder> implements ListRefreshable<ResoldDetailInfoResp.InfoItem> {

    private final Context context;
    /**
     * Used only to measure type text at a 13dp text size; nothing is drawn with it.
     */
    private final Paint paint;
    private final List<ResoldDetailInfoResp.InfoItem> items = new ArrayList<>();

    /**
     * Widest type text measured so far, in pixels. It only ever grows, and refresh does not reset
     * it.
     */
    private float maxTypeWidth = 0f;

    public ResoldPosterItemAdapter(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.parseColor("#FF9FA0AB"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DensityUtil.dp2px(context, 13f));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<ResoldDetailInfoResp.InfoItem> items) {
        if (null == items || items.isEmpty()) {
            return;
        }
        for (ResoldDetailInfoResp.InfoItem item: items) {
            // Example: types measuring 40px and 56px leave this at 56, or at a larger value if an
            // earlier item was wider.
            maxTypeWidth = Math.max(maxTypeWidth, paint.measureText(item.getType()));
        }
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        ResoldDetailInfoResp.InfoItem item = items.get(position);
        if (!items.isEmpty()) {
            // Example: with 3 rows, positions 0 and 1 get 13dp of bottom padding and position 2
            // gets none, so the gap appears only between rows.
            holder.setBottomPadding(position < items.size() - 1 ? DensityUtil.dp2px(context, 13f) : 0);
        }
        if (null == item) {
            return;
        }
        // The cast drops the fraction, so 56.7 becomes 56.
        holder.typeText.setMinWidth((int) maxTypeWidth);
        holder.typeText.setText(item.getType());
        holder.valueText.setText(item.getValue());
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_resold_poster_info, parent, false);
        return new InfoViewHolder(itemView);
    }

    @Override
    public void refresh(List<ResoldDetailInfoResp.InfoItem> items) {
        // The count is read before clearing so that all old rows are reported as removed before
        // the new ones are inserted from index 0.
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addItems(items);
    }

    @Override
    public void updateExposure(Map<ResoldDetailInfoResp.InfoItem, Boolean> items) {
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfigResp) {

    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView typeText;
        private final TextView valueText;

        InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            typeText = itemView.findViewById(R.id.type_txt);
            valueText = itemView.findViewById(R.id.value_txt);
        }

        /**
         * setPaddingRelative also sets the start, top and end padding of the row root to 0.
         */
        void setBottomPadding(int padding) {
            root.setPaddingRelative(0, 0, 0, padding);
        }
    }
}
