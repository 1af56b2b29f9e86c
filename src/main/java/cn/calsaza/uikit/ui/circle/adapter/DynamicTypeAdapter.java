/*
 * Shows a fixed array of titles as a single-choice tab row, in one of three looks chosen at
 * construction: TYPE_DOUBLE and TYPE_TRIPLE inflate a selectable layout with a background and
 * icon, and any other type a plain title with an indicator. selectionMap holds each title's
 * selected flag and selectedIndex the chosen position; selectItem moves the flag and rebinds the
 * old and new rows. A title tap selects its row and reports position and title with code 0. In
 * TYPE_TRIPLE the third row also shows an icon whose tap reports CLICK_SUB_ITEM without changing
 * the selection.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.circle.CircleResources;

import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class DynamicTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListRefreshable<String> {
    /**
     * Result code sent for a tap on the third row's icon in TYPE_TRIPLE mode; title taps send 0.
     */
    public final static int CLICK_SUB_ITEM = 1001;
    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_DOUBLE = 2;
    public final static int TYPE_TRIPLE = 3;

    /**
     * Keyed by title, so duplicate titles share one entry, and getItemCount then reports fewer
     * rows than the titles array holds.
     */
    private final ArrayMap<String, Boolean> selectionMap = new ArrayMap<>();
    /**
     * Starts at 0, so the first title is the selected one after construction.
     */
    private int selectedIndex = 0;
    private final Context context;
    private final String[] items;
    private CodedResultListener<String> itemClickListener;

    private final int adapterType;

    public DynamicTypeAdapter(Context context, int type, String[] titles) {
        this.context = context;
        this.adapterType = type;
        this.items = titles;
        // For titles {A, B, C} the map ends as A=true, B=false, C=false.
        for (int i = 0; i < titles.length; i++) {
            this.selectionMap.put(titles[i], i == selectedIndex);
        }
    }

    private void onTextItemClick(int position, String item, View view) {
        selectItem(position);
        if (null != itemClickListener) {
            itemClickListener.onResult(position, 0, item);
        }
    }

    private void onTripleItemClick(int position, String item, View view) {
        selectItem(position);
        if (null != itemClickListener) {
            itemClickListener.onResult(position, 0, item);
        }
    }
    /**
     * Does not call selectItem, so the highlighted row stays as it was.
     */
    private void onSubItemClick(int position, String item, View view) {
        if (null != itemClickListener) {
            itemClickListener.onResult(position, CLICK_SUB_ITEM, item);
        }
    }

    private void onPlainItemClick(int position, String item, View view) {
        selectItem(position);
        if (null != itemClickListener) {
            itemClickListener.onResult(position, 0, item);
        }
    }

    @Override
    public int getItemCount() {
        // Rows are counted from the map, not from the titles array.
        return this.selectionMap.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String content = items[position];
        // An empty title binds nothing and sets no click listener on the row.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (TYPE_DOUBLE == adapterType) {
            SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.titleView.setText(content);
            // The flag is found by title, so rows with the same title read the same flag.
            if (this.selectionMap.valueAt(this.selectionMap.indexOfKey(content))) {
                viewHolder.showSelected();
            } else {
                viewHolder.showUnselected();
            }
            viewHolder.titleView.setOnClickListener(view -> onTextItemClick(position, content, view));
        } else if (TYPE_TRIPLE == adapterType) {
            SelectableViewHolder viewHolder = (SelectableViewHolder) holder;
            viewHolder.titleView.setText(content);
            // Only the third row shows the icon and gets a 14dp start padding; every other row
            // hides the icon.
            if (position == 2) {
                viewHolder.container.setPaddingRelative(DensityUtil.dpToPx(context, 14), 0, 0, 0);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.showUnselectedIcon();
            } else {
                viewHolder.iconView.setVisibility(View.GONE);
            }
            // The icon image is set again here for every row, hidden or not, so the unselected
            // icon set above only holds while the row is unselected.
            if (this.selectionMap.valueAt(this.selectionMap.indexOfKey(content))) {
                viewHolder.showSelected();
                viewHolder.showSelectedIcon();
            } else {
                viewHolder.showUnselected();
                viewHolder.showUnselectedIcon();
            }
            viewHolder.titleView.setOnClickListener(view -> onTripleItemClick(position, content, view));
            if (position == 2) {
                // Only the third row's icon gets a click listener.
                viewHolder.iconView.setOnClickListener(view -> onSubItemClick(position, content, view));
            }
        } else {
            PlainViewHolder viewHolder = (PlainViewHolder) holder;
            viewHolder.titleView.setText(content);
            if (this.selectionMap.valueAt(this.selectionMap.indexOfKey(content))) {
                viewHolder.showSelectedPlain();
            } else {
                viewHolder.showUnselectedPlain();
            }
            viewHolder.titleView.setOnClickListener(view -> onPlainItemClick(position, content, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (TYPE_DOUBLE == adapterType || TYPE_TRIPLE == adapterType) {
            view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_TYPE_SELECTABLE, parent, false);
            return new SelectableViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(CircleResources.LayoutIds.LAYOUT_TYPE_PLAIN, parent, false);
        return new PlainViewHolder(view);
    }

    /**
     * Clears the old title's flag and sets the new one, notifying both positions so both rows
     * rebind; the early return skips notifying when the row does not change. position must index
     * the titles array.
     */
    public void selectItem(int position) {
        if (selectedIndex == position) {
            return;
        }
        String oldItem = items[selectedIndex];
        selectionMap.put(oldItem, false);
        notifyItemChanged(selectedIndex);
        String newItem = items[position];
        selectionMap.put(newItem, true);
        notifyItemChanged(position);
        this.selectedIndex = position;
    }

    public void setItemClickListener(CodedResultListener<String> listener) {
        itemClickListener = listener;
    }

    @Override
    public void updateExposure(Map<String, Boolean> pool) {

    }

    @Override
    public void refresh(List<String> list) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp siteConfig) {

    }

    /**
     * Its layout must hold title, icon and container views; selected shows white text on
     * SELECTED_BG, unselected black text on UNSELECTED_BG.
     */
    static class SelectableViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ViewGroup container;
        private final ImageView iconView;
        SelectableViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(CircleResources.ViewIds.ITEM_TITLE);
            this.iconView = itemView.findViewById(CircleResources.ViewIds.ITEM_ICON);
            this.container = itemView.findViewById(CircleResources.ViewIds.ITEM_CONTAINER);
        }

        void showSelected() {
            this.titleView.setTextColor(Color.parseColor("#FFFFFFFF"));
            this.container.setBackgroundResource(CircleResources.DrawableIds.SELECTED_BG);
        }

        void showSelectedIcon() {
            this.iconView.setImageResource(CircleResources.DrawableIds.SELECTED_ICON);
        }

        void showUnselected() {
            this.titleView.setTextColor(Color.parseColor("#FF000000"));
            this.container.setBackgroundResource(CircleResources.DrawableIds.UNSELECTED_BG);
        }

        void showUnselectedIcon() {
            this.iconView.setImageResource(CircleResources.DrawableIds.UNSELECTED_ICON);
        }
    }

    /**
     * Selected shows black text with the indicator visible; unselected shows grey text with the
     * indicator gone.
     */
    static class PlainViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final View indicatorView;
        PlainViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(CircleResources.ViewIds.ITEM_TITLE);
            this.indicatorView = itemView.findViewById(CircleResources.ViewIds.ITEM_INDICATOR);
        }

        void showSelectedPlain() {
            this.titleView.setTextColor(Color.parseColor("#FF000000"));
            this.indicatorView.setVisibility(View.VISIBLE);
        }

        void showUnselectedPlain() {
            this.titleView.setTextColor(Color.parseColor("#FFB3B3B3"));
            this.indicatorView.setVisibility(View.GONE);
        }
    }
}
