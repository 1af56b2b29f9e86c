/*
 * Tab binder for the home advertising tab: createBinding inflates the tab view, and bind reads
 * that view back through its binding class to set the indicator drawable and check the button when
 * the tab is selected.
 */
package cn.calsaza.uikit.ui.travel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.calsaza.uikit.databinding.ViewTabHomeAdvBinding;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.widget.tab.TabBinder;

/**
 * 首页广告tab
 */
public class TravelHomeAdvTab extends TabBinder<ViewTabHomeAdvBinding> {

    @Override
    public void bind(@NonNull View itemView, boolean isSelected) {
        // The binding is rebuilt from itemView on each call rather than cached.
        ViewTabHomeAdvBinding binding = ViewTabHomeAdvBinding.bind(itemView);
        binding.tabButton.setButtonDrawable(TravelResources.Drawable2.home_adv_tab_indicator);
        binding.tabButton.setChecked(isSelected);
    }

    @Override
    public ViewTabHomeAdvBinding createBinding(@NonNull Context context) {
        return ViewTabHomeAdvBinding.inflate(LayoutInflater.from(context));
    }
}
