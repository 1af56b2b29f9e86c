/*
 * Binds the view_report_dropdown layout, whose root is a ShadowLayout over one RecyclerView, to a
 * final field. inflate builds the tree and bind checks that the option list exists before wrapping
 * it.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class ViewReportDropdownBinding implements ViewBinding {
    @NonNull
    private final ShadowLayout root;

    @NonNull
    public final RecyclerView optionList;

    private ViewReportDropdownBinding(@NonNull ShadowLayout root,
            @NonNull RecyclerView optionList) {
        this.root = root;
        this.optionList = optionList;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewReportDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root is handed back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReportDropdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the ShadowLayout root, not the parent, is passed to bind;
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.view_report_dropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReportDropdownBinding bind(@NonNull View rootView) {
        // A single required child, so no labeled block is needed to track which lookup failed.
        int id = AppResources.ViewIds.option_list;
        RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
        if (optionList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ShadowLayout, otherwise this cast throws ClassCastException after the
        // list was found.
        return new ViewReportDropdownBinding((ShadowLayout) rootView, optionList);
    }
}
