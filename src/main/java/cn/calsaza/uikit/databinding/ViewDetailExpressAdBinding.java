/*
 * Wraps a layout whose only bound view is its FrameLayout root, reachable both through getRoot and
 * through the container field. inflate builds the layout, optionally adds it to a parent, and
 * hands the root to bind, which only checks for null and casts.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewDetailExpressAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ViewDetailExpressAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailExpressAdBinding bind(@NonNull View rootView) {
    // This check is written out because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id, since the root itself is the container; the cast fails with
    // ClassCastException on any other view type.
    FrameLayout container = (FrameLayout) rootView;

    return new ViewDetailExpressAdBinding((FrameLayout) rootView, container);
  }

  @NonNull
  public static ViewDetailExpressAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailExpressAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_detail_express_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
