/*
 * Wraps the view binding of an ad row for view type -5; the field is public and non-final, and the
 * grid span lookup leaves this type at one cell.
 */
package cn.calsaza.uikit.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.databinding.ViewRecycleAdHolderBinding;

public class RecycleAdsHolder extends RecyclerView.ViewHolder {

    public static final int TYPE_RECYCLE_ADS = -5;

    public ViewRecycleAdHolderBinding binding;

    public RecycleAdsHolder(@NonNull ViewRecycleAdHolderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
