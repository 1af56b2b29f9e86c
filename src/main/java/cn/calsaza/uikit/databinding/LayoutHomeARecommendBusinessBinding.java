/*
 * Wraps a linear-layout host holding a recycler view and two text views found by id. bind casts
 * the host before any lookup, then searches for the list, the primary text and the trailing text.
 * The inflate overloads produce a root and feed it to bind. The host is stored twice, as the
 * private root and as the public contentLayout.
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

public final class LayoutHomeARecommendBusinessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Always the same object as the root, because bind passes the host for both constructor
     * arguments. Changes made through either reference affect one view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    private LayoutHomeARecommendBusinessBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * Binds a host view that already contains the expected children.
     */
    @NonNull
    public static LayoutHomeARecommendBusinessBinding bind(@NonNull View view) {
        // Unlike the other bindings' order, the host cast comes first here, so a host of the wrong
        // type fails with ClassCastException before any child is searched.
        final LinearLayout rootLayout;
        final RecyclerView recyclerView;
        final TextView firstTextView;
        final TextView secondTextView;
        rootLayout = (LinearLayout) view;

        int viewId = AppResources.ViewIds.businessRecyclerView;
        View child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        recyclerView = (RecyclerView) child;

        viewId = AppResources.ViewIds.businessPrimaryText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        firstTextView = (TextView) child;

        // The trailing-text id is shared with the two B-variant bindings in this package, and here
        // it fills secondTextView.
        viewId = AppResources.ViewIds.sectionTrailingText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        secondTextView = (TextView) child;

        return new LayoutHomeARecommendBusinessBinding(
            rootLayout,
            rootLayout,
            recyclerView,
            firstTextView,
            secondTextView
        );
    }

    /**
     * Inflates a new view hierarchy with {@code inflater}.
     */
    @NonNull
    public static LayoutHomeARecommendBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeARecommendBusinessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach false and attaching afterwards keeps root as the inflated view
        // itself. attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeARecommendBusiness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Same object as contentLayout.
        return rootLayout;
    }
}
