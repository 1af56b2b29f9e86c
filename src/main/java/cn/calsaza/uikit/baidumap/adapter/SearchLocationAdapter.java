/*
 * Shows Location search results in a RecyclerView, with the location name and address bound into
 * an inflated row layout. refresh replaces the whole list. It first reports the removal of the old
 * rows and then the insertion of the new ones. A click on a row is forwarded to the optional
 * OnLocationClickListener with the position the row was bound at.
 */
package cn.calsaza.uikit.baidumap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.baidumap.R;
import cn.calsaza.uikit.model.Location;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.LocationViewHolder> {

    private final Context mContext;
    /**
     * Backing list owned by the adapter; refresh copies the entries into it instead of keeping the
     * caller's list.
     */
    private final List<Location> mSearchLocationList = new ArrayList<>();

    /**
     * Keeps the application context instead of the one passed in; it is used only to get a
     * LayoutInflater in onCreateViewHolder.
     */
    public SearchLocationAdapter(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return mSearchLocationList.size();
    }

    public void refresh(List<Location> dataList) {
        // The old count must be read before the clear, because getItemCount reads the list size.
        // For example, 5 old rows and 3 new ones give notifyItemRangeRemoved(0, 5) and then
        // notifyItemRangeInserted(0, 3).
        int itemCount = getItemCount();
        mSearchLocationList.clear();
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // A null or empty list leaves the adapter empty after the removal notice.
        if (dataList != null && !dataList.isEmpty()) {
            mSearchLocationList.addAll(dataList);
            notifyItemRangeInserted(0, dataList.size());
        }
    }

    private OnLocationClickListener mOnLocationClickListener;

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        mOnLocationClickListener = onLocationClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        Location object = mSearchLocationList.get(position);
        holder.mLocationPrimaryNameTV.setText(object.getLocationName());
        holder.mAddressTV.setText(object.getAddress());
        // The position captured here is the one at bind time. The listener is checked on each
        // click, so it can be set after rows are bound.
        holder.mView.setOnClickListener(v -> {
            if (mOnLocationClickListener != null) {
                mOnLocationClickListener.onClickItem(v, position);
            }
        });
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_location, parent, false);
        return new LocationViewHolder(view);
    }

    static class LocationViewHolder extends RecyclerView.ViewHolder {

        private final View mView;

        private final TextView mLocationPrimaryNameTV;

        private final TextView mAddressTV;

        LocationViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mLocationPrimaryNameTV = itemView.findViewById(R.id.tv_location_primary_name);
            mAddressTV = itemView.findViewById(R.id.tv_address);
        }

    }

    public interface OnLocationClickListener {

        void onClickItem(View view, int position);

    }

}
