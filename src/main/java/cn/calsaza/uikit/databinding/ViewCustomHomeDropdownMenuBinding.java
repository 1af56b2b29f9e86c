/*
 * Inflates a layout with a FrameLayout root and binds an image, a list and a ShadowLayout found
 * under that root. bind is the only path to an instance, and it throws at the first absent id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class ViewCustomHomeDropdownMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout shadowLayout;

  private ViewCustomHomeDropdownMenuBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull ShadowLayout shadowLayout) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeDropdownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeDropdownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added only on request, so attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.LayoutIds.B9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeDropdownMenuBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.N9;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zi;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.el;
      // The found view is cast to ShadowLayout on assignment. A view with this id of any other
      // class throws ClassCastException instead of reaching the missing-view error.
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root that is not a
      // FrameLayout surfaces as ClassCastException at this point.
      return new ViewCustomHomeDropdownMenuBinding((FrameLayout) rootView, imageView, recyclerView,
          shadowLayout);
    }
    // This is reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
