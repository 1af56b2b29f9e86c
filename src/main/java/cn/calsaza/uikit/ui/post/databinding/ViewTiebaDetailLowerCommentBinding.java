/*
 * Binds a layout with a LinearLayout root that holds a nested LinearLayout and a RecyclerView.
 * Both inflate overloads end in bind, which looks up the two children in order. bind constructs
 * the binding only if both are found, and otherwise throws a NullPointerException naming the first
 * one missing.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_tieba_detail_lower_comment layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaDetailLowerCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutLowerComment;

    @NonNull
    public final RecyclerView rvLowerComment;

    private ViewTiebaDetailLowerCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLowerComment, @NonNull RecyclerView rvLowerComment) {
        this.rootView = rootView;
        this.layoutLowerComment = layoutLowerComment;
        this.rvLowerComment = rvLowerComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTiebaDetailLowerCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself. The view is added with addView only when
     * attachToParent is true, and that call needs a non-null parent.
     */
    @NonNull
    public static ViewTiebaDetailLowerCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tieba_detail_lower_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTiebaDetailLowerCommentBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so the exception can name the one that failed. For
        // example, if layoutLowerComment resolves but rvLowerComment does not, the message names
        // rvLowerComment.
        int id;
        missingId: {
            id = R.id.layoutLowerComment;
            LinearLayout layoutLowerComment = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowerComment == null) {
                break missingId;
            }

            id = R.id.rvLowerComment;
            // A view with this id that is not a RecyclerView fails with a ClassCastException at
            // this assignment instead of reaching the missing-view exception.
            RecyclerView rvLowerComment = ViewBindings.findChildViewById(rootView, id);
            if (rvLowerComment == null) {
                break missingId;
            }

            // Reached only when both children were found. The root must be a LinearLayout for the
            // cast.
            return new ViewTiebaDetailLowerCommentBinding((LinearLayout) rootView, layoutLowerComment, rvLowerComment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
