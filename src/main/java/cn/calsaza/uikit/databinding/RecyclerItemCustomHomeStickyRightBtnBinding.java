/*
 * Binds an item with a RelativeLayout root that holds a single icon, and exposes the root again as
 * container. inflate inflates the layout and passes it to bind, which looks up only the icon id.
 * The icon lookup is the only check that can report a missing view, so a missing-view error always
 * names that id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemCustomHomeStickyRightBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the root view itself, not a separate child.
   */
  @NonNull
  public final RelativeLayout container;

  private RecyclerItemCustomHomeStickyRightBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeStickyRightBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeStickyRightBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent from the one-argument overload skips generating layout params, while a
    // non-null parent provides them without the view being attached.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_sticky_right_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeStickyRightBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.right_btn_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast is reached only after the icon has been
      // found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RecyclerItemCustomHomeStickyRightBtnBinding((RelativeLayout) rootView, icon,
          container);
    }
    // id can only be the icon id here, because that is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
