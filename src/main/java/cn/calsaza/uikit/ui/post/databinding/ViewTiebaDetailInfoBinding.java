/*
 * Binds a detail layout with a LinearLayout root and twenty-two children held in single-letter
 * fields. The children are eleven text views, three check boxes, two recycler views, three plain
 * views, an image view, a BridgeWebView and a DetailExpressAdView. The inflate overloads and the
 * alias d all inflate the layout and call bind. bind looks up every child in the order the fields
 * are declared and builds the binding only when all are found; otherwise it throws, naming the
 * first absent id.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uikit.ui.widget.DetailExpressAdView;

import res.R;

/**
 * Holds the views of the view_tieba_detail_info layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaDetailInfoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts whatever root it is given to LinearLayout before
     * storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView B;

    @NonNull
    public final TextView C;

    @NonNull
    public final BridgeWebView b;

    @NonNull
    public final CheckBox c;

    @NonNull
    public final CheckBox d;

    @NonNull
    public final CheckBox e;

    @NonNull
    public final DetailExpressAdView f;

    @NonNull
    public final ImageView g;

    /**
     * k, l and m are typed as plain View, so bind accepts any view class under their ids.
     */
    @NonNull
    public final View k;

    @NonNull
    public final View l;

    @NonNull
    public final View m;

    @NonNull
    public final RecyclerView p;

    @NonNull
    public final RecyclerView q;

    @NonNull
    public final TextView r;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView t;

    @NonNull
    public final TextView u;

    @NonNull
    public final TextView v;

    @NonNull
    public final TextView w;

    @NonNull
    public final TextView x;

    @NonNull
    public final TextView y;

    @NonNull
    public final TextView z;

    /**
     * Reached only from bind after all twenty-two lookups returned non-null. The fields are
     * assigned in the same order as the parameters.
     */
    private ViewTiebaDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView B, @NonNull TextView C, @NonNull BridgeWebView b, @NonNull CheckBox c, @NonNull CheckBox d, @NonNull CheckBox e, @NonNull DetailExpressAdView f, @NonNull ImageView g, @NonNull View k, @NonNull View l, @NonNull View m, @NonNull RecyclerView p, @NonNull RecyclerView q, @NonNull TextView r, @NonNull TextView s, @NonNull TextView t, @NonNull TextView u, @NonNull TextView v, @NonNull TextView w, @NonNull TextView x, @NonNull TextView y, @NonNull TextView z) {
        this.rootView = rootView;
        this.B = B;
        this.C = C;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.k = k;
        this.l = l;
        this.m = m;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no layout parameters come from a container and the view is
     * returned detached.
     */
    @NonNull
    public static ViewTiebaDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always asked not to attach. Attaching happens through addView afterwards,
     * which requires a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static ViewTiebaDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tieba_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static ViewTiebaDetailInfoBinding d(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes its arguments through unchanged, so the parent rule of the three-argument inflate
        // applies here too. The static method d and the instance field d coexist because Java
        // keeps method and field names in separate namespaces.
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static ViewTiebaDetailInfoBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break this variable identifies the
        // child that was missing.
        int id;
        missingId: {
            // The id names match the field names and are case-sensitive, so B and b, and C and c,
            // are separate ids and separate lookups.
            id = R.id.B;
            TextView B = ViewBindings.findChildViewById(rootView, id);
            if (B == null) {
                break missingId;
            }

            id = R.id.C;
            TextView C = ViewBindings.findChildViewById(rootView, id);
            if (C == null) {
                break missingId;
            }

            id = R.id.b;
            BridgeWebView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            CheckBox c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            CheckBox d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.e;
            CheckBox e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.f;
            DetailExpressAdView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.g;
            ImageView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.k;
            // Because the target type is View, no type mismatch can occur for this lookup; only a
            // missing id stops it.
            View k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.l;
            View l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.m;
            View m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.p;
            // p and q must be RecyclerView instances. A view with the right id but another class
            // fails with a ClassCastException at assignment, not with the missing-view exception.
            RecyclerView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.q;
            RecyclerView q = ViewBindings.findChildViewById(rootView, id);
            if (q == null) {
                break missingId;
            }

            id = R.id.r;
            TextView r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }

            id = R.id.s;
            TextView s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }

            id = R.id.t;
            TextView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }

            id = R.id.u;
            TextView u = ViewBindings.findChildViewById(rootView, id);
            if (u == null) {
                break missingId;
            }

            id = R.id.v;
            TextView v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            id = R.id.w;
            TextView w = ViewBindings.findChildViewById(rootView, id);
            if (w == null) {
                break missingId;
            }

            id = R.id.x;
            TextView x = ViewBindings.findChildViewById(rootView, id);
            if (x == null) {
                break missingId;
            }

            id = R.id.y;
            TextView y = ViewBindings.findChildViewById(rootView, id);
            if (y == null) {
                break missingId;
            }

            id = R.id.z;
            TextView z = ViewBindings.findChildViewById(rootView, id);
            if (z == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block. The root must be a LinearLayout
            // for this cast to succeed.
            return new ViewTiebaDetailInfoBinding((LinearLayout) rootView, B, C, b, c, d, e, f, g, k, l, m, p, q, r, s, t, u, v, w, x, y, z);
        }
        // getResourceName converts the saved id into its resource name, so the message identifies
        // the first missing child in declaration order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
