/*
 * Binds an item layout rooted in a LinearLayout and keeps sixteen of its descendant views in final
 * public fields. inflate builds the tree and passes it to bind, and d forwards to that same
 * inflate, so both entry points end in the same lookups. bind checks each id in turn. It either
 * returns a new holder or throws, naming the first id that had no view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeMarketingHalfTrapeziumTagView;

import res.R;
import android.widget.ImageView;

/**
 * Holds the views of the recycler_item_custom_home_marketing_two_commodity_half layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView b;

    @NonNull
    public final View c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    @NonNull
    public final View f;

    @NonNull
    public final View g;

    @NonNull
    public final View h;

    @NonNull
    public final View i;

    @NonNull
    public final TextView j;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final CHomeMarketingHalfTrapeziumTagView q;

    /**
     * Reached only from bind, after every argument has passed its null check; the parameter order
     * must match the call at the end of bind.
     */
    private RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull View c, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull View i, @NonNull TextView j, @NonNull CHomeMarketingHalfTrapeziumTagView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n, @NonNull CHomeMarketingHalfTrapeziumTagView o, @NonNull TextView p, @NonNull CHomeMarketingHalfTrapeziumTagView q) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    /**
     * Gives back the root bind received, already cast to LinearLayout, without further lookup.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so nothing is attached and no parent-derived layout params are applied
     * to the root.
     */
    @NonNull
    public static RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in only so that LayoutInflater can derive layout params from it; with
        // attach false, the call returns the item root that bind expects.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_marketing_two_commodity_half, parent, false);
        // Needs a non-null parent when true, because addView is called on it directly; the view is
        // attached before bind runs, so it stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding d(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Adds no checks of its own, so the rules of inflate apply unchanged, including the
        // non-null parent required when attachToParent is true.
        return inflate(inflater, parent, attachToParent);
    }

    /**
     * Accepts any view whose tree holds all sixteen ids below it; the root must be a LinearLayout,
     * or the final cast throws.
     */
    @NonNull
    public static RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding bind(@NonNull View rootView) {
        // Set before each lookup, so it names the failing id after a break out of the block.
        int id;
        // Each step runs only if all earlier ones found a view. Example: if the first two lookups
        // pass and the third finds nothing, id holds R.id.d, and the thirteen later lookups are
        // skipped.
        missingId: {
            id = R.id.b;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            // This and the next six lookups are typed as plain View, so only absence, not the
            // view's class, can stop bind at these steps.
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.e;
            View e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.f;
            View f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.g;
            View g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.h;
            View h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.i;
            View i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.j;
            TextView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.k;
            // A view under this id of a class other than the custom tag view throws
            // ClassCastException here instead of reaching the null check.
            CHomeMarketingHalfTrapeziumTagView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.l;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.m;
            TextView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.n;
            TextView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.o;
            CHomeMarketingHalfTrapeziumTagView o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }

            id = R.id.p;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.q;
            CHomeMarketingHalfTrapeziumTagView q = ViewBindings.findChildViewById(rootView, id);
            if (q == null) {
                break missingId;
            }

            // Runs only once all sixteen lookups have succeeded; the cast of rootView is its only
            // type check.
            return new RecyclerItemCustomHomeMarketingTwoCommodityHalfBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q);
        }
        // Maps the numeric id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException without a cause, so a caller that wants to recover must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
