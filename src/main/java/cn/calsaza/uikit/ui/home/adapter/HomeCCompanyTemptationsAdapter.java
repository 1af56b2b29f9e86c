/*
 * A plain list of text rows, one string per row, with no placeholder row when the list is empty.
 * refresh replaces the whole list and reports the removal and the insertion separately.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import res.AppResources;

public class HomeCCompanyTemptationsAdapter extends RecyclerView.Adapter<HomeCCompanyTemptationsAdapter.CompanyTemptationsHolder> {
    private final List<String> items = new ArrayList<>();
    private final Context context;

    /**
     * Package-private, so only classes in this package can create it.
     */
    HomeCCompanyTemptationsAdapter(Context context) {
        // Keeps the application context, so rows are inflated with it rather than with the
        // caller's context.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final CompanyTemptationsHolder holder, int position) {
        String item = items.get(position);
        holder.textView.setText(item);
    }

    @NonNull
    @Override
    public CompanyTemptationsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.itemHomeCCompanyTemptation, parent, false);
        return new CompanyTemptationsHolder(view);
    }

    /**
     * The old rows are reported as removed first. The new strings are then inserted from position
     * 0; null or empty input leaves the list empty.
     */
    public void refresh(List<String> strings) {
        int clearItemCount = getItemCount();
        items.clear();

        if (clearItemCount > 0) {
            notifyItemRangeRemoved(0, clearItemCount);
        }

        if (null != strings && !strings.isEmpty()) {
            items.addAll(strings);
            notifyItemRangeInserted(0, strings.size());
        }
    }

    static class CompanyTemptationsHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        CompanyTemptationsHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(AppResources.ViewIds.temptationText);
        }
    }
}
