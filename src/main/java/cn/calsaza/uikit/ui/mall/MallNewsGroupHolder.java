/*
 * Holds the generated data binding for one mall news group row so an adapter can reach its views.
 */
package cn.calsaza.uikit.ui.mall;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.ui.mall.databinding.RecyclerItemMallNewsGroupBinding;

public class MallNewsGroupHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed view-type value for rows bound through this holder.
     */
    public static final int ITEM_TYPE = -11;

    public final RecyclerItemMallNewsGroupBinding binding;

    public MallNewsGroupHolder(@NonNull RecyclerItemMallNewsGroupBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
