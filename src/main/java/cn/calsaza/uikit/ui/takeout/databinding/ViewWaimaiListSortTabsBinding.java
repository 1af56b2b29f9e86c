/*
 * Binds a row of three sort tabs (default, general sort and sales first), all TextViews, under a
 * LinearLayout root. inflate builds the views and passes the root to bind, which looks up each tab
 * in order and fails on the first one missing. Callers get the three tabs as typed fields and can
 * switch their state without looking them up again.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_waimai_list_sort_tabs layout. Every field is non-null once bind returns.
 */
public final class ViewWaimaiListSortTabsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView defaultTab;

    @NonNull
    public final TextView generalSortTab;

    @NonNull
    public final TextView salesFirstTab;

    private ViewWaimaiListSortTabsBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultTab, @NonNull TextView generalSortTab, @NonNull TextView salesFirstTab) {
        this.rootView = rootView;
        this.defaultTab = defaultTab;
        this.generalSortTab = generalSortTab;
        this.salesFirstTab = salesFirstTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWaimaiListSortTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWaimaiListSortTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself. Attaching happens below, and it needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_waimai_list_sort_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWaimaiListSortTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go defaultTab, then generalSortTab, then salesFirstTab. A break leaves id at
            // the first tab that was not found.
            id = R.id.defaultTab;
            TextView defaultTab = ViewBindings.findChildViewById(rootView, id);
            if (defaultTab == null) {
                break missingId;
            }

            id = R.id.generalSortTab;
            TextView generalSortTab = ViewBindings.findChildViewById(rootView, id);
            if (generalSortTab == null) {
                break missingId;
            }

            id = R.id.salesFirstTab;
            TextView salesFirstTab = ViewBindings.findChildViewById(rootView, id);
            if (salesFirstTab == null) {
                break missingId;
            }

            // Built only when all three tabs exist. The cast throws if the root is not a
            // LinearLayout.
            return new ViewWaimaiListSortTabsBinding((LinearLayout) rootView, defaultTab, generalSortTab, salesFirstTab);
        }
        // For example, if generalSortTab is missing, the message names package:id/generalSortTab,
        // and salesFirstTab is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
