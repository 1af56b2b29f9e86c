/*
 * Holds the row view for the load-more item type and exposes the negative view-type constant that
 * adapters switch on.
 */
package cn.calsaza.uikit.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListLoadMoreHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_LOAD_MORE = -7;

    private final View view;

    public ListLoadMoreHolder(@NonNull View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
