/*
 * Binds the top group icons layout, whose RelativeLayout root holds one required RecyclerView.
 * bind() finds that list by id and throws NullPointerException naming the id if it is absent. The
 * root also fills containerLayout, so getRoot() and containerLayout are the same object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewCustomHomeTopGroupIconsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Aliases the root; no child lookup supplies it.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  private ViewCustomHomeTopGroupIconsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeTopGroupIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeTopGroupIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the new root; parent only shapes its
    // layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_top_group_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeTopGroupIconsBinding bind(@NonNull View rootView) {
    // Leaves the block to the error path when the required child view is missing.
    int id;
    // There is only one lookup, so a break can only mean that group_icons_recycler_view is
    // missing.
    missingId: {
      id = AppResources.ViewIds.group_icons_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the list has
      // been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ViewCustomHomeTopGroupIconsBinding(rootLayout, recyclerView, rootLayout);
    }
    // Turns the int id into a resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
