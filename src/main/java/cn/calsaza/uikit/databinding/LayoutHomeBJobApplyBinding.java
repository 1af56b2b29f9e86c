/*
 * Wraps a linear-layout host holding a recycler view and three text views found by id. bind
 * searches for the list, the primary text, the secondary text and the shared trailing text in that
 * order, and fails on the first absent one. The inflate overloads create the hierarchy and pass
 * its root to bind. Both recommend-business bindings in this package also bind the trailing-text
 * id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutHomeBJobApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    private LayoutHomeBJobApplyBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView
    ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    /**
     * Binds a host view that already contains the expected children.
     */
    @NonNull
    public static LayoutHomeBJobApplyBinding bind(@NonNull View view) {
        // All four lookups must succeed before the host is cast. For example, with only the
        // secondary text missing, the list and primary text are found, the third lookup throws
        // NullPointerException naming its id, and the trailing text is never searched. A child of
        // another type fails its cast with ClassCastException.
        final RecyclerView recyclerView;
        final TextView firstTextView;
        final TextView secondTextView;
        final TextView thirdTextView;
        int viewId = AppResources.ViewIds.jobApplyRecyclerView;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        recyclerView = (RecyclerView) child;

        viewId = AppResources.ViewIds.jobApplyPrimaryText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        firstTextView = (TextView) child;

        viewId = AppResources.ViewIds.jobApplySecondaryText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        secondTextView = (TextView) child;

        // Fills thirdTextView from the trailing-text id shared with other bindings, not from a
        // job-apply id.
        viewId = AppResources.ViewIds.sectionTrailingText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        thirdTextView = (TextView) child;

        return new LayoutHomeBJobApplyBinding(
            (LinearLayout) view,
            recyclerView,
            firstTextView,
            secondTextView,
            thirdTextView
        );
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutHomeBJobApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeBJobApplyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attach false gives the root layout params for it. The actual
        // attach happens below and needs a non-null parent.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeBJobApply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the host handed to bind.
        return rootLayout;
    }
}
