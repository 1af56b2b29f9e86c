/*
 * Binds a layout whose root is a RecyclerView, exposed both through getRoot and as the list field.
 * inflate creates it, optionally adds it to a parent, and calls bind. bind checks for null and
 * casts the root instead of searching its children.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewGroupCityBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private ViewGroupCityBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupCityBinding bind(@NonNull View rootView) {
    // Checked explicitly, because @NonNull does not reject null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so the root must be a RecyclerView or this cast throws
    // ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new ViewGroupCityBinding((RecyclerView) rootView, list);
  }

  @NonNull
  public static ViewGroupCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so that bind gets the RecyclerView; the parent only supplies
    // layout params.
    View root = inflater.inflate(AppResources.LayoutIds.view_group_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
