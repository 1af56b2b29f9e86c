/*
 * Holds the search-empty row for view type -8, reading the same text view id as NoDataHolder;
 * bindViewHolder sets the empty-tip text, and the grid span lookup leaves it one cell wide.
 */
package cn.calsaza.uikit.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

public class SearchNoDataHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_SEARCH_NO_DATA = -8;

    public final View view;
    public final TextView textView;

    public SearchNoDataHolder(@NonNull View itemView) {
        super(itemView);
        this.view = itemView;
        textView = view.findViewById(AppResources.ViewIds.noDataText);
    }
}
