/*
 * Binds the loading-footer layout: it inflates the layout, finds the one required image child, and
 * wraps the root FrameLayout with that child in an immutable holder. Both inflate overloads end in
 * bind, and only bind does the lookup. A layout without the image id therefore fails in bind with
 * a NullPointerException that names that id.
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

import res.AppResources;

public final class ViewLoadingFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  /**
   * Same FrameLayout object as rootView, because bind casts the root once and passes it twice.
   */
  @NonNull
  public final FrameLayout container;

  private ViewLoadingFooterBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadingImage,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, and attaching is
    // left to the step below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingFooterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new ViewLoadingFooterBinding(container, loadingImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
