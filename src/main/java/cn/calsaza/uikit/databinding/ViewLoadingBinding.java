/*
 * Binds the view_loading layout, whose root is a LoadingView. bind does no id lookup: the root is
 * stored as both rootView and loadingView, so the two fields are one object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.widget.LoadingView;

import res.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LoadingView rootView;

  @NonNull
  public final LoadingView loadingView;

  private ViewLoadingBinding(@NonNull LoadingView rootView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the LoadingView detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LoadingView root is returned rather than parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Null is rejected here with a NullPointerException whose message is rootView, since no child
    // lookup would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LoadingView throws ClassCastException here.
    LoadingView loadingView = (LoadingView) rootView;

    return new ViewLoadingBinding((LoadingView) rootView, loadingView);
  }
}
