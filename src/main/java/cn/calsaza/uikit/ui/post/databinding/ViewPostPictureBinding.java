/*
 * Binds the post picture layout, a RelativeLayout with two ImageViews (a cover and the picture),
 * into one holder whose fields are fixed once bind succeeds. inflate builds the tree and delegates
 * to bind. bind throws a NullPointerException naming the first missing ID.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewPostPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView picture;

  private ViewPostPictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView picture) {
    this.rootView = rootView;
    this.cover = cover;
    this.picture = picture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true it must be non-null, and
    // it receives the root via addView.
    View root = inflater.inflate(PostResources.layout.view_post_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is checked before the picture, so if both IDs are missing the message names the
      // cover's ID.
      id = PostResources.id.picture_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = PostResources.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ViewPostPictureBinding((RelativeLayout) rootView, cover, picture);
    }
    // This is reached only through a break, so id holds the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
