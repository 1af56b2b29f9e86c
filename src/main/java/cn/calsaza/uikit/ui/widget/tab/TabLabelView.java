/*
 * Wraps a tab label's root view and its TextView, either by inflating a fresh label layout or by
 * adopting an existing view. The setters do nothing when the label view is missing.
 */
package cn.calsaza.uikit.ui.widget.tab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import res.AppResources;

public class TabLabelView {
    public TextView label;
    private View rootView;

    public TabLabelView(Context context) {
        rootView = View.inflate(context, AppResources.LayoutIds.tabLabel, null);
        label = rootView.findViewById(AppResources.ViewIds.tabLabelText);
    }


    public View getRootView() {
        return rootView;
    }

    public void setText(String text) {
        if (label != null) {
            label.setText(text);
        }
    }

    public void setTextAppearance(int textAppearance) {
        if (label != null) {
            TextViewCompat.setTextAppearance(label, textAppearance);
        }
    }

    /**
     * A null root leaves both fields null, so getRootView returns null and both setters become
     * no-ops.
     */
    public TabLabelView(View rootView) {
        if (rootView == null) {
            return;
        }
        this.rootView = rootView;
        label = rootView.findViewById(AppResources.ViewIds.tabLabelText);
    }

}
