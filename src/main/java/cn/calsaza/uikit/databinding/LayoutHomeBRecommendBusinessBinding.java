/*
 * Wraps a linear-layout host holding a recycler view and three text views. bind looks up the
 * business list, primary text, secondary text and shared trailing text in that order, then casts
 * the host. The inflate overloads inflate the layout resource and call bind on the root. Compared
 * with LayoutHomeARecommendBusinessBinding, it adds the secondary text, has no separate
 * content-layout field, and casts the host after the lookups rather than before.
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

public final class LayoutHomeBRecommendBusinessBinding implements ViewBinding {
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

    private LayoutHomeBRecommendBusinessBinding(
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
    public static LayoutHomeBRecommendBusinessBinding bind(@NonNull View view) {
        // A missing child throws NullPointerException with its id's resource name and ends the
        // bind. For example, a host lacking the trailing text passes three lookups and fails on
        // the fourth. A host that is not a LinearLayout is rejected with ClassCastException only
        // once all four children are found.
        final RecyclerView recyclerView;
        final TextView firstTextView;
        final TextView secondTextView;
        final TextView thirdTextView;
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

        viewId = AppResources.ViewIds.businessSecondaryText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        secondTextView = (TextView) child;

        // Here the trailing-text id fills thirdTextView, while the A-variant binding uses it for
        // secondTextView.
        viewId = AppResources.ViewIds.sectionTrailingText;
        child = ViewBindings.findChildViewById(view, viewId);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        thirdTextView = (TextView) child;

        return new LayoutHomeBRecommendBusinessBinding(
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
    public static LayoutHomeBRecommendBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy, optionally attaching it to {@code parent}.
     */
    @NonNull
    public static LayoutHomeBRecommendBusinessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if any, only informs layout params during inflation. attachToParent true
        // adds the root below and then requires parent to be non-null.
        View root = inflater.inflate(AppResources.LayoutIds.layoutHomeBRecommendBusiness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the host given to bind.
        return rootLayout;
    }
}
