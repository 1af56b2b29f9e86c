/*
 * Binds the view_house_type_dropdown layout, whose root is a RecyclerView. bind does no id lookup:
 * the root is stored both as rootView and as recyclerList, so the two fields are one view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class ViewHouseTypeDropdownBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerList;

  private ViewHouseTypeDropdownBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHouseTypeDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the list detached until the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHouseTypeDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RecyclerView root is returned, not parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_house_type_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHouseTypeDropdownBinding bind(@NonNull View rootView) {
    // Without any child lookup, this is the only check on the argument; null gives a
    // NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerList = (RecyclerView) rootView;

    return new ViewHouseTypeDropdownBinding((RecyclerView) rootView, recyclerList);
  }
}
