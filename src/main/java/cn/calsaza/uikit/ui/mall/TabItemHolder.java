/*
 * Wraps one mall tab view: the constructor looks up its title text and indicator icon once.
 * applySelected shows the indicator with a bold 18 sp title when the tab is selected, and hides it
 * with a regular 15 sp title otherwise. setTitle sets the text when the title view exists.
 */
package cn.calsaza.uikit.ui.mall;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商城 Tab 项视图辅助类。
 */
public class TabItemHolder {

    private final TextView titleView;
    private final ImageView iconView;

    TabItemHolder(View itemView) {
        titleView = itemView.findViewById(MallResources.ViewIds.tabTitle);
        iconView = itemView.findViewById(MallResources.ViewIds.tabIndicator);
    }

    /** 设置选中状态的 UI */
    void applySelected(boolean selected) {
        if (selected) {
            iconView.setVisibility(View.VISIBLE);
            titleView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            // Sizes are in scaled pixels, so they follow the user's font scale setting.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            iconView.setVisibility(View.GONE);
            titleView.getPaint().setTypeface(Typeface.DEFAULT);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    /** 设置 Tab 标题 */
    void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
