/*
 * Binds a LinearLayout comment item to typed fields: a CheckBox, an avatar ImageView, a
 * RelativeLayout action area, user-name, time and like-count text views, and a
 * MixedContentTextView for the body. inflate builds the tree from the layout resource without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind looks up the
 * seven children in a fixed order. It either returns a binding holding all of them or throws,
 * naming the first missing ID.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import res.AppResources;

public final class RecyclerItemSvCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the root to that type after all children are
   * found, so a different root class throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likeCountText;

  /**
   * Typed as the custom MixedContentTextView, so the layout's content_text element must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MixedContentTextView contentText;

  private RecyclerItemSvCommentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView avatarImage, @NonNull RelativeLayout actionLayout,
      @NonNull TextView userNameText, @NonNull TextView timeText, @NonNull TextView likeCountText,
      @NonNull MixedContentTextView contentText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.avatarImage = avatarImage;
    this.actionLayout = actionLayout;
    this.userNameText = userNameText;
    this.timeText = timeText;
    this.likeCountText = likeCountText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemSvCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemSvCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the comment root that bind needs. When parent
    // is given, it only shapes the LayoutParams, unless attachToParent asks for addView.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_sv_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemSvCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the child that failed. If
    // avatar_image and time_text are both absent, the message names avatar_image, since it is
    // looked up second and time_text fifth.
    missingId: {
      id = AppResources.ViewIds.comment_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.like_count_text;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_text;
      MixedContentTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new RecyclerItemSvCommentBinding((LinearLayout) rootView, checkBox, avatarImage,
          actionLayout, userNameText, timeText, likeCountText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
