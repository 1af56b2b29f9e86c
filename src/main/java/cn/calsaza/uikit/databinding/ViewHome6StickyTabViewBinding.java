/*
 * Binds the view_home6_sticky_tab_view layout, whose root FrameLayout is exposed both through
 * getRoot and as contentFrame, plus a label and a divider. The inflate overloads build the layout
 * and call bind. bind takes the root as contentFrame without a lookup, then finds label_text and
 * divider_view by ID. It throws NullPointerException naming the first of those two that is absent.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewHome6StickyTabViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View dividerView;

    private ViewHome6StickyTabViewBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout contentFrame, @NonNull TextView labelText,
            @NonNull View dividerView) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHome6StickyTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHome6StickyTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home6_sticky_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHome6StickyTabViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a non-FrameLayout root fails with ClassCastException
            // before the child IDs are checked.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // Typed as a plain View, so any widget with this ID is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // rootView fills both root and contentFrame, so they are the same instance.
            return new ViewHome6StickyTabViewBinding((FrameLayout) rootView, contentFrame,
                    labelText, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
