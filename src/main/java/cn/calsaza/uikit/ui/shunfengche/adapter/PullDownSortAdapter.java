/*
 * Shows a drop-down list of sort choices for a ride list and tracks which one is chosen. The
 * constructor fixes the choices: three for passenger mode and two for driver mode. It loads their
 * labels from string resources, and refreshText can later swap in server-supplied labels. The
 * selected index is shared by binding, clicks and setSelectedSort. Binding styles the selected row
 * with a check icon, a resource color and bold text, while clicks and setSelectedSort move the
 * index and rebind the rows that change. Clicks are reported to an optional OnSortSelectedListener
 * with the chosen sort and its current label.
 */
package cn.calsaza.uikit.ui.shunfengche.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.client.SFCHomeClientFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.shunfengche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单（排序菜单）
 */
public class PullDownSortAdapter extends RecyclerView.Adapter<PullDownSortAdapter.SortViewHolder> {

    private final List<SFCHomeClientFactory.SFCSort> sortList = new ArrayList<>();
    private final Context context;
    /**
     * Index into sortList of the highlighted row. It starts at the first entry, which is the
     * newest sort in both modes.
     */
    private int selectedPosition = 0;
    /**
     * Row that was selected before the last change, kept so it can be rebound without its
     * highlight.
     */
    private int previousPosition = 0;

    private OnSortSelectedListener listener;
    /**
     * 最新发布的文字
     */
    private String newestText;
    /**
     * 近期出行的文字
     */
    private String recentText;
    /**
     * 经常出行的文字
     */
    private String everydayText;

    /**
     * isPassenger decides the list: passenger mode gets newest, recent and everyday, and driver
     * mode gets newest and recent, so the everyday label never shows in driver mode.
     */
    public PullDownSortAdapter(Context context, boolean isPassenger) {
        this.context = context;
        newestText = context.getString(R.string.sfc_sorter_label_newest);
        recentText = context.getString(R.string.sfc_sorter_label_recent);
        everydayText = context.getString(R.string.sfc_sorter_label_everyday);
        if (isPassenger) {
            sortList.add(SFCHomeClientFactory.SFCSort.SORT_PASSENGER_NEWEST);
            sortList.add(SFCHomeClientFactory.SFCSort.SORT_PASSENGER_RECENT);
            sortList.add(SFCHomeClientFactory.SFCSort.SORT_PASSENGER_EVERYDAY);
        } else {
            sortList.add(SFCHomeClientFactory.SFCSort.SORT_DRIVER_NEWEST);
            sortList.add(SFCHomeClientFactory.SFCSort.SORT_DRIVER_RECENT);
        }
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }

    public String getSortText() {
        // Maps the selected sort to its label. Passenger and driver variants of the same sort
        // share one text, and anything unmatched, including an empty list, falls back to the
        // newest text.
        final SFCHomeClientFactory.SFCSort sort = sortList.isEmpty() ? SFCHomeClientFactory.SFCSort.SORT_PASSENGER_NEWEST : sortList.get(selectedPosition);
        switch (sort) {
            case SORT_PASSENGER_RECENT:
            case SORT_DRIVER_RECENT:
                return recentText;
            case SORT_PASSENGER_EVERYDAY:
                return everydayText;
            case SORT_PASSENGER_NEWEST:
            case SORT_DRIVER_NEWEST:
            default:
                return newestText;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        final SFCHomeClientFactory.SFCSort sort = sortList.get(position);
        if (sort == null) {
            return;
        }
        // Reads the current label fields, so a rebind after refreshText shows the new wording.
        switch (sort) {
            case SORT_PASSENGER_NEWEST:
            case SORT_DRIVER_NEWEST:
                holder.labelView.setText(newestText);
                break;
            case SORT_PASSENGER_RECENT:
            case SORT_DRIVER_RECENT:
                holder.labelView.setText(recentText);
                break;
            case SORT_PASSENGER_EVERYDAY:
                holder.labelView.setText(everydayText);
                break;
        }

        // Both branches set the icon, color and typeface, so a recycled holder never keeps the
        // previous row's highlight.
        if (position == selectedPosition) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.labelView.setTextColor(ImageUtils.getColorById(context, R.color.sfc_sort_selected_text));
            holder.labelView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.iconView.setVisibility(View.GONE);
            // Unselected rows use a fixed hex color rather than a color resource.
            holder.labelView.setTextColor(Color.parseColor("#FF43444D"));
            holder.labelView.setTypeface(Typeface.DEFAULT);
        }

        // The lambda captures the bind-time position and sort, and passes the holder on so the
        // click can restyle that row directly.
        holder.root.setOnClickListener(view -> onSortClicked(position, holder, sort, view));
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_pull_down_sort, parent, false);
        return new SortViewHolder(view);
    }

    public void setSelectedSort(SFCHomeClientFactory.SFCSort sort) {
        // A sort that is not in this mode's list gives -1 and is ignored, leaving the selection
        // unchanged.
        final int position = sortList.indexOf(sort);
        if (position >= 0) {
            previousPosition = selectedPosition;
            selectedPosition = position;
            // Rebinding the old row removes its check icon and bold text, and rebinding the new
            // row adds them.
            notifyItemChanged(previousPosition);
            notifyItemChanged(position);
        }
    }

    private void onSortClicked(int position, SortViewHolder holder, SFCHomeClientFactory.SFCSort sort, View view) {
        // Clicking the row that is already selected does nothing and does not call the listener.
        if (position == this.selectedPosition) {
            return;
        }

        previousPosition = selectedPosition;
        // Uses the holder's current adapter position rather than the captured position.
        selectedPosition = holder.getAdapterPosition();
        // Only the old row is rebound; the clicked row is restyled by hand below.
        notifyItemChanged(previousPosition);

        if (listener != null) {
            // The label passed on is the text the row shows now, so it follows any refreshText
            // wording.
            listener.onSortSelected(sort, holder.labelView.getText().toString());
        }

        holder.iconView.setVisibility(View.VISIBLE);
        holder.labelView.setTextColor(ImageUtils.getColorById(context, R.color.sfc_sort_selected_text));
        holder.labelView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null response keeps the current labels. Otherwise all three labels are replaced and every
     * row is rebound to show them.
     */
    public void refreshText(TextSiteConfigResp resp) {
        if (resp == null) {
            return;
        }
        newestText = resp.getTextNewestPost();
        recentText = resp.getTextRecentStart();
        everydayText = resp.getTextEverydayStart();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    public interface OnSortSelectedListener {
        void onSortSelected(SFCHomeClientFactory.SFCSort sort, String sortText);
    }


    /**
     * Holds the row root for click handling, the check icon shown only on the selected row, and
     * the label text.
     */
    static class SortViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final ImageView iconView;
        private final TextView labelView;

        SortViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            iconView = itemView.findViewById(R.id.iv_sort_checked);
            labelView = itemView.findViewById(R.id.tv_sort_name);
        }
    }
}
