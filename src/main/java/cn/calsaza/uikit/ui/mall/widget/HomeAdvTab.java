/*
 * Supplies one tab for a tab host: createBinding inflates the tab layout with no parent, and bind
 * re-binds any view built from that layout to set its button drawable and its checked state.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.calsaza.uikit.databinding.ViewTabHomeAdvBinding;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.tab.TabBinder;

public class HomeAdvTab extends TabBinder<ViewTabHomeAdvBinding> {


    @Override
    public void bind(@NonNull View view, boolean checked) {
        // The binding is looked up from the given view on every call instead of being cached.
        ViewTabHomeAdvBinding b = ViewTabHomeAdvBinding.bind(view);
        b.tabButton.setButtonDrawable(MallResources.DrawableRes2.xn);
        b.tabButton.setChecked(checked);
    }

    @Override
    public ViewTabHomeAdvBinding createBinding(@NonNull Context context) {
        return ViewTabHomeAdvBinding.inflate(LayoutInflater.from(context));
    }
}
