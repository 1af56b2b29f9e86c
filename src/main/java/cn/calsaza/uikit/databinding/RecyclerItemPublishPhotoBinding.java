/*
 * Binds a photo list item with a RelativeLayout root to two required ImageViews. inflate and
 * inflateWithParent inflate recycler_item_publish_photo and hand its root to bind. bind resolves
 * both images by ID and throws a NullPointerException naming the first one missing.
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
 * Shares publish_item_image with RecyclerItemPublishVideoBinding, but here it fills imageView2,
 * whereas the video binding puts it in imageView1.
 */
public final class RecyclerItemPublishPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  private RecyclerItemPublishPhotoBinding(@NonNull RelativeLayout rootView,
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
  public static RecyclerItemPublishPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemPublishPhotoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment happens below, so a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_publish_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemPublishPhotoBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the shared error path below.
    int id;
    // imageView1 comes from publish_photo_image and imageView2 from publish_item_image. If both
    // are missing, publish_photo_image is the one reported.
    missingId: {
      id = AppResources.ViewIds.publish_photo_image;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.publish_item_image;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, or it throws ClassCastException.
      return new RecyclerItemPublishPhotoBinding((RelativeLayout) rootView, imageView1, imageView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
