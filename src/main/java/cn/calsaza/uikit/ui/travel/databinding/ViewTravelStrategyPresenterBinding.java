/*
 * Wraps the travel strategy presenter layout, whose root is itself a RecyclerView, in a binding.
 * inflate creates it from TravelResources.Layout2.viewTravelStrategyPresenter, and bind casts that
 * root instead of searching for children.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class ViewTravelStrategyPresenterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; bind fills both fields from the one cast root.
   */
  @NonNull
  public final RecyclerView recyclerViewId;

  private ViewTravelStrategyPresenterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewId) {
    this.rootView = rootView;
    this.recyclerViewId = recyclerViewId;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTravelStrategyPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTravelStrategyPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(TravelResources.Layout2.viewTravelStrategyPresenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTravelStrategyPresenterBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and be stored, since no child lookup
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerViewId = (RecyclerView) rootView;

    return new ViewTravelStrategyPresenterBinding((RecyclerView) rootView, recyclerViewId);
  }
}
