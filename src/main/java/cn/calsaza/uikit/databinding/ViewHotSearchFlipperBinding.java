/*
 * Binds the view_hot_search_flipper layout, whose root is itself the ViewFlipper. bind does no id
 * lookup and stores that one view as both rootView and flipper.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class ViewHotSearchFlipperBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper flipper;

  private ViewHotSearchFlipperBinding(@NonNull ViewFlipper rootView,
      @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotSearchFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotSearchFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the flipper root is returned instead of parent; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_hot_search_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotSearchFlipperBinding bind(@NonNull View rootView) {
    // There is no lookup that would fail first, so a null root is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the flipper, so a root of another type throws ClassCastException here rather
    // than a missing-id error.
    ViewFlipper flipper = (ViewFlipper) rootView;

    return new ViewHotSearchFlipperBinding((ViewFlipper) rootView, flipper);
  }
}
