/*
 * Wraps the reply dialog's inflated layout so callers reach its root frame, comment area, reply
 * text field and shadow container through typed final fields instead of repeated view lookups.
 * Both inflate overloads end in bind, which resolves each child by id once, so a binding either
 * holds all three views or is never created.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.CommentLayout;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class DialogFragmentNewsReplyBinding implements ViewBinding {
  /**
   * Private because the ViewBinding interface exposes it through getRoot; it is the view handed to
   * bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentLayout commentLayout;

  @NonNull
  public final EditText replyInput;

  @NonNull
  public final ShadowLayout shadowLayout;

  private DialogFragmentNewsReplyBinding(@NonNull FrameLayout rootView,
      @NonNull CommentLayout commentLayout, @NonNull EditText replyInput,
      @NonNull ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.replyInput = replyInput;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNewsReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNewsReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards with addView, so root is the layout's own
    // top view rather than the parent; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.dialogFragmentNewsReply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNewsReplyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = NewsResources.ViewIds.replyInput;
      EditText replyInput = ViewBindings.findChildViewById(rootView, id);
      if (replyInput == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.commentLayout;
      CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all three lookups succeed, and throws
      // ClassCastException if the layout's root has another type.
      return new DialogFragmentNewsReplyBinding((FrameLayout) rootView, commentLayout, replyInput,
          shadowLayout);
    }
    // For example, with both the reply field and the shadow container absent, the message names
    // the reply field's id because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
