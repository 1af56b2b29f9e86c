/*
 * Styles a two-line tab built from a view-binding layout. bind shows the indicator and makes both
 * texts larger, bold and one color when selected, and hides the indicator with 13 sp, normal
 * weight and another color otherwise. createBinding inflates the layout, and setTitle and
 * setSubtitle write the texts. Each method re-binds the view it receives, so that view must come
 * from this layout.
 */
package cn.calsaza.uikit.ui.resold;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.calsaza.uikit.ui.resold.databinding.ViewResoldBusinessTabHolderBinding;
import cn.calsaza.uikit.ui.widget.tab.TabBinder;

public class ResoldBusinessTabHolder extends TabBinder<ViewResoldBusinessTabHolderBinding> {
    @Override
    public void bind(@NonNull View view, boolean selected) {
        ViewResoldBusinessTabHolderBinding holder = ViewResoldBusinessTabHolderBinding.bind(view);
        // Selected sizes are 17 sp for the subtitle and 15 sp for the title, so the subtitle is
        // the larger line only in this state.
        if (selected) {
            holder.indicator.setVisibility(View.VISIBLE);

            holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.tvSubtitle.setTextColor(Color.parseColor("#FF131626"));
            holder.tvSubtitle.setTypeface(Typeface.DEFAULT_BOLD);

            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.tvTitle.setTextColor(Color.parseColor("#FF131626"));
            holder.tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.indicator.setVisibility(View.GONE);

            holder.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.tvSubtitle.setTextColor(Color.parseColor("#FF292A33"));
            holder.tvSubtitle.setTypeface(Typeface.DEFAULT);

            holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.tvTitle.setTextColor(Color.parseColor("#FF292A33"));
            holder.tvTitle.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public ViewResoldBusinessTabHolderBinding createBinding(@NonNull Context context) {
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        return ViewResoldBusinessTabHolderBinding.inflate(LayoutInflater.from(context));
    }

    /**
     * 设置主标题文字
     */
    public void setTitle(@NonNull View view, String labelText) {
        ViewResoldBusinessTabHolderBinding holder = ViewResoldBusinessTabHolderBinding.bind(view);
        holder.tvTitle.setText(labelText);
    }

    /**
     * 设置副标题文字
     */
    public void setSubtitle(@NonNull View view, CharSequence labelText) {
        ViewResoldBusinessTabHolderBinding holder = ViewResoldBusinessTabHolderBinding.bind(view);
        holder.tvSubtitle.setText(labelText);
    }
}
