/*
 * Binds the full-screen video layout, whose FrameLayout root holds an image view and a JzvdStd
 * player. inflate builds the tree, can add it to a parent, and delegates to bind. bind finds the
 * image and the player by id, reuses the root as frameLayout, and throws if either child is
 * missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import res.AppResources;

public final class ActivityViewFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final JzvdStd videoPlayer;

  private ActivityViewFullscreenVideoBinding(@NonNull FrameLayout root,
      @NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
      @NonNull JzvdStd videoPlayer) {
    this.root = root;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityViewFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. A parent only
    // supplies layout params, and attaching is done separately.
    View root = inflater.inflate(AppResources.LayoutIds.activity_view_fullscreen_video, parent,
        false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewFullscreenVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.fullscreen_video_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // frameLayout is the root itself, not a child. The cast runs after the image lookup, so a
      // root of the wrong type gets past that check and then throws ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = AppResources.ViewIds.fullscreen_video_player;
      JzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityViewFullscreenVideoBinding((FrameLayout) rootView, imageView, frameLayout,
          videoPlayer);
    }
    // The id still holds the failed lookup, for example fullscreen_video_player when the player is
    // absent, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
