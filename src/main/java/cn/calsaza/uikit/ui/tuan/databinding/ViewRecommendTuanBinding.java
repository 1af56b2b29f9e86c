/*
 * Binds the view_recommend_tuan layout: five views found directly, plus a nested binding that
 * ViewRecommendTuanTopBinding.bind builds from the child with id h. inflate and its alias d both
 * end in bind. A missing view, either here or inside the nested layout, makes bind throw a
 * NullPointerException naming that id.
 */
package cn.calsaza.uikit.ui.tuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recommend_tuan layout. Every field is non-null once bind returns.
 */
public final class ViewRecommendTuanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView b;

    @NonNull
    public final RecyclerView c;

    @NonNull
    public final TextView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    /**
     * Holds the nested binding, not a plain view; its own root is the view found under id h.
     */
    @NonNull
    public final ViewRecommendTuanTopBinding h;

    private ViewRecommendTuanBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull RecyclerView c, @NonNull TextView d, @NonNull TextView e, @NonNull TextView f, @NonNull ViewRecommendTuanTopBinding h) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.h = h;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecommendTuanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecommendTuanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_recommend_tuan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(LayoutInflater, ViewGroup, boolean), under the name its callers use. */
    @NonNull
    public static ViewRecommendTuanBinding d(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Resolved as a method call even though the class also has a field named d, since Java
        // keeps fields and methods in separate name spaces.
        return inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static ViewRecommendTuanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup takes the first match across the direct children in child order,
            // searching each child's subtree. The view under h holds its own ids b through f, so
            // which b through f is found here depends on the order of children in the layout.
            id = R.id.b;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.c;
            RecyclerView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.d;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.e;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.f;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.h;
            View hView = ViewBindings.findChildViewById(rootView, id);
            if (hView == null) {
                break missingId;
            }
            // The nested bind runs its own checks and throws with the name of the first of its six
            // ids that is missing. It also casts hView to LinearLayout.
            ViewRecommendTuanTopBinding h = ViewRecommendTuanTopBinding.bind(hView);

            return new ViewRecommendTuanBinding((LinearLayout) rootView, b, c, d, e, f, h);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
