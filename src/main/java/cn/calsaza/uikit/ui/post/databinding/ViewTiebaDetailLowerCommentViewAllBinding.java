/*
 * Binds a layout with a LinearLayout root and a single TextView child. inflate inflates the layout
 * and passes it to bind. bind returns the binding when that child is present, and otherwise throws
 * a NullPointerException that names its id.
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
 * Holds the views of the view_tieba_detail_lower_comment_view_all layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaDetailLowerCommentViewAllBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvViewAll;

    private ViewTiebaDetailLowerCommentViewAllBinding(@NonNull LinearLayout rootView, @NonNull TextView tvViewAll) {
        this.rootView = rootView;
        this.tvViewAll = tvViewAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the inflater builds no parent-based layout parameters for the root,
     * and the view comes back detached.
     */
    @NonNull
    public static ViewTiebaDetailLowerCommentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters. Attaching is done by addView afterwards, which
     * requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ViewTiebaDetailLowerCommentViewAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tieba_detail_lower_comment_view_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTiebaDetailLowerCommentViewAllBinding bind(@NonNull View rootView) {
        // With one lookup, a failure always reports the text view's id.
        int id;
        missingId: {
            id = R.id.tvViewAll;
            TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAll == null) {
                break missingId;
            }

            // Throws a ClassCastException if the top element of the inflated layout is not a
            // LinearLayout.
            return new ViewTiebaDetailLowerCommentViewAllBinding((LinearLayout) rootView, tvViewAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
