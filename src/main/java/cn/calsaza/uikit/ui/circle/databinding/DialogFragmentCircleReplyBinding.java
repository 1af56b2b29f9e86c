/*
 * Binds the reply dialog layout, rooted at a ShadowLayout, and gives typed access to a check box,
 * a FaceEditText input, a FaceView, a CommentLayout and a title TextView. Callers either inflate
 * the layout resource, optionally attaching it to a parent, or pass an already inflated root to
 * bind. Both routes end in bind, which resolves the five views in declaration order and throws if
 * any is absent, so a returned binding has every field set.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.widget.CommentLayout;
import cn.calsaza.uikit.ui.widget.FaceEditText;
import cn.calsaza.uikit.ui.widget.ShadowLayout;
import cn.calsaza.uikit.ui.widget.face.FaceView;

public final class DialogFragmentCircleReplyBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FaceEditText editText;

  @NonNull
  public final FaceView faceView;

  @NonNull
  public final CommentLayout commentLayout;

  @NonNull
  public final TextView titleText;

  private DialogFragmentCircleReplyBinding(@NonNull ShadowLayout rootView,
      @NonNull CheckBox checkBox, @NonNull FaceEditText editText, @NonNull FaceView faceView,
      @NonNull CommentLayout commentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editText = editText;
    this.faceView = faceView;
    this.commentLayout = commentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCircleReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCircleReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here. The actual attach is the
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(CircleResources.LayoutIds.dialog_fragment_circle_reply, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCircleReplyBinding bind(@NonNull View rootView) {
    int id;
    // If checkBox and editText resolve but faceView does not, control leaves the block with id
    // equal to replyFaceView. Later checks are skipped, so only the first missing view is reported
    // even when several are absent.
    missingId: {
      id = CircleResources.ViewIds.replyCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.replyEditText;
      FaceEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.replyFaceView;
      FaceView faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.replyCommentLayout;
      CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.replyTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ShadowLayout and throws ClassCastException for any
      // other root type.
      return new DialogFragmentCircleReplyBinding((ShadowLayout) rootView, checkBox, editText,
          faceView, commentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
