/*
 * Binds a layout that is a single ImageView, available through getRoot and through the image
 * field. inflate creates it, can add it to a parent, and then calls bind for a null check and a
 * cast.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewGuideBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ViewGuideBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideBinding bind(@NonNull View rootView) {
    // Checked explicitly, since @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the root; a root that is not an ImageView makes this cast throw
    // ClassCastException.
    ImageView image = (ImageView) rootView;

    return new ViewGuideBinding((ImageView) rootView, image);
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ImageView itself; attaching happens below only when requested.
    View root = inflater.inflate(AppResources.LayoutIds.view_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
