/*
 * Lists locations and shows a check mark on at most one selected row, tracked by selectPosition,
 * where -1 means no selection. refresh selects the first row of a new non-empty list, while
 * refreshSearch shows rows with none selected. A row click moves the selection through
 * refreshSelect, then reports the position and the Location to a CodedResultListener with code 0.
 */
package cn.calsaza.uikit.amap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.amap.R;
import cn.calsaza.uikit.model.Location;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class SendLocationAdapter extends RecyclerView.Adapter<SendLocationAdapter.LocationHolder> {

    private final Context mContext;
    private final List<Location> mLocationList = new ArrayList<>();
    private CodedResultListener<Location> mListener;
    /**
     * Index of the checked row, or -1 when no row is checked; onBindViewHolder compares each
     * position against it.
     */
    private int selectPosition = -1;

    public SendLocationAdapter(Context context) {
        mContext = context.getApplicationContext();
    }

    private void refreshSelect(int select) {
        // 如果之前选中的 和 现在选中的 一样 略过不需要再刷
        if (selectPosition == select) {
            return;
        }
        // The old row is cleared and redrawn before the new one is set. Example: row 2 is checked
        // and row 5 is clicked, so row 2 is redrawn without the mark, then row 5 is redrawn with
        // it. An out-of-range select leaves no row checked.
        if (selectPosition >= 0 && selectPosition < mLocationList.size()) {
            int oldIndex = selectPosition;
            selectPosition = -1;
            notifyItemChanged(oldIndex);
        }
        if (select >= 0 && select < mLocationList.size()) {
            selectPosition = select;
            notifyItemChanged(select);
        }
    }

    @Override
    public int getItemCount() {
        return mLocationList.size();
    }

    public void refresh(List<Location> dataList) {
        int previousDataCount = getItemCount();
        mLocationList.clear();
        if (previousDataCount > 0) {
            notifyItemRangeRemoved(0, previousDataCount);
        }
        if (dataList != null && !dataList.isEmpty()) {
            mLocationList.addAll(dataList);
            // 初始化的时候 默认 第一个 选中
            selectPosition = 0;
            // selectPosition is set before the insert notice, so the first row is bound already
            // checked.
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    public void refreshSearch(List<Location> dataList) {
        int previousDataCount = getItemCount();
        mLocationList.clear();
        if (previousDataCount > 0) {
            notifyItemRangeRemoved(0, previousDataCount);
        }
        if (dataList != null && !dataList.isEmpty()) {
            mLocationList.addAll(dataList);
            // 搜索时候 需要 取消选中效果
            selectPosition = -1;
            // With selectPosition at -1, every inserted row binds with its mark hidden until the
            // user clicks one.
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    public void setOnClickItemListener(CodedResultListener<Location> onClickItemListener) {
        this.mListener = onClickItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holdler, int position) {
        Location location = mLocationList.get(position);
        if (location == null) return;
        holdler.locationTV.setText(location.getLocationName());
        holdler.addressTV.setText(location.getAddress());
        if (position == selectPosition) {
            holdler.selectTagIV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so the row's text does not shift when the
            // selection changes.
            holdler.selectTagIV.setVisibility(View.INVISIBLE);
        }
        holdler.view.setOnClickListener(view -> {
            // 刷新 选中位置
            refreshSelect(position);
            if (mListener != null) {
                mListener.onResult(position, 0, location);
            }
        });
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.recycler_item_send_location, parent, false);
        return new LocationHolder(view);
    }

    static class LocationHolder extends RecyclerView.ViewHolder {
        private final TextView locationTV;
        private final TextView addressTV;
        private final ImageView selectTagIV;
        private final View view;

        LocationHolder(View itemView) {
            super(itemView);
            view = itemView;
            locationTV = itemView.findViewById(R.id.tv_location);
            addressTV = itemView.findViewById(R.id.tv_address);
            selectTagIV = itemView.findViewById(R.id.iv_select_tag);
        }
    }
}
