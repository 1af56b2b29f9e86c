/*
 * Binds a FrameLayout-rooted list-item layout that holds a title TextView and a divider view.
 * inflate() inflates CircleResources.LayoutIds.recyclerItemCircleDynamicTypeSticky and passes the
 * root to bind(), which requires both views before building the binding.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;

public final class RecyclerItemCircleDynamicTypeStickyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from the CircleResources.ViewIds.labelText id, not from an id named after titleText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the stickyDivider id. It is typed as a plain View, so any view type under that
     * id is accepted.
     */
    @NonNull
    public final View divider;

    private RecyclerItemCircleDynamicTypeStickyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleDynamicTypeStickyBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleDynamicTypeStickyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value. When attachToParent is
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleDynamicTypeSticky, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleDynamicTypeStickyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The type-float binding uses the labelText id too. There is no clash, because each
            // lookup searches only under its own rootView.
            id = CircleResources.ViewIds.labelText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.stickyDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new RecyclerItemCircleDynamicTypeStickyBinding((FrameLayout) rootView, titleText,
                    divider);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
