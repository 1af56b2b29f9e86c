/*
 * Binds the post-editing screen layout to typed fields. Each inflate overload inflates without
 * attaching, adds the root to the parent only when asked, and passes the root to bind. bind looks
 * up each required child by id in a fixed order. It throws on the first id that is missing and
 * never returns a partly filled binding. bottomLayout is not looked up: it is the root
 * LinearLayout itself.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.widget.PostContentLayout;
import cn.calsaza.uikit.ui.widget.FaceEditText;
import cn.calsaza.uikit.ui.widget.face.FaceView;

public final class ActivityPostBinding implements ViewBinding {
  /**
   * Same object as bottomLayout, since bind passes the root cast to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FaceEditText contentEdit;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final FaceView faceView;

  @NonNull
  public final ImageView picButton;

  @NonNull
  public final ImageView videoButton;

  @NonNull
  public final ImageView atButton;

  @NonNull
  public final ImageView topicButton;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView locationButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final PostContentLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleCountText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView counterText;

  /**
   * Private, so instances come only from bind, after every field has been found.
   */
  private ActivityPostBinding(@NonNull LinearLayout rootView, @NonNull FaceEditText contentEdit,
      @NonNull EditText titleEdit, @NonNull FaceView faceView, @NonNull ImageView picButton,
      @NonNull ImageView videoButton, @NonNull ImageView atButton, @NonNull ImageView topicButton,
      @NonNull ImageView emojiButton, @NonNull ImageView locationButton,
      @NonNull ImageView moreButton, @NonNull LinearLayout toolbarLayout,
      @NonNull LinearLayout mediaLayout, @NonNull LinearLayout locationLayout,
      @NonNull LinearLayout topicLayout, @NonNull PostContentLayout contentLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView titleCountText,
      @NonNull TextView submitText, @NonNull TextView cancelText, @NonNull TextView hintText,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.faceView = faceView;
    this.picButton = picButton;
    this.videoButton = videoButton;
    this.atButton = atButton;
    this.topicButton = topicButton;
    this.emojiButton = emojiButton;
    this.locationButton = locationButton;
    this.moreButton = moreButton;
    this.toolbarLayout = toolbarLayout;
    this.mediaLayout = mediaLayout;
    this.locationLayout = locationLayout;
    this.topicLayout = topicLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.titleCountText = titleCountText;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.hintText = hintText;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added by hand; when attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(PostResources.LayoutIds.activityPost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still
    // holding the failing lookup.
    missingId: {
      // id is assigned before each lookup so the error message names the view that was not found.
      id = PostResources.ViewIds.contentEdit;
      // ViewBindings.findChildViewById searches the root's descendants; it returns null when the
      // id is absent or rootView is not a ViewGroup.
      FaceEditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = PostResources.ViewIds.titleEdit;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      id = PostResources.ViewIds.faceView;
      FaceView faceView = ViewBindings.findChildViewById(rootView, id);
      if (faceView == null) {
        break missingId;
      }

      id = PostResources.ViewIds.picButton;
      ImageView picButton = ViewBindings.findChildViewById(rootView, id);
      if (picButton == null) {
        break missingId;
      }

      id = PostResources.ViewIds.videoButton;
      ImageView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = PostResources.ViewIds.atButton;
      ImageView atButton = ViewBindings.findChildViewById(rootView, id);
      if (atButton == null) {
        break missingId;
      }

      id = PostResources.ViewIds.topicButton;
      ImageView topicButton = ViewBindings.findChildViewById(rootView, id);
      if (topicButton == null) {
        break missingId;
      }

      id = PostResources.ViewIds.emojiButton;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = PostResources.ViewIds.locationButton;
      ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = PostResources.ViewIds.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = PostResources.ViewIds.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = PostResources.ViewIds.mediaLayout;
      LinearLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = PostResources.ViewIds.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = PostResources.ViewIds.topicLayout;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = PostResources.ViewIds.contentLayout;
      PostContentLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be the missing view.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = PostResources.ViewIds.titleCountText;
      TextView titleCountText = ViewBindings.findChildViewById(rootView, id);
      if (titleCountText == null) {
        break missingId;
      }

      id = PostResources.ViewIds.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = PostResources.ViewIds.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = PostResources.ViewIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = PostResources.ViewIds.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups succeeded.
      return new ActivityPostBinding((LinearLayout) rootView, contentEdit, titleEdit, faceView,
          picButton, videoButton, atButton, topicButton, emojiButton, locationButton, moreButton,
          toolbarLayout, mediaLayout, locationLayout, topicLayout, contentLayout, bottomLayout,
          titleCountText, submitText, cancelText, hintText, counterText);
    }
    // Turns the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException so a layout that lacks a required view fails at bind time
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
