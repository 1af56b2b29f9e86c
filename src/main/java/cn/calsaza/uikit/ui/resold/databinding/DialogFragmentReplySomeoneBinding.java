/*
 * Binds a reply dialog layout whose root is a FrameLayout to typed fields. inflate inflates the
 * layout and passes its root to bind, which requires two views, the reply edit text and the
 * comment layout, and throws a NullPointerException naming the first one that is absent. The
 * constructor then reads one more view through a separate id.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R2;
import cn.calsaza.uikit.ui.widget.CommentLayout;

/**
 * 回复某人的对话框.
 */
public final class DialogFragmentReplySomeoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etReply;

    @NonNull
    public final EditText editText;

    /**
     * Found under R2.ViewIds.commentLayout; bind fails if it is absent.
     */
    @NonNull
    public final CommentLayout commentLayout;

    /**
     * Takes only the two views that bind found; etReply is read from rootView after the other
     * fields are set.
     */
    private DialogFragmentReplySomeoneBinding(@NonNull FrameLayout rootView,
            @NonNull EditText editText, @NonNull CommentLayout commentLayout) {
        this.rootView = rootView;
        this.editText = editText;
        this.commentLayout = commentLayout;
        // Views the callers use beyond the ones bind() checks; looked up here from the same root.
        this.etReply = ViewBindings.findChildViewById(rootView, res.R.id.etReply);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static DialogFragmentReplySomeoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentReplySomeoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params; attaching is done below
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R2.LayoutIds.dialogFragmentReplySomeone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, because it is cast once both lookups succeed.
     */
    @NonNull
    public static DialogFragmentReplySomeoneBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The field editText comes from the replyEditText id.
            id = R2.ViewIds.replyEditText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R2.ViewIds.commentLayout;
            CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            return new DialogFragmentReplySomeoneBinding((FrameLayout) rootView, editText,
                    commentLayout);
        }
        // id still holds the failing id at this point, and it becomes a resource name in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
