/*
 * Binds a video list item with a RelativeLayout root to two required ImageViews. inflate and
 * inflateWithParent inflate recycler_item_publish_video and pass its root to bind. bind looks up
 * both images in turn and throws a NullPointerException naming the first ID it cannot find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * imageView1 holds publish_item_image here, while RecyclerItemPublishPhotoBinding stores that same
 * ID in imageView2.
 */
public final class RecyclerItemPublishVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  private RecyclerItemPublishVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemPublishVideoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; when attachToParent is true the root is added
    // below, and parent must be non-null for that.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemPublishVideoBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the shared error path below.
    int id;
    // The lookups run in field order, so if both are missing the message names publish_item_image,
    // not publish_video_image.
    missingId: {
      id = AppResources.ViewIds.publish_item_image;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.publish_video_image;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, or ClassCastException is thrown.
      return new RecyclerItemPublishVideoBinding((RelativeLayout) rootView, imageView1, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
