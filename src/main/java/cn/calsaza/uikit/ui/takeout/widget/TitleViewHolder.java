/*
 * Wraps a row's title text and selection icon. Callers can switch the row between a selected look
 * and an unselected look, and can set the title text.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public class TitleViewHolder {
    private final TextView titleView;
    private final ImageView iconView;

    public TitleViewHolder(View itemView) {
        titleView = itemView.findViewById(TakeoutResources.ViewIds.tv_title);
        iconView = itemView.findViewById(TakeoutResources.ViewIds.iv_selected);
    }

    /**
     * Selected shows the icon and raises the title to 19sp. Unselected uses GONE, so the icon
     * gives up its space, and drops the title to 16sp.
     */
    public void setSelectedStyle(boolean selected) {
        if (selected) {
            iconView.setVisibility(View.VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else {
            iconView.setVisibility(View.GONE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    public void setTitleText(CharSequence title) {
        // A missing title view makes this call do nothing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
