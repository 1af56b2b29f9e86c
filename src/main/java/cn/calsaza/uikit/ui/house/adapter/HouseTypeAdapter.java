/*
 * Lists FuncResp entries by name in a RecyclerView and hands the tapped entry, with its position,
 * to a CodedResultListener. refresh replaces the list as a whole, and each tap must pass a
 * fast-double-click check before it is reported.
 */
package cn.calsaza.uikit.ui.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.ui.house.HouseResource;

import java.util.ArrayList;
import java.util.List;

import callback2.CodedResultListener;

public class HouseTypeAdapter extends RecyclerView.Adapter<HouseTypeAdapter.TypeViewHolder> {
    private final List<FuncResp> items = new ArrayList<>();
    private final Context context;
    /**
     * Receives the position, code 0 and the whole FuncResp on a tap; while it is null, taps are
     * ignored.
     */
    private CodedResultListener<FuncResp> listener;

    public HouseTypeAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        final FuncResp item = items.get(position);
        if (item == null) return;
        
        holder.nameText.setText(item.getName());
        // The position is captured at bind time and passed unchanged to the listener.
        holder.rootView.setOnClickListener(view -> onItemClick(holder, position, item, view));
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.item_house_type, parent, false);
        return new TypeViewHolder(rootView);
    }

    public void refresh(List<FuncResp> types) {
        // Removal of the old count is announced before the new items are inserted. For example, 4
        // old and 1 new give remove(0, 4) then insert(0, 1).
        final int changeCount = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (changeCount > 0) notifyItemRangeRemoved(0, changeCount);
        if (types != null && !types.isEmpty()) {
            items.addAll(types);
            notifyItemRangeInserted(0, types.size());
        }
    }
    
    public void setOnClickItemListener(CodedResultListener<FuncResp> listener) {
        this.listener = listener;
    }
    
    private void onItemClick(TypeViewHolder holder, int position, FuncResp item, View view) {
        // Rapid taps rejected by the check return before the listener is consulted.
        if (CommonUtil.isFastDoubleClick(holder.rootView)) return;
        if (listener != null) listener.onResult(position, 0, item);
    }

    /**
     * Holds the row root, which takes clicks, and the name label.
     */
    static class TypeViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView nameText;

        TypeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(HouseResource.IdRes.house_type_name);
        }
    }
}
