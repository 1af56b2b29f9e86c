/*
 * Backs a single-choice list of SFCSort options, built in the constructor as three passenger sorts
 * or two driver sorts. selectedPosition marks the chosen row. onBindViewHolder shows the chosen
 * row's primary text and check icon, and every other row's secondary text. A tap (onSortClick) and
 * setSelectedSort both move the selection and ask the RecyclerView to rebind the rows that
 * changed. Labels start from string resources and can be swapped by refreshText; getSelectedText
 * and the listener both report the current label of the chosen sort.
 */
package cn.calsaza.uikit.ui.shunfengche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.client.SFCHomeClientFactory.SFCSort;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.shunfengche.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺风车排序选项列表的适配器
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {

    /**
     * Filled only in the constructor; list order is display order, and positions index into it.
     */
    private final List<SFCSort> sorts = new ArrayList<>();

    private final Context context;

    private OnSortSelectedListener sortListener;

    /**
     * Current labels, shared by binding, getSelectedText and refreshText; each sort maps to one of
     * these three.
     */
    private String newestText, recentText, everydayText;

    /**
     * Index of the chosen row, starting at 0 so the first sort (a newest sort for either role) is
     * selected by default.
     */
    private int selectedPosition = 0;

    /**
     * Holds the row being deselected, used only to notify that row so it rebinds without its check
     * icon.
     */
    private int previousPosition = 0;

    public SortAdapter(Context ctx, boolean isPassenger) {
        context = ctx;
        newestText = ctx.getString(ResourceIds.StringRes.sfc_newest_post);
        recentText = ctx.getString(ResourceIds.StringRes.sfc_recent_start);
        everydayText = ctx.getString(ResourceIds.StringRes.sfc_everyday_start);
        // Passenger order is newest, recent, everyday; driver order is newest, recent, with no
        // everyday option.
        if (isPassenger) {
            sorts.add(SFCSort.SORT_PASSENGER_NEWEST);
            sorts.add(SFCSort.SORT_PASSENGER_RECENT);
            sorts.add(SFCSort.SORT_PASSENGER_EVERYDAY);
        } else {
            sorts.add(SFCSort.SORT_DRIVER_NEWEST);
            sorts.add(SFCSort.SORT_DRIVER_RECENT);
        }
    }

    @Override
    public int getItemCount() {
        return sorts.size();
    }

    @NonNull
    public SFCSort getSelectedSort() {
        // Falls back to SORT_PASSENGER_NEWEST on an empty list; otherwise returns the sort at
        // selectedPosition.
        return sorts.isEmpty() ? SFCSort.SORT_PASSENGER_NEWEST : sorts.get(selectedPosition);
    }

    public String getSelectedText() {
        final SFCSort sort = sorts.isEmpty() ? SFCSort.SORT_PASSENGER_NEWEST : sorts.get(selectedPosition);
        // Both recent sorts share recentText and both newest sorts share newestText; the default
        // branch also returns newestText for any other value.
        switch (sort) {
            case SORT_DRIVER_RECENT:
            case SORT_PASSENGER_RECENT:
                return recentText;
            case SORT_PASSENGER_EVERYDAY:
                return everydayText;
            case SORT_DRIVER_NEWEST:
            case SORT_PASSENGER_NEWEST:
            default:
                return newestText;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        final SFCSort sort = sorts.get(position);
        if (sort == null) return;
        // Both texts get the same label; only their visibility differs between the selected and
        // unselected rows.
        switch (sort) {
            case SORT_PASSENGER_NEWEST:
            case SORT_DRIVER_NEWEST:
                holder.primaryText.setText(newestText);
                holder.secondaryText.setText(newestText);
                break;
            case SORT_PASSENGER_RECENT:
            case SORT_DRIVER_RECENT:
                holder.primaryText.setText(recentText);
                holder.secondaryText.setText(recentText);
                break;
            case SORT_PASSENGER_EVERYDAY:
                holder.primaryText.setText(everydayText);
                holder.secondaryText.setText(everydayText);
                break;
        }
        // The selected row shows the check icon and primary text; every other row hides the icon
        // and shows secondary text.
        if (position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.showPrimary();
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.showSecondary();
        }
        // The lambda captures this bind's position and sort; onSortClick compares that position
        // with selectedPosition.
        holder.itemView.setOnClickListener(view -> onSortClick(position, holder, sort, view));
        // Only the last row hides its divider; for the two driver sorts, position 1 has none.
        if (position == sorts.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(
                        ResourceIds.LayoutRes2.item_sfc_sort,
                        parent,
                        false
                );
        return new SortViewHolder(view);
    }

    public void setSelectedSort(SFCSort sort) {
        // indexOf returns -1 for a sort not in this list, and that becomes selectedPosition, so no
        // row then matches it when bound.
        final int target = sorts.indexOf(sort);
        if (selectedPosition == target)
            return;
        previousPosition = selectedPosition;
        selectedPosition = target;
        // Both the old and new rows are rebound: the old one drops its check icon and the new one
        // gains it.
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    private void onSortClick(int position, SortViewHolder holder, SFCSort sort, View view) {
        // Tapping the already selected row does nothing and does not call the listener.
        if (position == selectedPosition)
            return;
        previousPosition = selectedPosition;
        selectedPosition = holder.getAdapterPosition();
        // Only the old row is rebound; the tapped row is switched to its selected look directly on
        // this holder below.
        notifyItemChanged(previousPosition);
        if (sortListener != null)
            sortListener.onSortSelected(sort, holder.primaryText.getText().toString());
        holder.checkIcon.setVisibility(View.VISIBLE);
        holder.showPrimary();
    }

    public void setSortListener(OnSortSelectedListener sortListener) {
        this.sortListener = sortListener;
    }

    public void refreshText(TextSiteConfigResp config) {
        // A null config keeps the current labels.
        if (config == null) return;
        newestText = config.getTextNewestPost();
        recentText = config.getTextRecentStart();
        everydayText = config.getTextEverydayStart();
        final int items = getItemCount();
        // Every row is rebound so the new labels appear; getSelectedText returns them from now on.
        if (items > 0)
            notifyItemRangeChanged(0, items);
    }

    static final class SortViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        private final ImageView checkIcon;

        private final TextView primaryText, secondaryText, divider;

        SortViewHolder (@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkIcon = itemView.findViewById(ResourceIds.IdRes.sort_check_icon);
            primaryText = itemView.findViewById(ResourceIds.IdRes.sort_primary_text);
            secondaryText = itemView.findViewById(ResourceIds.IdRes.sort_secondary_text);
            divider = itemView.findViewById(ResourceIds.IdRes.sort_divider);
        }

        void showPrimary() {
            primaryText.setVisibility(View.VISIBLE);
            secondaryText.setVisibility(View.GONE);
        }

        void showSecondary() {
            secondaryText.setVisibility(View.VISIBLE);
            primaryText.setVisibility(View.GONE);
        }
    }

    public interface OnSortSelectedListener {
        /**
         * @param sort SFCSort 类型
         * @param text 用户选中的排序
         */
        void onSortSelected(SFCSort sort, String text);
    }
}
