/*
 * Shows a grid or list of function entries, where one style number given at construction picks
 * both the row layout and the icon size for all rows. Rows can be appended singly or in batches,
 * or the whole list replaced through refresh, and each change sends the matching insert or remove
 * notice. updateName renames one entry and sends a Bundle payload, so the payload bind path
 * updates only the name text and skips reloading the icon. Taps are debounced and hand the whole
 * FuncResp to the listener.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.FuncResp;
import res.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncViewHolder> {
    /**
     * Shared by addItem, addItems, refresh and updateName; positions passed to notify calls are
     * indexes into this list.
     */
    private final List<FuncResp> items = new ArrayList<>();

    private final Context context;
    /**
     * Style number applied to every row; it selects one of sixteen numbered layouts or the default
     * layout, plus the icon size.
     */
    private final int viewType;
    /**
     * Receives the position, a code of 0 and the tapped FuncResp itself.
     */
    private CodedResultListener<Object> onClickItemListener;

    /**
     * Bundle key linking updateName to the payload bind.
     */
    private final String nameRefreshKey = "refreshFunName";

    public FuncAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    private void onItemClick(FuncViewHolder viewHolder, int position, FuncResp entity, View v) {
        // Repeat taps on the same root view inside the debounce window are ignored.
        if (CommonUtil.isFastDoubleClick(viewHolder.rootView)) {
            return;
        }

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, entity);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends at the end and notifies that single position; e.g. with 3 items the new one is
     * inserted at index 3.
     */
    public void addItem(FuncResp item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<FuncResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        this.items.addAll(items);
        // Insert start is the new size minus the batch size; e.g. 3 existing plus 2 new notifies
        // insert(3,2).
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull FuncViewHolder viewHolder, int position) {
        FuncResp entity = items.get(position);
        if (entity == null) {
            return;
        }

        // 图标尺寸随样式而定
        int imgWidth = 36, imgHeight = 53;
        // Icon size per style: 0, 2, 3 give 49x49; 1, 5, 9 to 14 and 16 give 50x50; 4 gives 40x40;
        // 6 gives 38x38; 7 gives 53x53; 8 and 15 give 36x36.
        switch (viewType) {
            case 0:
            case 2:
            case 3:
                imgWidth = 49;
                imgHeight = 49;
                break;
            case 1:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
                imgWidth = 50;
                imgHeight = 50;
                break;
            case 4:
                imgWidth = 40;
                imgHeight = 40;
                break;
            case 6:
                imgWidth = 38;
                imgHeight = 38;
                break;
            case 7:
                imgWidth = 53;
                imgHeight = 53;
                break;
            case 8:
            case 15:
                imgWidth = 36;
                imgHeight = 36;
                break;
            // Any other style requests a 0x0 size.
            default:
                imgWidth = 0;
                imgHeight = 0;
                break;
        }

        // The remote icon is always requested first, with no corner rounding.
        ImageLoader.loadStringSizedScaled(context, entity.getIconUrl(), imgWidth, imgHeight, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, R.drawable.placeholder_func_icon, viewHolder.iconView);

        // An empty or null name falls back to the title.
        String name = TextUtils.isEmpty(entity.getName()) ? entity.getTitle() : entity.getName();
        viewHolder.nameView.setText(name);
        // A non-null local drawable is loaded afterwards at 40x40 into the same ImageView,
        // replacing the remote icon.
        if (entity.getIconDrawable() != null) {
            ImageLoader.loadDrawableSized(context, entity.getIconDrawable(), 40, 40, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, R.drawable.placeholder_func_icon, viewHolder.iconView);
        }

        // The position and entity captured here are what onItemClick reports.
        viewHolder.rootView.setOnClickListener(v -> onItemClick(viewHolder, position, entity, v));
    }

    @Override
    public void onBindViewHolder(@NonNull FuncViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it is expected to be the Bundle built by
            // updateName.
            Bundle payload = (Bundle) payloads.get(0);
            for (String key : payload.keySet()) {
                // Only the name text changes; the icon and the click listener stay as last bound.
                if (nameRefreshKey.equals(key)) {
                    holder.nameView.setText(payload.getString(nameRefreshKey));
                }
            }
        }
    }

    @NonNull
    @Override
    public FuncViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view;
        // The layout comes from the adapter's viewType field rather than the method argument;
        // styles 1 to 16 map to their numbered layouts.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_1, viewGroup, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_2, viewGroup, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_3, viewGroup, false);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_4, viewGroup, false);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_5, viewGroup, false);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_6, viewGroup, false);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_7, viewGroup, false);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_8, viewGroup, false);
                break;
            case 9:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_9, viewGroup, false);
                break;
            case 10:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_10, viewGroup, false);
                break;
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_11, viewGroup, false);
                break;
            case 12:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_12, viewGroup, false);
                break;
            case 13:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_13, viewGroup, false);
                break;
            case 14:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_14, viewGroup, false);
                break;
            case 15:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_15, viewGroup, false);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_type_16, viewGroup, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_func_default, viewGroup, false);
                break;
        }
        return new FuncViewHolder(view);
    }

    /**
     * items.get throws for a position outside the list; a null entry is left untouched.
     */
    public void updateName(int position, String name) {
        FuncResp entity = items.get(position);
        if (entity == null) {
            return;
        }
        // The new name is stored on the entity so a later full rebind shows it as well.
        entity.setName(name);
        Bundle bundle = new Bundle();
        bundle.putString(nameRefreshKey, name);
        // Passing the Bundle as payload routes the update to the three-argument onBindViewHolder.
        notifyItemChanged(position, bundle);
    }

    /**
     * 刷新
     */
    public void refresh(List<FuncResp> items) {
        // The old count is taken before clearing so the removal covers every old row; addItems
        // then inserts the new ones from index 0.
        int itemCount = getItemCount();
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // A null or empty list leaves the adapter empty.
        addItems(items);
    }

    public void setOnClickItemListener(CodedResultListener<Object> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Caches the name and icon views once per inflated row.
     */
    static class FuncViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        private final TextView nameView;

        private final ImageView iconView;

        FuncViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameView = itemView.findViewById(R.id.tv_func_name);
            this.iconView = itemView.findViewById(R.id.iv_func_icon);
        }
    }
}
