/*
 * Binds the post video layout, a RelativeLayout with a cover ImageView and a JzvdStd player.
 * inflate creates the tree and bind resolves both views by ID. A missing ID makes bind throw a
 * NullPointerException that names it.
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
import cn.jzvd.JzvdStd;

public final class ViewPostVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final JzvdStd player;

  private ViewPostVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull JzvdStd player) {
    this.rootView = rootView;
    this.cover = cover;
    this.player = player;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(PostResources.layout.view_post_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is checked first, so when both IDs are absent the message names the cover's ID.
      id = PostResources.id.video_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = PostResources.id.video_player;
      // A view of another class under this ID throws ClassCastException on assignment, not the
      // missing-ID exception.
      JzvdStd player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ViewPostVideoBinding((RelativeLayout) rootView, cover, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
