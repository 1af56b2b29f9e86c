/*
 * Gives typed access to the view_mine_sticky_top_bar layout: a root LinearLayout with an avatar
 * ImageView, two nested LinearLayouts, a RecyclerView and two TextViews. Either inflate overload
 * produces the view tree and funnels it into bind. bind resolves the six children by ID in
 * declaration order and builds the binding only if all six exist. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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
 * Holds the views of the view_mine_sticky_top_bar layout. Every field is non-null once bind returns.
 */
public final class ViewMineStickyTopBarBinding implements ViewBinding {
    /**
     * Returned by getRoot. The same view is passed to bind and cast to LinearLayout there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final LinearLayout layoutStickyTop;

    @NonNull
    public final LinearLayout layoutUserInfo;

    @NonNull
    public final RecyclerView rvStickyBtn;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvStickyTitle;

    private ViewMineStickyTopBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutStickyTop, @NonNull LinearLayout layoutUserInfo, @NonNull RecyclerView rvStickyBtn, @NonNull TextView tvNickname, @NonNull TextView tvStickyTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutStickyTop = layoutStickyTop;
        this.layoutUserInfo = layoutUserInfo;
        this.rvStickyBtn = rvStickyBtn;
        this.tvNickname = tvNickname;
        this.tvStickyTitle = tvStickyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMineStickyTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree without a parent, so the caller must add getRoot to a container to show
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMineStickyTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if non-null, lends its layout params to the inflated root. Attaching is done
        // only by the addView call, which requires a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_mine_sticky_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMineStickyTopBarBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the code after the labeled block can report exactly which
        // view was missing.
        int id;
        missingId: {
            // Each lookup searches below the root for the ID and casts the match to the local
            // variable's type.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layoutStickyTop;
            LinearLayout layoutStickyTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutStickyTop == null) {
                break missingId;
            }

            id = R.id.layoutUserInfo;
            LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserInfo == null) {
                break missingId;
            }

            // A view with this ID that is not a RecyclerView causes a ClassCastException here
            // rather than a break to the missing-view error.
            id = R.id.rvStickyBtn;
            RecyclerView rvStickyBtn = ViewBindings.findChildViewById(rootView, id);
            if (rvStickyBtn == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvStickyTitle;
            TextView tvStickyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStickyTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, which is what keeps every
            // public field non-null.
            return new ViewMineStickyTopBarBinding((LinearLayout) rootView, ivAvatar, layoutStickyTop, layoutUserInfo, rvStickyBtn, tvNickname, tvStickyTitle);
        }
        // The NullPointerException is thrown on purpose, with a message naming the missing ID. If
        // ivAvatar is absent, no other lookup runs and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
