/*
 * Binds a small layout with a LinearLayout root and one TextView child. inflate inflates the
 * layout and passes it to bind. bind returns a binding when the text view is found, and otherwise
 * throws a NullPointerException that names its id.
 */
package cn.calsaza.uikit.ui.post.databinding;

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
 * Holds the views of the view_tieba_detail_load_more_comment layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaDetailLoadMoreCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    private ViewTiebaDetailLoadMoreCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTiebaDetailLoadMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout parameters during inflation. When attachToParent is true,
     * parent must be non-null, because the view is added with addView afterwards.
     */
    @NonNull
    public static ViewTiebaDetailLoadMoreCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tieba_detail_load_more_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTiebaDetailLoadMoreCommentBinding bind(@NonNull View rootView) {
        // Only one lookup happens, so on failure id can only be the text view's id.
        int id;
        missingId: {
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the inflated root is not a LinearLayout.
            return new ViewTiebaDetailLoadMoreCommentBinding((LinearLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
