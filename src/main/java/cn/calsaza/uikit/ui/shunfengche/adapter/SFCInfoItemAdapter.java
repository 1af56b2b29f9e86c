/*
 * Shows name and value pairs with every name padded out to the same width, so that the colons and
 * values line up. addItems and refresh keep maxLabelWidth equal to the widest name, measured with
 * one shared Paint, plus one colon. Each bind sets the label view to that width and spreads the
 * name's characters apart with spacer drawables to fill it. Every row except the last gets 15 dp
 * of bottom padding.
 */
package cn.calsaza.uikit.ui.shunfengche.adapter;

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
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.SFCInfoItem;
import cn.calsaza.uikit.ui.shunfengche.R;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SFCInfoItemAdapter extends RecyclerView.Adapter<SFCInfoItemAdapter.ItemViewHolder> implements ListRefreshable<SFCInfoItem> {
    private final List<SFCInfoItem> items = new ArrayList<>();
    private final Context context;
    /**
     * All widths come from this paint at a 14 dp text size, not from the label view's own paint.
     */
    private final Paint paint;
    private final String colon = "：";
    /**
     * Widest measured name plus one colon, in pixels. It stays 0 until items are added.
     */
    private float maxLabelWidth = 0;

    public SFCInfoItemAdapter(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.parseColor("#FF232633"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DensityUtil.dpToPx(context, 14));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        SFCInfoItem item = items.get(position);
        if (!items.isEmpty()) {
            // The last row gets no bottom padding; every other row gets 15 dp.
            holder.setBottomSpacing(position < items.size() - 1 ? DensityUtil.dpToPx(context, 15) : 0);
        }
        if (item == null) {
            return;
        }
        holder.labelView.clear();
        ViewGroup.LayoutParams lp = holder.labelView.getLayoutParams();
        lp.width = (int) maxLabelWidth;
        holder.labelView.setLayoutParams(lp);
        final String name = item.getName();
        // getName must not be null, both here and in addItems.
        final int nameLength = name.length();
        // spread the name's characters so all labels share the widest label's width
        for (int i = 0; i < nameLength; i++) {
            String s = String.valueOf(name.charAt(i));
            holder.labelView.insertText(s);
            if (i < nameLength - 1) {
                // Width of each gap between characters. For example, a width of 66, a colon of 14
                // and a three-character name of 42 give (66 - 14 - 42) / 2 = 5 px per gap. A
                // one-character name gets no spacer, so this division never runs with a zero
                // divisor.
                float v = (maxLabelWidth - paint.measureText("：") - paint.measureText(name)) / (nameLength - 1);
                holder.labelView.insertDrawableWithWidth(ImageUtils.getDrawableById(context, R.drawable.sfc_label_letter_spacer), (int) v);
            }
        }
        holder.labelView.insertText("：");
        holder.valueView.setText(item.getValue());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_sfc_info_item, parent, false);
        // The label width is set when the holder is created and updated again on every bind.
        return new ItemViewHolder(view, maxLabelWidth);
    }

    public void addItems(List<SFCInfoItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (maxLabelWidth > 0) {
            // The stored width includes a colon, so the colon is taken off before comparing with
            // bare name widths and added back afterwards. For example, 60 becomes 46 with a 14 px
            // colon, new names of 40 and 52 raise it to 52, and the result is 66.
            maxLabelWidth -= paint.measureText(colon);
        }
        for (SFCInfoItem item : list) {
            maxLabelWidth = Math.max(maxLabelWidth, paint.measureText(item.getName()));
        }
        maxLabelWidth += paint.measureText(colon);
        items.addAll(list);
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    @Override
    public void refresh(List<SFCInfoItem> list) {
        // Reset to 0 so that addItems skips the colon subtraction and measures only the new list.
        maxLabelWidth = 0;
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
    public void refreshText(@NonNull TextSiteConfigResp config) {
    }

    @Override
    public void updateExposure(Map<SFCInfoItem, Boolean> viewMap) {
    }

    /**
     * Applies the current label width when the holder is created. setBottomSpacing sets start, top
     * and end padding to 0 and uses the given value for the bottom.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final MixedContentTextView labelView;
        private final TextView valueView;

        ItemViewHolder(@NonNull View itemView, float maxLabelWidth) {
            super(itemView);
            this.rootView = itemView;
            labelView = itemView.findViewById(R.id.tv_info_item_name);
            ViewGroup.LayoutParams lp = labelView.getLayoutParams();
            lp.width = (int) maxLabelWidth;
            labelView.setLayoutParams(lp);
            valueView = itemView.findViewById(R.id.tv_info_item_value);
        }

        void setBottomSpacing(int px) {
            rootView.setPaddingRelative(0, 0, 0, px);
        }
    }
}
