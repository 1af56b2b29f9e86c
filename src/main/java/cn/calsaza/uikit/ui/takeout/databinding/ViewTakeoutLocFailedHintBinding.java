/*
 * Binds the hint shown when a takeout location fails: two address texts, a go-select text and a
 * triangle view. inflate builds the views from the layout resource and passes the root to bind.
 * bind checks the four children in declaration order and fails on the first one that is missing.
 * The finished holder keeps the root and each child, and no further lookups are needed.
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
 * Holds the views of the view_takeout_loc_failed_hint layout. Every field is non-null once bind returns.
 */
public final class ViewTakeoutLocFailedHintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAddressHint;

    @NonNull
    public final TextView tvGoSelect;

    @NonNull
    public final TextView tvSelectAddress;

    @NonNull
    public final View viewTriangle;

    private ViewTakeoutLocFailedHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddressHint, @NonNull TextView tvGoSelect, @NonNull TextView tvSelectAddress, @NonNull View viewTriangle) {
        this.rootView = rootView;
        this.tvAddressHint = tvAddressHint;
        this.tvGoSelect = tvGoSelect;
        this.tvSelectAddress = tvSelectAddress;
        this.viewTriangle = viewTriangle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTakeoutLocFailedHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTakeoutLocFailedHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the layout root as the returned view. Attachment is handled by
        // the explicit addView below, so the parent is used only for layout params.
        View root = inflater.inflate(R.layout.view_takeout_loc_failed_hint, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent in that case throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTakeoutLocFailedHintBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step records the ID before searching. A break then leaves id pointing at the
            // view that was not found, and the views checked later are never searched.
            id = R.id.tvAddressHint;
            TextView tvAddressHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressHint == null) {
                break missingId;
            }

            id = R.id.tvGoSelect;
            TextView tvGoSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvGoSelect == null) {
                break missingId;
            }

            id = R.id.tvSelectAddress;
            TextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAddress == null) {
                break missingId;
            }

            id = R.id.viewTriangle;
            // Declared as plain View, so any view type at this ID is accepted.
            View viewTriangle = ViewBindings.findChildViewById(rootView, id);
            if (viewTriangle == null) {
                break missingId;
            }

            // All four lookups succeeded. The root is cast to LinearLayout, which fails if the
            // layout root is some other type.
            return new ViewTakeoutLocFailedHintBinding((LinearLayout) rootView, tvAddressHint, tvGoSelect, tvSelectAddress, viewTriangle);
        }
        // Turns the recorded ID into a readable resource name. For example, if tvGoSelect is
        // absent, the message ends with its package:id/tvGoSelect name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
