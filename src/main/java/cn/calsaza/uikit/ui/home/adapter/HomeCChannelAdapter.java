/*
 * Shows a list of channel names with one selected at a time. The selected entry is drawn bold at
 * 21 sp with its indicator visible, and the others are drawn at 15 sp without it. Selection lives
 * in selectionMap, keyed by position, and selectedPosition tracks the current key. refresh selects
 * position 0. A tap moves the selection through selectPosition, then reports the channel's type id
 * to the CodedResultListener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.BusinessChannelResp;

import callback2.CodedResultListener;

import java.util.ArrayList;
import java.util.List;

import res.R;

public class HomeCChannelAdapter extends RecyclerView.Adapter<HomeCChannelAdapter.ChannelViewHolder> {

    private final Context context;
    private final List<BusinessChannelResp> channels = new ArrayList<>();
    private CodedResultListener<String> clickListener;
    /**
     * Maps a position to its selected flag. A position with no entry reads as not selected in
     * onBindViewHolder.
     */
    private final ArrayMap<Integer, Boolean> selectionMap = new ArrayMap<>();
    /**
     * Starts at 0 and changes only in refresh and selectPosition.
     */
    private int selectedPosition;

    public HomeCChannelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        BusinessChannelResp channelResp = channels.get(position);
        if (channelResp == null) {
            return;
        }
        holder.nameView.setText(channelResp.getTypeName());
        // Boolean.TRUE.equals treats a missing or null entry as false.
        boolean isSelected = Boolean.TRUE.equals(selectionMap.get(position));
        holder.indicatorView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 21 : 15);
        holder.nameView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Captures the bound position, which serves both as the selection key and as the value
        // reported to the listener.
        holder.itemView.setOnClickListener(v -> onChannelClicked(holder, position, channelResp, v));
    }

    private void onChannelClicked(ChannelViewHolder holder, int position, BusinessChannelResp channelResp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }
        // The selection moves before the listener runs. The listener is called even when the
        // tapped channel was already selected.
        selectPosition(position);
        if (null != clickListener) {
            clickListener.onResult(position, 0, channelResp.getTypeId());
        }
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_c_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    /**
     * Old rows are reported removed before the new ones are added and reported inserted. For
     * example, 3 old and 5 new channels notify a removal of 3 at 0, then an insertion of 5 at 0
     * with position 0 selected.
     */
    public void refresh(List<BusinessChannelResp> channelResps) {
        int itemCount = getItemCount();
        this.channels.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        if (channelResps == null || channelResps.isEmpty()) {
            return;
        }
        this.channels.addAll(channelResps);
        // The first channel starts out selected
        for (int i = 0; i < channelResps.size(); i++) {
            if (i == 0) {
                selectionMap.put(i, true);
                selectedPosition = 0;
            } else {
                selectionMap.put(i, false);
            }

        }
        notifyItemRangeInserted(0, channelResps.size());
    }

    public void setOnClickItemListener(CodedResultListener<String> listener) {
        this.clickListener = listener;
    }

    /**
     * Clears the old position and sets the new one, then rebinds just those two rows. Example:
     * with 0 selected, a tap on 2 sets entry 0 to false and entry 2 to true, rebinds rows 0 and 2,
     * and stores 2. A tap on the selected row changes nothing.
     */
    private void selectPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectionMap.put(selectedPosition, false);
        notifyItemChanged(selectedPosition);
        selectionMap.put(position, true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final View indicatorView;
        private final View itemView;


        ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameView = itemView.findViewById(R.id.channel_name_view);
            this.indicatorView = itemView.findViewById(R.id.indicator_view);
        }
    }

}
