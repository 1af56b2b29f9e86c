/*
 * Lists strings such as letter headings in a RecyclerView and reports taps through its own
 * OnItemClickListener. Rows keep the layout's padding, except that the first row gets a 20dp top
 * padding and the last row a 20dp bottom padding, which gives the list space at both ends. Each
 * holder captures its layout padding once when it is created, and binding restores that padding,
 * because recycled holders move between end and middle positions.
 */
package cn.calsaza.uikit.ui.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.AlphabetViewHolder> {

    private final List<String> items = new ArrayList<>();
    private final Context context;
    private OnItemClickListener listener;

    public AlphabetAdapter (Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount () {
        return items.size();
    }

    @Override
    public void onBindViewHolder (@NonNull AlphabetViewHolder holder, int position) {
        // Padding is set in every branch because a recycled holder may still carry end padding
        // from its previous position. With a single item, the position 0 branch wins, so only the
        // top gets 20dp.
        if (position == 0) {
            holder.title.setPaddingRelative(
                    holder.title.getPaddingStart(),
                    DensityUtil.dpToPx(context, 20.f),
                    holder.title.getPaddingEnd(),
                    holder.defaultPaddingBottom
            );
        } else if (position == items.size() - 1) {
            holder.title.setPaddingRelative(
                    holder.title.getPaddingStart(),
                    holder.defaultPaddingTop,
                    holder.title.getPaddingEnd(),
                    DensityUtil.dpToPx(context, 20.f)
            );
        } else {
            holder.title.setPaddingRelative(
                    holder.title.getPaddingStart(),
                    holder.defaultPaddingTop,
                    holder.title.getPaddingEnd(),
                    holder.defaultPaddingBottom
            );
        }

        String data = items.get(position);
        holder.title.setText(data);

        // The handler captures the position and string from this bind.
        holder.root.setOnClickListener(view -> onItemClick(position, data, view));
    }

    @NonNull
    @Override
    public AlphabetViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemAlphabet, parent, false);
        return new AlphabetViewHolder(root);
    }

    private void onItemClick (int index, String word, View view) {
        if (listener == null) return;
        // The listener gets the bound position and the string shown in that row; without a
        // listener, taps do nothing.
        listener.onItemClick(index, word);
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        this.listener = listener;
    }

    public void refresh (List<String> data) {
        // Replaces all rows: removal is notified for the old count, then insertion for the new
        // count. Entries keep the caller's order. Null or empty input leaves the list empty.
        int size = getItemCount();
        if (!items.isEmpty()) items.clear();
        if (size > 0) notifyItemRangeRemoved(0, size);

        if (data == null || data.isEmpty()) return;
        items.addAll(data);
        notifyItemRangeInserted(0, data.size());
    }

    /*-------------------------------------------------*/

    public interface OnItemClickListener {
        /**
         * Receives the position the row had when bound and the string shown in that row.
         */
        void onItemClick (int index, String word);
    }

    static class AlphabetViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final View root;
        private final int defaultPaddingTop;
        private final int defaultPaddingBottom;

        AlphabetViewHolder (View itemView) {
            super(itemView);

            root = itemView;
            title = itemView.findViewById(AppResources.ViewIds.tvAlphabet);
            // These are read in the constructor, before any bind changes the padding, so they keep
            // the layout's own values.
            defaultPaddingTop = title.getPaddingTop();
            defaultPaddingBottom = title.getPaddingBottom();
        }
    }
}
