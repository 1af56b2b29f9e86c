/*
 * Binds a list of searched locations, each shown with its name and address, into RecyclerView
 * rows. refresh replaces the whole list, and a row click reports that row's position to the
 * registered listener. The adapter keeps the application context, which is used for inflating
 * rows.
 */
package cn.calsaza.uikit.amap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.amap.R;
import cn.calsaza.uikit.model.Location;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.LocationViewHolder> {

    private final Context mContext;
    private final List<Location> mSearchLocationList = new ArrayList<>();
    private OnLocationClickListener mOnLocationClickListener;

    public SearchLocationAdapter(Context context) {
        // Only the application context is kept, so the adapter holds no reference to an Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return mSearchLocationList.size();
    }

    public void refresh(List<Location> dataList) {
        // The old count is taken before clearing, so the removal notice covers exactly the rows
        // previously shown. A null or empty list just leaves the adapter empty.
        int previousDataCount = getItemCount();
        mSearchLocationList.clear();
        if (previousDataCount > 0) {
            notifyItemRangeRemoved(0, previousDataCount);
        }
        if (dataList != null && !dataList.isEmpty()) {
            mSearchLocationList.addAll(dataList);
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        this.mOnLocationClickListener = onLocationClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        final Location location = mSearchLocationList.get(position);
        holder.mLocationPrimaryNameTV.setText(location.getLocationName());
        holder.mAddressTV.setText(location.getAddress());
        // The listener is called without a null check, so it must be set before rows can be
        // clicked. The position is the one captured at bind time.
        holder.mView.setOnClickListener(view -> {
            mOnLocationClickListener.onClickItem(view, position);
        });
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.recycler_item_location, parent, false);
        return new LocationViewHolder(view);
    }

    /**
     * Looks up the name and address views once per row view, so binding only sets text.
     */
    static class LocationViewHolder extends RecyclerView.ViewHolder {

        private final TextView mLocationPrimaryNameTV;
        private final TextView mAddressTV;
        private final View mView;

        LocationViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mLocationPrimaryNameTV = itemView.findViewById(R.id.tv_location_primary_name);
            mAddressTV = itemView.findViewById(R.id.tv_address);
        }
    }

    public interface OnLocationClickListener {
        void onClickItem(View view, int position);
    }
}
