/*
 * Wraps the search bar layout in an object with typed, non-null references to its input field,
 * clear icon, search box container and cancel text. inflate creates the layout and passes its root
 * to bind. bind resolves each child by id, fails fast on the first one missing, and casts the root
 * to LinearLayout.
 */
package cn.calsaza.uikit.ui.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.education.EducationResIds;

public final class ViewEducationSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final RelativeLayout searchBox;

    @NonNull
    public final TextView cancelText;

    /**
     * Private, so instances come only from bind after all four children are found.
     */
    private ViewEducationSearchBinding(@NonNull LinearLayout root,
                                       @NonNull EditText input,
                                       @NonNull ImageView clearButton,
                                       @NonNull RelativeLayout searchBox,
                                       @NonNull TextView cancelText) {
        this.root = root;

        this.input = input;
        this.clearButton = clearButton;
        this.searchBox = searchBox;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewEducationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEducationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root; when attachToParent
        // is true it is added by hand, which needs a non-null parent.
        View root = inflater.inflate(EducationResIds.LayoutIds.view_education_search, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    @NonNull
    public static ViewEducationSearchBinding bind(@NonNull View rootView) {
        // Reused for every lookup, so the exception message names exactly the id whose view was
        // absent.
        int id;

        // Each missing child throws a NullPointerException with its full resource name; checking
        // stops at the first failure.
        id = EducationResIds.ViewIds.et_search;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (null == input) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.iv_clear;
        ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
        if (null == clearButton) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.layout_search_box;
        RelativeLayout searchBox = ViewBindings.findChildViewById(rootView, id);
        if (null == searchBox) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        id = EducationResIds.ViewIds.tv_cancel;
        TextView cancelText = ViewBindings.findChildViewById(rootView, id);
        if (null == cancelText) { throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))); }

        // The root cast happens after all lookups, so a layout whose top element is not a
        // LinearLayout fails with ClassCastException.
        return new ViewEducationSearchBinding((LinearLayout) rootView, input, clearButton, searchBox, cancelText);
    }
}
