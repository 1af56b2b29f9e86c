/*
 * Wraps an inflated topic list item, whose root is a RelativeLayout, in a ViewBinding that exposes
 * its ten child views as final fields. Callers either use one of the two inflate overloads, both
 * of which end in bind, or call bind directly on a view they already hold. bind resolves every
 * child by its CircleResources id before it constructs the object. As a result, a binding that has
 * been built has all ten child fields set. If any lookup fails, no instance is created, and a
 * NullPointerException names the missing resource.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;

public final class RecyclerItemCircleTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already found each argument under the
   * root; every field is assigned once here and never reassigned.
   */
  private RecyclerItemCircleTopicBinding(@NonNull RelativeLayout root, @NonNull ImageView avatar,
      @NonNull TextView author, @NonNull TextView commentCount, @NonNull TextView content,
      @NonNull RelativeLayout container, @NonNull TextView likeCount, @NonNull TextView subtitle,
      @NonNull ImageView thumbnail, @NonNull TextView time, @NonNull TextView title) {
    this.root = root;
    this.avatar = avatar;
    this.author = author;
    this.commentCount = commentCount;
    this.content = content;
    this.container = container;
    this.likeCount = likeCount;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerItemCircleTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root gets no layout params
    // from a container and sits in no view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCircleTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when the caller asks to attach, so inflate returns the item
    // root itself, which bind needs; attaching is done by hand below and then requires a non-null
    // parent.
    View root = inflater.inflate(CircleResources.LayoutIds.recyclerItemCircleTopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCircleTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child in layout order; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the resource that was not found; e.g. if the avatar is found but the thumbnail is
    // not, id equals topicThumbnail when the block exits.
    missingId: {
      id = CircleResources.ViewIds.topicAvatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicLabel;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicAuthor;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicCommentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicLikeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout, and the constructor takes its arguments in a different order from the
      // lookups, so a new view must be matched by name.
      return new RecyclerItemCircleTopicBinding((RelativeLayout) rootView, avatar, author,
          commentCount, content, container, likeCount, subtitle, thumbnail, time, title);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name, so the
    // error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
