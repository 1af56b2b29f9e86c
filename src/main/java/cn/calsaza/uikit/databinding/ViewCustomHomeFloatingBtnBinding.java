/*
 * Inflates a layout whose root is itself a ShadowLayout and binds the one image inside it. getRoot
 * and shadowLayout are the same object, because bind stores the cast root in both.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class ViewCustomHomeFloatingBtnBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShadowLayout shadowLayout;

  private ViewCustomHomeFloatingBtnBinding(@NonNull ShadowLayout rootLayout,
      @NonNull ImageView imageView, @NonNull ShadowLayout shadowLayout) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeFloatingBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeFloatingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.LayoutIds.C9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeFloatingBtnBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.B7;
      // The search covers only views below the root, so the image must be a descendant and cannot
      // be the root.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast here, so a root of another class throws
      // ClassCastException once the image has been found.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      return new ViewCustomHomeFloatingBtnBinding((ShadowLayout) rootView, imageView, shadowLayout);
    }
    // Only the image lookup can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
