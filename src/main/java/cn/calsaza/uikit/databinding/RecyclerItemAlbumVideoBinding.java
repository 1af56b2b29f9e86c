/*
 * Binds the album video list item: inflate builds the view tree from the layout resource and hands
 * its root to bind. bind finds five required children under that root and passes them, with the
 * root, to the private constructor, so every instance has passed bind's null checks. The public
 * final fields let an adapter reach each view directly without repeated findViewById calls.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemAlbumVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox albumVideoCb;

  @NonNull
  public final View albumVideoCbBg;

  @NonNull
  public final ImageView albumVideoCover;

  @NonNull
  public final FrameLayout albumVideoCoverLy;

  @NonNull
  public final TextView albumVideoTime;

  private RecyclerItemAlbumVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox albumVideoCb, @NonNull View albumVideoCbBg,
      @NonNull ImageView albumVideoCover, @NonNull FrameLayout albumVideoCoverLy,
      @NonNull TextView albumVideoTime) {
    this.rootView = rootView;
    this.albumVideoCb = albumVideoCb;
    this.albumVideoCbBg = albumVideoCbBg;
    this.albumVideoCover = albumVideoCover;
    this.albumVideoCoverLy = albumVideoCoverLy;
    this.albumVideoTime = albumVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root and not the parent, which is
    // what bind needs. The parent is still passed so the root's layout params come from it. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(AppResources.LayoutIds.recyclerItemAlbumVideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemAlbumVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves the ID of the
    // first missing view, and the check order decides which view is named when several are
    // missing.
    missingId: {
      id = AppResources.ViewIds.albumVideoCb;
      CheckBox albumVideoCb = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoCb == null) {
        break missingId;
      }

      id = AppResources.ViewIds.albumVideoCbBg;
      View albumVideoCbBg = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoCbBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.albumVideoCover;
      ImageView albumVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.albumVideoCoverLy;
      FrameLayout albumVideoCoverLy = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoCoverLy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.albumVideoTime;
      TextView albumVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given the root of another layout.
      return new RecyclerItemAlbumVideoBinding((RelativeLayout) rootView, albumVideoCb,
          albumVideoCbBg, albumVideoCover, albumVideoCoverLy, albumVideoTime);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message, and it
    // throws Resources.NotFoundException if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
