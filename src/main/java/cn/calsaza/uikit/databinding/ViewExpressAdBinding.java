/*
 * Wraps a layout made of a single FrameLayout, which serves as both root and container. The
 * inflate overloads create the view and pass it to bind. bind accepts any non-null view and casts
 * it, so an existing view of the right type can also be bound directly.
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

public final class ViewExpressAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ViewExpressAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpressAdBinding bind(@NonNull View rootView) {
    // A runtime guard, because the @NonNull annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ViewExpressAdBinding((FrameLayout) rootView, container);
  }

  @NonNull
  public static ViewExpressAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpressAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_express_ad, parent, false);
    // The view is added only after inflation, so bind always receives the layout root rather than
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
