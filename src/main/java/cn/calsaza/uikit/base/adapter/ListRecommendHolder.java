/*
 * Holds a recommendation row for view type -9, looking up its text view once at construction so
 * binding code can reuse it.
 */
package cn.calsaza.uikit.base.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

public class ListRecommendHolder extends RecyclerView.ViewHolder {

    /**
     * The grid span lookup in NoMoreRecyclerAdapter gives this type the full span count.
     */
    public static final int TYPE_RECOMMEND = -9;

    public final View view;
    public final TextView textView;

    public ListRecommendHolder(@NonNull View itemView) {
        super(itemView);
        this.view = itemView;
        textView = view.findViewById(AppResources.ViewIds.recommendText);
    }
}
