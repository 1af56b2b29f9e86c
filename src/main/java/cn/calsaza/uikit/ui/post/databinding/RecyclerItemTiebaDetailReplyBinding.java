/*
 * Binds the recycler_item_tieba_detail_reply layout, whose only looked-up child is a
 * TiebaDetailReplyView with id replyView. inflate produces the row and delegates to bind. bind
 * either returns a binding that holds the LinearLayout root and that view, or throws when the view
 * is absent.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.widget.TiebaDetailReplyView;

import res.R;

/**
 * Holds the views of the recycler_item_tieba_detail_reply layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemTiebaDetailReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * findChildViewById's result is cast to TiebaDetailReplyView on assignment, so a view of
     * another class under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final TiebaDetailReplyView replyView;

    private RecyclerItemTiebaDetailReplyBinding(@NonNull LinearLayout rootView, @NonNull TiebaDetailReplyView replyView) {
        this.rootView = rootView;
        this.replyView = replyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemTiebaDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout parameters from a container, so whoever adds it
        // to a parent later supplies them or gets defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemTiebaDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_tieba_detail_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemTiebaDetailReplyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.replyView;
            TiebaDetailReplyView replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException if rootView is some other
            // type, even though replyView was found.
            return new RecyclerItemTiebaDetailReplyBinding((LinearLayout) rootView, replyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
