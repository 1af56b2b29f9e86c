/*
 * Inflates a layout with a FrameLayout root and binds the one ImageView inside it, throwing an
 * exception that names the id when that image is absent.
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

public final class ViewCustomHomeGroupNavTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  private ViewCustomHomeGroupNavTabBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeGroupNavTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeGroupNavTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the addView below is the only attachment;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.F9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeGroupNavTabBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.lm;
      // findChildViewById looks only at views below the root, so an image that is itself the root
      // is not found and binding fails.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class throws ClassCastException after the
      // image lookup has passed.
      return new ViewCustomHomeGroupNavTabBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
