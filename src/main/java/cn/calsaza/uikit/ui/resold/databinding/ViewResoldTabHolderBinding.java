/*
 * Builds a holder for the view_resold_tab_holder layout with its FrameLayout root, a plain View
 * found under indicator and a TextView found under tvTitle. inflate creates the tree and hands it
 * to bind, which throws naming the first missing id, checking indicator before tvTitle.
 */
package cn.calsaza.uikit.ui.resold.databinding;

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

/**
 * Holds the views of the view_resold_tab_holder layout. Every field is non-null once bind returns.
 */
public final class ViewResoldTabHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View indicator;

    @NonNull
    public final TextView tvTitle;

    private ViewResoldTabHolderBinding(@NonNull FrameLayout rootView, @NonNull View indicator, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewResoldTabHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewResoldTabHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies LayoutParams here; attaching happens below and needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_resold_tab_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResoldTabHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.indicator;
            // indicator is typed as View, so any view class under this id is accepted, while
            // tvTitle must be a TextView or its assignment throws ClassCastException.
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            return new ViewResoldTabHolderBinding((FrameLayout) rootView, indicator, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
