/*
 * Shows location search results as a RecyclerView list, one row per Location with its name and
 * address, and reports row taps by index to an OnLocationClickListener. Callers pass in a whole
 * new result list through refresh, which swaps the adapter's own copy and posts range
 * notifications. Binding then reads rows from that copy by position.
 */
package cn.calsaza.uikit.googlemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.googlemap.R;
import cn.calsaza.uikit.model.Location;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.LocationViewHolder> {

    // ==============================================================
    //
    // private field
    //
    // ==============================================================

    private final List<Location> mSearchLocationList = new ArrayList<>();
    private final Context mContext;

    private OnLocationClickListener mOnLocationClickListener;

    // ==============================================================
    //
    // override & getter & setter & interface
    //
    // ==============================================================

    public SearchLocationAdapter(Context context) {
        // Only the application context is kept; onCreateViewHolder uses it to build the
        // LayoutInflater for each row.
        mContext = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return mSearchLocationList.size();
    }

    /**
     * Clears first and reports the removal of every old row, then copies the new rows and reports
     * them as inserted from index 0. With 3 old rows and 5 new ones, rows 0 to 2 are removed and
     * rows 0 to 4 are inserted; a null or empty list leaves the adapter empty.
     */
    public void refresh(List<Location> searchLocationList) {
        final int oldItemCount = getItemCount();
        mSearchLocationList.clear();
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        if (searchLocationList != null && !searchLocationList.isEmpty()) {
            mSearchLocationList.addAll(searchLocationList);
            notifyItemRangeInserted(0, searchLocationList.size());
        }
    }

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        mOnLocationClickListener = onLocationClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        final Location location = mSearchLocationList.get(position);
        holder.mLocationPrimaryNameTV.setText(location.getLocationName());
        holder.mAddressTV.setText(location.getAddress());
        // The index given to the listener is the position at bind time, which the caller can match
        // against the list it passed to refresh.
        holder.mView.setOnClickListener(view -> mOnLocationClickListener.onClickItem(view, position));
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_location, parent, false);
        return new LocationViewHolder(view);
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {

        private final TextView mLocationPrimaryNameTV, mAddressTV;
        private final View mView;

        LocationViewHolder(@NonNull View view) {
            super(view);
            mView = view;
            mLocationPrimaryNameTV = view.findViewById(R.id.tv_location_primary_name);
            mAddressTV = view.findViewById(R.id.tv_address);
        }
    }

    public interface OnLocationClickListener {
        void onClickItem(View view, int index);
    }

}
