/*
 * Holds the empty-list row for view type -1; its text view is looked up once here, and
 * bindViewHolder writes the caller's empty-tip text into it.
 */
package cn.calsaza.uikit.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

public class NoDataHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_NO_DATA = -1;

    public final View view;
    public final TextView textView;

    public NoDataHolder(@NonNull View itemView) {
        super(itemView);
        this.view = itemView;
        textView = view.findViewById(AppResources.ViewIds.noDataText);
    }
}
