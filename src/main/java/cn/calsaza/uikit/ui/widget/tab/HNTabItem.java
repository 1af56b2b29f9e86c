/*
 * Reads a tab's text, icon drawable and icon resource ID from XML attributes once, at
 * construction, into final package-visible fields that other code in this package can read.
 */
package cn.calsaza.uikit.ui.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import res.AppResources;

public final class HNTabItem extends View {

    final CharSequence text;
    final Drawable icon;
    final int iconResId;

    public HNTabItem(Context context) {
        this(context, null);
    }

    public HNTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, AppResources.StyleableIds.tabItem);
        text = a.getText(AppResources.StyleableIds.tabItemText);
        icon = a.getDrawable(AppResources.StyleableIds.tabItemIcon);
        // Missing attributes, including the null attrs passed by the one-argument constructor,
        // leave text and icon null and this ID at 0; recycle must follow the reads.
        iconResId = a.getResourceId(AppResources.StyleableIds.tabItemIconResId, 0);
        a.recycle();
    }

}
