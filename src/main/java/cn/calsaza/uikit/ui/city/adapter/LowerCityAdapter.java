/*
 * Shows a list of cities with at most one selected row. When showBackground is false, it draws
 * special backgrounds on the rows just before and after the selection. Selection changes go out as
 * partial updates: each notifyItemChanged carries a Bundle whose key names the change, and the
 * payload bind applies only that change. selectPosition, deselect, showSelection and
 * clearSelection keep selectedPosition, previousPosition and showBackground in step with these
 * updates. A tap passes a double-tap filter, then changes the selection, then reaches the
 * listener.
 */
package cn.calsaza.uikit.ui.city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LowerCityAdapter extends RecyclerView.Adapter<LowerCityAdapter.LowerCityViewHolder>
        implements ListRefreshable<SiteCityResp> {

    /**
     * Bundle keys that name the kind of partial update. The int stored under each key is the
     * target position, but binding reads only the key.
     */
    private final String statusKey = "refreshSelectStatus",
            withoutBackgroundKey = "refreshSelectWithoutBg",
            previousKey = "refreshSelectPrevious",
            endKey = "refreshSelectEnd";
    private final List<SiteCityResp> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<SiteCityResp> listener;
    /**
     * Index of the selected row, -1 for none; hasSelection also checks that it lies within the
     * list.
     */
    private int selectedPosition;
    /**
     * The selection before the last change, used only to redraw that old row; clearSelection
     * resets it to -1.
     */
    private int previousPosition;
    /**
     * When false, the rows next to the selected one get the previous/end backgrounds.
     */
    private boolean showBackground = true;

    public LowerCityAdapter (Context context) {
        this.context = context;
        this.selectedPosition = -1;
        this.previousPosition = -1;
    }

    private void onItemClick (LowerCityViewHolder holder, int position, SiteCityResp data, View view) {
        // The filter comes first, so a rapid second tap neither toggles the selection nor reaches
        // the listener.
        if (CommonUtil.isFastDoubleClick(holder.root)) return;

        // The selection is updated before the listener is called, so the listener sees the new
        // selectedPosition.
        selectPosition(position);
        if (listener != null) listener.onResult(position, 0, data);
    }

    /** 给新选中的左右item添加显示背景颜色 */
    private void notifyNeighborsSelected (int position) {
        // Each neighbour is bounds-checked, so position 0 updates only row 1, and the last
        // position updates only the row before it.
        int temp = position - 1;
        if (temp >= 0 && temp < items.size()) {
            Bundle payload = new Bundle();
            payload.putInt(previousKey, temp);
            notifyItemChanged(temp, payload);
        }

        temp = position + 1;
        if (temp >= 0 && temp < items.size()) {
            Bundle payload = new Bundle();
            payload.putInt(endKey, temp);
            notifyItemChanged(temp, payload);
        }
    }

    /** 通知左右两边的item去除背景颜色 */
    private void notifyNeighborsBackground (int position) {
        // Both neighbours get the transparent-background payload, which leaves their text style as
        // it is.
        int temp = position - 1;
        if (temp >= 0 && temp < items.size()) {
            Bundle payload = new Bundle();
            payload.putInt(withoutBackgroundKey, temp);
            notifyItemChanged(temp, payload);
        }

        temp = position + 1;
        if (temp >= 0 && temp < items.size()) {
            Bundle payload = new Bundle();
            payload.putInt(withoutBackgroundKey, temp);
            notifyItemChanged(temp, payload);
        }
    }

    public void setShowBackground (boolean showBackground) {
        this.showBackground = showBackground;
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    public int getSelectedPosition () {
        return selectedPosition;
    }

    public boolean hasSelection () {
        return selectedPosition >= 0 && selectedPosition < items.size();
    }

    public void appendItems (List<SiteCityResp> data) {
        if (data == null || data.isEmpty()) return;

        items.addAll(data);
        // The inserted range starts at the old size; e.g. 3 existing rows plus 2 new ones gives
        // notifyItemRangeInserted(3, 2).
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    @Override
    public void onBindViewHolder (@NonNull LowerCityViewHolder holder, int position) {
        // Full bind for new rows and for plain change notices. updateSelectedState resets the
        // background first, and the neighbour backgrounds are drawn after it, so this order
        // matters.
        SiteCityResp data = items.get(position);
        if (data == null) return;

        // 初始化选中状态
        holder.updateSelectedState(selectedPosition == position);

        // 初始化前一个位置的背景
        if (!showBackground && selectedPosition >= 0 && selectedPosition - 1 == position)
            holder.setPreviousBackground();

        // 初始化后一个位置的背景
        if (!showBackground && selectedPosition >= 0 && selectedPosition + 1 == position)
            holder.setEndBackground();

        holder.title.setText(data.getChineseName());

        holder.root.setOnClickListener(view -> onItemClick(holder, position, data, view));
    }

    @Override
    public void onBindViewHolder (@NonNull LowerCityViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a plain change notice, so the full bind runs instead.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int size = payloads.size();
            for (int i = 0; i < size; i++) {
                // Each payload this adapter sends is a Bundle; each key present triggers its one
                // change.
                Bundle bundle = (Bundle) payloads.get(i);
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    if (statusKey.equals(key)) {
                        holder.updateSelectedState(selectedPosition == position);
                    } else if (withoutBackgroundKey.equals(key)) {
                        // Clears only the background; the text colour and typeface keep what the
                        // last bind set.
                        holder.root.setBackgroundColor(Color.TRANSPARENT);
                    } else if (previousKey.equals(key)) {
                        holder.setPreviousBackground();
                    } else if (endKey.equals(key)) {
                        holder.setEndBackground();
                    }
                }
            }
        }
    }

    @Override
    public void updateExposure (Map<SiteCityResp, Boolean> map) {
    }

    @Override
    public void refreshText (@NonNull TextSiteConfigResp resp) {
    }

    @NonNull
    @Override
    public LowerCityViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemLowerCity, parent, false);
        return new LowerCityViewHolder(root);
    }

    @Override
    public void refresh (List<SiteCityResp> data) {
        // The old count is read before clearing so the removal notice matches the rows shown;
        // selectedPosition is left as it is.
        int size = getItemCount();
        if (!items.isEmpty()) items.clear();

        if (size > 0) notifyItemRangeRemoved(0, size);

        // appendItems inserts from 0 on the now-empty list and ignores null or empty input.
        appendItems(data);
    }

    public void clearSelection () {
        // Resets both indices and redraws every row with a plain change, so each row goes through
        // the full bind.
        selectedPosition = -1;
        previousPosition = -1;

        int size = getItemCount();
        if (size <= 0) return;
        notifyItemRangeChanged(0, size);
    }

    public void selectPosition (int position) {
        // Negative positions are ignored.
        if (position < 0) return;

        // Tapping the selected row again keeps selectedPosition; deselect turns off showBackground
        // and draws the neighbour backgrounds instead.
        if (position == selectedPosition) {
            deselect();
            return;
        }

        previousPosition = selectedPosition;
        selectedPosition = position;

        // The old selection redraws as unselected and its neighbours lose their backgrounds; e.g.
        // moving from 2 to 5 updates row 2, then rows 1 and 3, then row 5.
        if (previousPosition >= 0 && previousPosition < items.size()) {
            Bundle payload = new Bundle();
            payload.putInt(statusKey, previousPosition);
            notifyItemChanged(previousPosition, payload);

            // 通知上一个左右两边的item去除背景颜色
            notifyNeighborsBackground(previousPosition);
        }

        Bundle payload = new Bundle();
        payload.putInt(statusKey, selectedPosition);
        // The new row redraws as selected; its neighbours get backgrounds only when showBackground
        // is off, so with 5 selected, rows 4 and 6 update.
        notifyItemChanged(selectedPosition, payload);

        // 给当前左右两边的item添加背景颜色
        if (!showBackground) notifyNeighborsSelected(selectedPosition);
    }

    /** 选中子集里面的cityId对应的城市 */
    public void selectCity (SiteCityResp city) {
        if (city == null) return;

        // Compares getCityId with equals for each non-null item and selects each match by its
        // index in items.
        for (SiteCityResp item : items) {
            if (item == null) continue;
            if (!city.getCityId().equals(item.getCityId())) continue;

            selectPosition(items.indexOf(item));
        }
    }

    /** 关闭背景显示，刷新选中项，并给其左右两边的item添加背景 */
    public void deselect () {
        // With showBackground off, later full binds also draw the neighbour backgrounds.
        showBackground = false;

        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle payload = new Bundle();
            payload.putInt(statusKey, selectedPosition);
            notifyItemChanged(selectedPosition, payload);
            notifyNeighborsSelected(selectedPosition);
        }
    }

    /** 开启背景显示，并去除选中项及其左右两边item的背景 */
    public void showSelection () {
        // selectedPosition is kept. The selected row's background becomes transparent while its
        // text stays styled, and its neighbours are cleared. With -1 selected, the bounds checks
        // leave only row 0 to update.
        showBackground = true;

        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            Bundle payload = new Bundle();
            payload.putInt(withoutBackgroundKey, selectedPosition);
            notifyItemChanged(selectedPosition, payload);
        }

        notifyNeighborsBackground(selectedPosition);
    }

    public void setOnItemClickListener (CodedResultListener<SiteCityResp> listener) {
        this.listener = listener;
    }

    /*------------------------------------------------------*/

    static class LowerCityViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final View root;

        public LowerCityViewHolder (@NonNull View itemView) {
            super(itemView);

            root = itemView;
            title = itemView.findViewById(AppResources.ViewIds.tvLowerCityName);
        }

        void setEndBackground () {
            root.setBackgroundResource(AppResources.DrawableRes2.bgLowerCityEnd);
        }

        void setPreviousBackground () {
            root.setBackgroundResource(AppResources.DrawableRes2.bgLowerCityPrevious);
        }

        /**
         * Selected rows get bold text and the selected drawable. Unselected rows go back to the
         * default typeface and a transparent background, which also removes any neighbour
         * background.
         */
        void updateSelectedState (boolean selected) {
            if (selected) {
                title.setTextColor(Color.parseColor("#FFFF4422"));
                title.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                root.setBackgroundResource(AppResources.DrawableRes2.bgLowerCitySelected);
            } else {
                title.setTextColor(Color.parseColor("#FF19191A"));
                title.getPaint().setTypeface(Typeface.DEFAULT);
                root.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
