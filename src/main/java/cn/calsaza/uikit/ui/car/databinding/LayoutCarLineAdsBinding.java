/*
 * Binds a layout whose root view is itself the RecyclerView, so no child lookup is needed and both
 * root and recyclerView refer to one object.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.car.CarRes;

public final class LayoutCarLineAdsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutCarLineAdsBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCarLineAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarLineAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout sizing; it gets the view only when attachToParent is true,
    // and then it must not be null.
    View root = inflater.inflate(CarRes.LayoutRes.i2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarLineAdsBinding bind(@NonNull View rootView) {
    // A null root fails here with a plain message instead of going on to the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other kind of view.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutCarLineAdsBinding((RecyclerView) rootView, recyclerView);
  }
}
