/*
 * Lists locations for sending, one row each with name and address, and marks at most one row as
 * selected with a tag image. selectPosition holds the chosen index, or -1 for none; refresh
 * preselects the first row while refreshSearch starts with nothing selected. A row tap moves the
 * selection through refreshSelect, which redraws only the old and new rows, and then passes the
 * tapped position and its Location to the CodedResultListener.
 */
package cn.calsaza.uikit.googlemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.googlemap.R;
import cn.calsaza.uikit.model.Location;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class SendLocationAdapter extends RecyclerView.Adapter<SendLocationAdapter.LocationHolder> {

    // ==============================================================
    //
    // private field
    //
    // ==============================================================

    private final List<Location> mLocationList = new ArrayList<>();
    private final Context mContext;

    private CodedResultListener<Location> mListener;

    /**
     * Index of the selected row, -1 when none; onBindViewHolder compares each position against it
     * to show or hide the tag.
     */
    private int selectPosition = -1;

    public SendLocationAdapter(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Moves the selection with targeted redraws. If row 2 is selected and row 4 is tapped, row 2
     * is set unselected and redrawn, then row 4 becomes selected and is redrawn; tapping row 4
     * again returns at once. selectPosition is cleared before the old row is notified so that row
     * binds without its tag, and an out-of-range target leaves nothing selected.
     */
    private void refreshSelect(final int currentSelectPosition) {
        if (this.selectPosition == currentSelectPosition) {
            return;
        }
        if (this.selectPosition >= 0 && this.selectPosition < mLocationList.size()) {
            final int temp = this.selectPosition;
            this.selectPosition = -1;
            notifyItemChanged(temp);
        }
        if (currentSelectPosition >= 0 && currentSelectPosition < mLocationList.size()) {
            this.selectPosition = currentSelectPosition;
            notifyItemChanged(this.selectPosition);
        }
    }

    // ==============================================================
    //
    // getter & setter & interface
    //
    // ==============================================================

    @Override
    public int getItemCount() {
        return mLocationList.size();
    }

    /**
     * Uses the same replace-and-notify steps as refreshSearch, except that a non-empty list makes
     * row 0 selected; selectPosition is set before the insert notice so the first bind already
     * shows the tag. With a null or empty list selectPosition is not touched.
     */
    public void refresh(List<Location> locationList) {
        final int oldItemCount = getItemCount();
        mLocationList.clear();
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        if (locationList != null && !locationList.isEmpty()) {
            mLocationList.addAll(locationList);
            selectPosition = 0;
            notifyItemRangeInserted(0, locationList.size());
        }
    }

    /**
     * Replaces the rows as refresh does but leaves every new row unselected.
     */
    public void refreshSearch(List<Location> locationList) {
        final int oldItemCount = getItemCount();
        mLocationList.clear();
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        if (locationList != null && !locationList.isEmpty()) {
            mLocationList.addAll(locationList);
            selectPosition = -1;
            notifyItemRangeInserted(0, locationList.size());
        }
    }

    public void setOnClickItemListener(final CodedResultListener<Location> listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        final Location location = mLocationList.get(position);
        if (location == null) {
            return;
        }
        holder.locationTV.setText(location.getLocationName());
        holder.addressTV.setText(location.getAddress());
        // 处理选中的逻辑
        final boolean isSelect = selectPosition == position;
        if (isSelect) {
            holder.selectTagIV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space in the row layout, so the text does
            // not shift when the selection moves.
            holder.selectTagIV.setVisibility(View.INVISIBLE);
        }

        holder.view.setOnClickListener(view -> {
            // The selection is updated before the listener runs; the listener is read into a local
            // and skipped when none is set, and it receives the position as its first argument and
            // 0 as its second.
            refreshSelect(position);
            final CodedResultListener<Location> listener = mListener;
            if (listener != null) {
                listener.onResult(position, 0, location);
            }
        });
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_send_location, parent, false);
        return new LocationHolder(view);
    }

    static class LocationHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final TextView locationTV, addressTV;
        private final ImageView selectTagIV;

        LocationHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            locationTV = itemView.findViewById(R.id.tv_location);
            addressTV = itemView.findViewById(R.id.tv_address);
            selectTagIV = itemView.findViewById(R.id.iv_select_tag);
        }

    }

}
