/*
 * Exposes the single text view of a tag row through a typed holder. Three entry points lead to
 * bind: the two inflate overloads and d, which forwards its arguments unchanged to the
 * three-argument inflate. bind looks up the child, rejects a layout that lacks it, and wraps the
 * root.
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
 * Holds the views of the recycler_item_waimai_home_tag layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemWaimaiHomeTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView b;

    private RecyclerItemWaimaiHomeTagBinding(@NonNull LinearLayout rootView, @NonNull TextView b) {
        this.rootView = rootView;
        this.b = b;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemWaimaiHomeTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is detached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemWaimaiHomeTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false, so the root view itself is returned. When attachToParent is
        // set, the next step adds it to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.recycler_item_waimai_home_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static RecyclerItemWaimaiHomeTagBinding d(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static RecyclerItemWaimaiHomeTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the lookup below returns null, id still holds R.id.b, and that name is put into
            // the exception message.
            id = R.id.b;
            TextView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new RecyclerItemWaimaiHomeTagBinding((LinearLayout) rootView, b);
        }
        // getResourceName gives package:id/name text for the failing ID, which is readable in
        // crash logs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
