/*
 * Inflates a layout with a FrameLayout root and binds the single list found under it. bind also
 * casts the root into frameLayout, so frameLayout and getRoot return one object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewCustomHomeGroupNavPresenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  private ViewCustomHomeGroupNavPresenterBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeGroupNavPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeGroupNavPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. The root is attached only by the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.E9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeGroupNavPresenterBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.kj;
      // The search covers only the root's descendants. An absent list throws the missing-view
      // error, and a view of another class throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the list is found, so a root that is not a FrameLayout throws
      // ClassCastException at this point.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new ViewCustomHomeGroupNavPresenterBinding((FrameLayout) rootView, recyclerView,
          frameLayout);
    }
    // Only the list lookup can break out, so the error always names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
