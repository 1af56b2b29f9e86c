/*
 * Styles a single-title tab: selected shows the indicator with a 19 sp title, unselected hides it
 * with a 16 sp title. createBinding inflates the layout, and bind and setTitle re-bind the view
 * they receive, so it must come from this layout.
 */
package cn.calsaza.uikit.ui.resold;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.calsaza.uikit.ui.resold.databinding.ViewResoldTabHolderBinding;
import cn.calsaza.uikit.ui.widget.tab.TabBinder;

public class ResoldTabHolder extends TabBinder<ViewResoldTabHolderBinding> {
    @Override
    public void bind(@NonNull View view, boolean selected) {
        ViewResoldTabHolderBinding holder = ViewResoldTabHolderBinding.bind(view);
        if (selected) {
            holder.indicator.setVisibility(View.VISIBLE);

            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else {
            holder.indicator.setVisibility(View.GONE);

            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    public ViewResoldTabHolderBinding createBinding(@NonNull Context context) {
        return ViewResoldTabHolderBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * 设置主标题文字
     */
    public void setTitle(@NonNull View view, CharSequence labelText) {
        ViewResoldTabHolderBinding holder = ViewResoldTabHolderBinding.bind(view);
        holder.tvTitle.setText(labelText);
    }
}
