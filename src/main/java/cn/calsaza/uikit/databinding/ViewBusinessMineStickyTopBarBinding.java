/*
 * Binds the sticky top bar layout, exposing a LinearLayout root and six required children, among
 * them a RecyclerView and an ImageView. Inflate turns the layout resource into a view tree and
 * delegates to bind; bind can also wrap a tree inflated elsewhere. Any returned holder has every
 * field set, because bind throws on the first id it cannot find.
 */
package cn.calsaza.uikit.databinding;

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
 * Holds the views of the view_business_mine_sticky_top_bar layout. Every field is non-null once bind returns.
 */
public final class ViewBusinessMineStickyTopBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so bind throws ClassCastException if the view with this id is of another
     * class. clTitleContainer1 is a separate LinearLayout field.
     */
    @NonNull
    public final TextView clTitleContainer;

    @NonNull
    public final LinearLayout clTitleContainer1;

    @NonNull
    public final ImageView ivBusinessMineStickyLogo;

    @NonNull
    public final RecyclerView rvBusinessMineSetting;

    @NonNull
    public final TextView tvBusinessMineStickyTitle;

    /**
     * Plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View viewStickyTopBarRoot;

    private ViewBusinessMineStickyTopBarBinding(@NonNull LinearLayout rootView, @NonNull TextView clTitleContainer, @NonNull LinearLayout clTitleContainer1, @NonNull ImageView ivBusinessMineStickyLogo, @NonNull RecyclerView rvBusinessMineSetting, @NonNull TextView tvBusinessMineStickyTitle, @NonNull View viewStickyTopBarRoot) {
        this.rootView = rootView;
        this.clTitleContainer = clTitleContainer;
        this.clTitleContainer1 = clTitleContainer1;
        this.ivBusinessMineStickyLogo = ivBusinessMineStickyLogo;
        this.rvBusinessMineSetting = rvBusinessMineSetting;
        this.tvBusinessMineStickyTitle = tvBusinessMineStickyTitle;
        this.viewStickyTopBarRoot = viewStickyTopBarRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBusinessMineStickyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBusinessMineStickyTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true, addView below
        // attaches, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.view_business_mine_sticky_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBusinessMineStickyTopBarBinding bind(@NonNull View rootView) {
        int id;
        // id is reset before each search. If, for example, the first three views are found and
        // rvBusinessMineSetting is not, id ends as R.id.rvBusinessMineSetting and the last two are
        // never looked up.
        missingId: {
            id = R.id.clTitleContainer;
            TextView clTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTitleContainer == null) {
                break missingId;
            }

            id = R.id.clTitleContainer1;
            LinearLayout clTitleContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (clTitleContainer1 == null) {
                break missingId;
            }

            id = R.id.ivBusinessMineStickyLogo;
            ImageView ivBusinessMineStickyLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBusinessMineStickyLogo == null) {
                break missingId;
            }

            id = R.id.rvBusinessMineSetting;
            RecyclerView rvBusinessMineSetting = ViewBindings.findChildViewById(rootView, id);
            if (rvBusinessMineSetting == null) {
                break missingId;
            }

            id = R.id.tvBusinessMineStickyTitle;
            TextView tvBusinessMineStickyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessMineStickyTitle == null) {
                break missingId;
            }

            id = R.id.viewStickyTopBarRoot;
            View viewStickyTopBarRoot = ViewBindings.findChildViewById(rootView, id);
            if (viewStickyTopBarRoot == null) {
                break missingId;
            }

            // Runs only when all six lookups succeed; the root cast requires a LinearLayout.
            return new ViewBusinessMineStickyTopBarBinding((LinearLayout) rootView, clTitleContainer, clTitleContainer1, ivBusinessMineStickyLogo, rvBusinessMineSetting, tvBusinessMineStickyTitle, viewStickyTopBarRoot);
        }
        // Maps the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
