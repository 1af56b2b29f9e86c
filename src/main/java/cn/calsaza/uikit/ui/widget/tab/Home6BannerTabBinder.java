/*
 * Supplies one tab style: createBinding inflates the tab layout without a parent, and bind
 * restyles an already inflated view by giving its button the home6BannerTab drawable and checking
 * it when selected.
 */
package cn.calsaza.uikit.ui.widget.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import res.AppResources;
import cn.calsaza.uikit.databinding.ViewTabHome6BannerBinding;

public class Home6BannerTabBinder extends TabBinder<ViewTabHome6BannerBinding> {

    @Override
    public void bind(@NonNull View view, boolean isSelected) {
        // Binds the given view afresh on each call instead of caching a binding.
        ViewTabHome6BannerBinding binding = ViewTabHome6BannerBinding.bind(view);
        binding.tabButton.setButtonDrawable(AppResources.DrawableRes2.home6BannerTab);
        binding.tabButton.setChecked(isSelected);
    }

    @Override
    public ViewTabHome6BannerBinding createBinding(@NonNull Context parent) {
        return ViewTabHome6BannerBinding.inflate(LayoutInflater.from(parent));
    }
}
