/*
 * Displays a plain list of strings, one text row each, with no click handling. refresh is the only
 * way to change the contents. It replaces everything and reports the change as a removal of the
 * old range followed by an insertion of the new one.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import java.util.ArrayList;
import java.util.List;

public class CompanyTemptationsAdapter extends RecyclerView.Adapter<CompanyTemptationsAdapter.TemptationViewHolder> {
    private final Context context;
    private final List<String> items = new ArrayList<>();

    public CompanyTemptationsAdapter(Context context) {
        // Keeps the application context rather than the one passed in, so the adapter holds no
        // reference to the caller's activity.
        this.context = context.getApplicationContext();
    }

    public void refresh(List<String> items) {
        // The count is taken before the clear so the removal event covers the old rows. Null or
        // empty input stops after that removal, which leaves zero rows; otherwise the new rows are
        // inserted from position 0.
        int oldSize = getItemCount();
        this.items.clear();
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        notifyItemRangeInserted(0, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TemptationViewHolder holder, int position) {
        String item = items.get(position);
        holder.textView.setText(item);
    }

    @NonNull
    @Override
    public TemptationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_company_temptation, parent, false);
        return new TemptationViewHolder(itemView);
    }

    static class TemptationViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        TemptationViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(AppResources.ViewIds.tv_temptation);
        }
    }
}
