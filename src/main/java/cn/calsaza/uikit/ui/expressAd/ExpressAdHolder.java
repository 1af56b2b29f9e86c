/*
 * Recycler view holder that hosts one ad view in its container and replaces whatever view was
 * shown there before.
 */
package cn.calsaza.uikit.ui.expressAd;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.uikit.databinding.ViewExpressAdBinding;

import ad.TencentAdHelper;

/**
 * 信息流广告 viewholder
 */
public class ExpressAdHolder extends RecyclerView.ViewHolder {
    public final static int TYPE_NONE = -3;

    private final ViewExpressAdBinding binding;

    public ExpressAdHolder(@NonNull ViewExpressAdBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setAdView(View view){
        if(binding == null) {
            return;
        }


        // Binding the view that is already the first child does nothing, so that view is not
        // detached and rendered again.
        if(binding.container.getChildCount()>0 && binding.container.getChildAt(0) == view) {
            return;
        }

        if(binding.container.getChildCount()>0) {
            binding.container.removeAllViews();
        }

        // A view can have only one parent, so it is taken out of any earlier container before
        // addView, which would otherwise throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        TencentAdHelper.renderView(view);
        binding.container.addView(view);
        binding.container.requestLayout();

    }
}
