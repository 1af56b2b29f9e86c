/*
 * Supplies one tab of a tab strip through TabBinder. createBinding inflates the tab's layout, and
 * bind restyles an existing tab view to match whether it is selected.
 */
package cn.calsaza.uikit.ui.marriage.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.calsaza.uikit.databinding.ViewTabHomeAdvBinding;
import cn.calsaza.uikit.ui.marriage.MarriageResources;
import cn.calsaza.uikit.ui.widget.tab.TabBinder;

public class HomeAdvTab extends TabBinder<ViewTabHomeAdvBinding> {
    @Override
    public void bind(@NonNull View view, boolean selected) {
        // The binding is looked up from the view on every call instead of being kept, so bind
        // works with any view inflated from this layout.
        ViewTabHomeAdvBinding binding = ViewTabHomeAdvBinding.bind(view);
        binding.tabButton.setButtonDrawable(MarriageResources.DrawableRes2.tabCheckbox);
        binding.tabButton.setChecked(selected);
    }

    @Override
    public ViewTabHomeAdvBinding createBinding(@NonNull Context context) {
        return ViewTabHomeAdvBinding.inflate(LayoutInflater.from(context));
    }
}
