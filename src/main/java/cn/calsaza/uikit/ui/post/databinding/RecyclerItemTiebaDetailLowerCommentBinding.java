/*
 * Connects the recycler_item_tieba_detail_lower_comment layout to a typed binding. inflate builds
 * the row and passes its root to bind, which finds the one TextView with id tvComment and wraps it
 * together with the root. A missing tvComment ends in a NullPointerException naming that id, and a
 * root that is not a LinearLayout fails the cast in bind.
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
 * Holds the views of the recycler_item_tieba_detail_lower_comment layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTiebaDetailLowerCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvComment;

    private RecyclerItemTiebaDetailLowerCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComment) {
        this.rootView = rootView;
        this.tvComment = tvComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTiebaDetailLowerCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTiebaDetailLowerCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get its layout parameters. Attaching happens separately
        // so the returned view is the row root and not parent, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_item_tieba_detail_lower_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTiebaDetailLowerCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required view, id can only hold R.id.tvComment when the error path
            // runs.
            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            return new RecyclerItemTiebaDetailLowerCommentBinding((LinearLayout) rootView, tvComment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
