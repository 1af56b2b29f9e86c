/*
 * Binds a layout with a FrameLayout root and one RecyclerView child to typed fields. inflate
 * creates the view tree and hands its root to bind. bind finds the list by id below the root and
 * throws a NullPointerException naming the id's resource when the list is absent.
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

public final class ViewEstateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  private ViewEstateBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEstateBinding bind(@NonNull View rootView) {
    int id;
    // break skips the return and reaches the throw with id still set to the list id.
    missingId: {
      id = AppResources.ViewIds.list;
      // Returns null when no view under the root carries this id; a view of another type fails at
      // this assignment with ClassCastException.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ViewEstateBinding((FrameLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEstateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent; the
    // parent still shapes its layout params.
    View root = inflater.inflate(AppResources.LayoutIds.view_estate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
