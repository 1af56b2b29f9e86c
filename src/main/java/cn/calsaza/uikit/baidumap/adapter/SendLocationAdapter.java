/*
 * Lists Locations in a RecyclerView with a single-choice mark. The row whose index equals
 * selectPosition shows its select tag image, and every other row hides it. Clicking a row moves
 * the mark through refreshSelect, which rebinds only the old and new rows. It then reports the
 * row's position and Location to the optional CodedResultListener with code 0. refresh replaces
 * the data and marks the first new row, while refreshSearch replaces it with nothing marked.
 */
package cn.calsaza.uikit.baidumap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.baidumap.R;
import cn.calsaza.uikit.model.Location;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class SendLocationAdapter extends RecyclerView.Adapter<SendLocationAdapter.LocationHolder> {

    private final Context mContext;

    private final List<Location> mLocationList = new ArrayList<>();

    public SendLocationAdapter(Context context) {
        this.mContext = context.getApplicationContext();
    }

    private CodedResultListener<Location> mListener;

    /**
     * Index of the marked row, or -1 for none. refreshSelect sets it only to an in-range index,
     * while refresh and refreshSearch set it to 0 or -1.
     */
    private int selectPosition = -1;

    /**
     * Moves the mark to position and notifies only the affected rows. For example, moving from 2
     * to 5 clears selectPosition and calls notifyItemChanged(2), then sets 5 and calls
     * notifyItemChanged(5). Clicking the marked row again returns early, and an out-of-range
     * position only clears the old mark.
     */
    private void refreshSelect(int position) {
        if (selectPosition == position) return;

        if (selectPosition >= 0 && selectPosition < mLocationList.size()) {
            int oldPosition = selectPosition;
            // Cleared first so that, when the new position is out of range, no row stays marked.
            selectPosition = -1;
            notifyItemChanged(oldPosition);
        }

        if (position >= 0 && position < mLocationList.size()) {
            selectPosition = position;
            notifyItemChanged(selectPosition);
        }

    }

    @Override
    public int getItemCount() {
        return mLocationList.size();
    }

    public void refresh(List<Location> dataList) {
        // When dataList is null or empty, selectPosition keeps its previous value even though no
        // rows remain.
        int itemCount = getItemCount();
        mLocationList.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        if (dataList != null && !dataList.isEmpty()) {
            mLocationList.addAll(dataList);
            selectPosition = 0;
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    /**
     * Same replacement as refresh, but with selectPosition at -1, so no select tag shows until a
     * row is clicked.
     */
    public void refreshSearch(List<Location> dataList) {
        int itemCount = getItemCount();
        mLocationList.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        if (dataList != null && !dataList.isEmpty()) {
            mLocationList.addAll(dataList);
            selectPosition = -1;
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    public void setOnClickItemListener(CodedResultListener<Location> listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        Location object = mLocationList.get(position);
        // A null entry returns before any binding, so the recycled row keeps its previous texts,
        // tag and click listener.
        if (object == null) return;
        holder.locationTV.setText(object.getLocationName());
        holder.addressTV.setText(object.getAddress());

        boolean showSelect = selectPosition == position;
        // INVISIBLE keeps the tag's space in the layout, unlike GONE, so the row contents do not
        // shift when the mark moves.
        if (showSelect) {
            holder.selectTagIV.setVisibility(View.VISIBLE);
        } else {
            holder.selectTagIV.setVisibility(View.INVISIBLE);
        }

        // The mark moves before the listener runs, and the code passed is always 0.
        holder.view.setOnClickListener(v -> {
            refreshSelect(position);
            if (mListener != null) {
                mListener.onResult(position, 0, object);
            }
        });

    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_send_location, parent, false);
        return new LocationHolder(view);
    }

    static class LocationHolder extends RecyclerView.ViewHolder {

        private final View view;

        private final TextView locationTV;

        private final TextView addressTV;

        private final ImageView selectTagIV;

        LocationHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            locationTV = itemView.findViewById(R.id.tv_location);
            addressTV = itemView.findViewById(R.id.tv_address);
            selectTagIV = itemView.findViewById(R.id.iv_select_tag);
        }

    }

}
