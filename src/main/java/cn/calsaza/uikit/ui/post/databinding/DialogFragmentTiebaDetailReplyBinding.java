/*
 * Binds the reply dialog layout, a FrameLayout root holding an input field, a comment layout and a
 * shadow container, to typed fields. inflate builds the view tree and delegates to bind. bind
 * resolves the three children in order and either returns a complete binding or throws, naming the
 * first missing id.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;
import cn.calsaza.uikit.ui.widget.CommentLayout;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class DialogFragmentTiebaDetailReplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final CommentLayout commentLayout;

  @NonNull
  public final ShadowLayout shadowContainer;

  private DialogFragmentTiebaDetailReplyBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inputField, @NonNull CommentLayout commentLayout,
      @NonNull ShadowLayout shadowContainer) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.commentLayout = commentLayout;
    this.shadowContainer = shadowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTiebaDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params. The view is attached with addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogFragmentTiebaDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialogFragmentTiebaDetailReply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTiebaDetailReplyBinding bind(@NonNull View rootView) {
    int id;
    // Checks run inputField, then commentLayout, then shadowContainer. If only shadowContainer is
    // missing, the first two pass and id holds its id when the block is left.
    missingId: {
      id = ViewIds.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.commentLayout;
      CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = ViewIds.shadowContainer;
      ShadowLayout shadowContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadowContainer == null) {
        break missingId;
      }

      return new DialogFragmentTiebaDetailReplyBinding((FrameLayout) rootView, inputField,
          commentLayout, shadowContainer);
    }
    // getResourceName maps the id to its full resource name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
