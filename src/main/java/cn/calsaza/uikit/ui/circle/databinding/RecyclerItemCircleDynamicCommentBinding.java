/*
 * Binds a small FrameLayout-rooted list-item layout that holds two TextViews. inflate() inflates
 * CircleResources.LayoutIds.recyclerItemCircleDynamicComment and passes the root to bind(), which
 * looks up likeText and then replyText and builds the binding only when both exist.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;

/**
 * Created only through bind(); each instance covers one inflated tree.
 */
public final class RecyclerItemCircleDynamicCommentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final TextView replyText;

    private RecyclerItemCircleDynamicCommentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView likeText, @NonNull TextView replyText) {
        this.rootView = rootView;
        this.likeText = likeText;
        this.replyText = replyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not the parent, comes back for
        // bind(). A parent still lends its LayoutParams, and a true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleDynamicComment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleDynamicCommentBinding bind(@NonNull View rootView) {
        // id keeps the id being looked up, so if replyText is missing after likeText was found,
        // the exception names replyText's id.
        int id;
        missingId: {
            id = CircleResources.ViewIds.likeText;
            TextView likeText = ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = CircleResources.ViewIds.replyText;
            TextView replyText = ViewBindings.findChildViewById(rootView, id);
            if (replyText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException here.
            return new RecyclerItemCircleDynamicCommentBinding((FrameLayout) rootView, likeText,
                    replyText);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
