/*
 * Displays a list of FaceItem entries as icon cells and reports taps on them. refresh replaces the
 * whole backing list and tells RecyclerView which ranges were removed and inserted.
 * onBindViewHolder puts each item's drawable on the icon, stores the item name as the icon's tag
 * and sends taps anywhere on the cell to the listener set with setListener, if one is set.
 */
package cn.calsaza.uikit.ui.widget.face;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

public class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.FaceViewHolder> {

    private final Context context;
    private final List<FaceItem> faces = new ArrayList<>();

    private OnFaceClickListener listener;

    FaceAdapter(Context context) {
        // Only the application context is kept, and it is used only to inflate cells.
        this.context = context.getApplicationContext();
    }

    private void onItemClick(FaceItem item, View view) {
        if (null != listener) {
            listener.onFaceClick(item);
        }
    }

    @Override
    public int getItemCount() {
        return faces.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FaceViewHolder viewHolder, int position) {
        final FaceItem item = faces.get(position);
        // A null entry returns without binding, so a reused holder keeps whatever it showed last.
        if (item == null) {
            return;
        }
        viewHolder.iconView.setImageResource(item.getResId());
        viewHolder.iconView.setTag(item.getName());
        // The lambda captures this position's item, so a rebind replaces the earlier click target.
        viewHolder.rootView.setOnClickListener(v -> FaceAdapter.this.onItemClick(item, v));
    }

    @NonNull
    @Override
    public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        final View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_face, parent, false);
        return new FaceViewHolder(view);
    }

    void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    public void refresh(List<FaceItem> items) {
        // The old count is read before clearing so the removal notice covers every old row; for
        // example, 32 old and 20 new items give remove(0, 32) then insert(0, 20).
        int size = getItemCount();
        faces.clear();
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        // A null or empty list leaves the adapter empty after the removal notice.
        if (items == null || items.isEmpty()) {
            return;
        }
        faces.addAll(items);
        notifyItemRangeInserted(0, items.size());
    }

    static class FaceViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final ImageView iconView;

        FaceViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            iconView = itemView.findViewById(AppResources.ViewIds.face_icon);
        }
    }

    interface OnFaceClickListener {
        void onFaceClick(FaceItem item);
    }

}
