/*
 * Tab style that inflates the ViewTabHomeAdvBinding layout and, on bind, gives its button the
 * homeAdvTab drawable and marks it checked only for the selected tab.
 */
package cn.calsaza.uikit.ui.widget.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import res.AppResources;
import cn.calsaza.uikit.databinding.ViewTabHomeAdvBinding;

public class HomeAdvTabBinder extends TabBinder<ViewTabHomeAdvBinding> {

    @Override
    public void bind(@NonNull View view, boolean isSelected) {
        // The view must contain this layout's tabButton, or binding it fails.
        ViewTabHomeAdvBinding binding = ViewTabHomeAdvBinding.bind(view);
        binding.tabButton.setButtonDrawable(AppResources.DrawableRes2.homeAdvTab);
        binding.tabButton.setChecked(isSelected);
    }

    @Override
    public ViewTabHomeAdvBinding createBinding(@NonNull Context parent) {
        return ViewTabHomeAdvBinding.inflate(LayoutInflater.from(parent));
    }
}
