/*
 * Holds the loading row for view type -2, caching its LoadingView so
 * NoMoreRecyclerAdapter.bindViewHolder can refresh its text from the cached site configuration on
 * each bind.
 */
package cn.calsaza.uikit.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.ui.widget.LoadingView;

import res.AppResources;

public class LoadingHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_LOADING = -2;

    public final LoadingView loadingView;

    public LoadingHolder(@NonNull View itemView) {
        super(itemView);
        loadingView = itemView.findViewById(AppResources.ViewIds.loadingView);
    }
}
