/*
 * Binds the video-picking screen layout, with its back button, video list and empty-state text, to
 * typed fields. inflate inflates detached, adds the root to the parent only when requested, and
 * calls bind. bind looks up three children and throws on the first one missing. container is the
 * root LinearLayout itself.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ActivitySelectVideoBinding implements ViewBinding {
  /**
   * Same object as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final TextView emptyText;

  private ActivitySelectVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout container, @NonNull RecyclerView videoList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.videoList = videoList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(PostResources.LayoutIds.activitySelectVideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = PostResources.ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root view itself, so it is not looked up and cannot be the missing id.
      LinearLayout container = (LinearLayout) rootView;

      id = PostResources.ViewIds.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = PostResources.ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ActivitySelectVideoBinding((LinearLayout) rootView, backButton, container,
          videoList, emptyText);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
