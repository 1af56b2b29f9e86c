/*
 * Binds a comment-section layout: a LinearLayout root holding two inner LinearLayouts, three radio
 * buttons, a RecyclerView and two text views. The inflate overloads inflate the layout and pass it
 * to bind. bind resolves the eight children one at a time and builds the binding only when all are
 * present; otherwise it throws, naming the first child it could not find. Nothing here groups the
 * radio buttons or attaches listeners, so callers set up behavior on the public fields themselves.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_tieba_detail_comment layout. Every field is non-null once bind returns.
 */
public final class ViewTiebaDetailCommentBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot, typed as LinearLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutOrder;

    @NonNull
    public final RadioButton rbHot;

    @NonNull
    public final RadioButton rbPositiveOrder;

    @NonNull
    public final RadioButton rbReverseOrder;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final TextView tvAllReply;

    @NonNull
    public final TextView tvOnlyUploader;

    /**
     * Only bind calls this, after every lookup has succeeded, so each stored reference is already
     * known to be non-null.
     */
    private ViewTiebaDetailCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutOrder, @NonNull RadioButton rbHot, @NonNull RadioButton rbPositiveOrder, @NonNull RadioButton rbReverseOrder, @NonNull RecyclerView rvComment, @NonNull TextView tvAllReply, @NonNull TextView tvOnlyUploader) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutOrder = layoutOrder;
        this.rbHot = rbHot;
        this.rbPositiveOrder = rbPositiveOrder;
        this.rbReverseOrder = rbReverseOrder;
        this.rvComment = rvComment;
        this.tvAllReply = tvAllReply;
        this.tvOnlyUploader = tvOnlyUploader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no parent-based layout parameters and is not attached
     * anywhere.
     */
    @NonNull
    public static ViewTiebaDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with
     * parent.addView rather than by the inflater.
     */
    @NonNull
    public static ViewTiebaDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tieba_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTiebaDetailCommentBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a break leaves behind exactly the
        // id that was not found. For example, if rbHot and rbPositiveOrder resolve but
        // rbReverseOrder does not, the message names rbReverseOrder.
        int id;
        missingId: {
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutOrder;
            LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrder == null) {
                break missingId;
            }

            id = R.id.rbHot;
            RadioButton rbHot = ViewBindings.findChildViewById(rootView, id);
            if (rbHot == null) {
                break missingId;
            }

            id = R.id.rbPositiveOrder;
            RadioButton rbPositiveOrder = ViewBindings.findChildViewById(rootView, id);
            if (rbPositiveOrder == null) {
                break missingId;
            }

            id = R.id.rbReverseOrder;
            RadioButton rbReverseOrder = ViewBindings.findChildViewById(rootView, id);
            if (rbReverseOrder == null) {
                break missingId;
            }

            id = R.id.rvComment;
            // A view with this id that is not a RecyclerView fails with a ClassCastException at
            // this assignment, not with the missing-view exception below.
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.tvAllReply;
            TextView tvAllReply = ViewBindings.findChildViewById(rootView, id);
            if (tvAllReply == null) {
                break missingId;
            }

            id = R.id.tvOnlyUploader;
            TextView tvOnlyUploader = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlyUploader == null) {
                break missingId;
            }

            // Runs only once all eight lookups have passed. A root that is not a LinearLayout
            // fails at this cast.
            return new ViewTiebaDetailCommentBinding((LinearLayout) rootView, layoutContent, layoutOrder, rbHot, rbPositiveOrder, rbReverseOrder, rvComment, tvAllReply, tvOnlyUploader);
        }
        // Only a break reaches here. getResourceName converts the stored id into its resource name
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
