/*
 * Binds a group category cell: a LinearLayout root holding an icon ImageView and a name TextView.
 * inflate produces the group-category layout and passes it to bind, which resolves icon_view then
 * name_view and throws a NullPointerException carrying the resource name of the first one it
 * cannot find.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class RecyclerItemMallGroupCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  private RecyclerItemMallGroupCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallGroupCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallGroupCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attachToParent true adds the root below and needs a
    // non-null parent.
    View root = inflater.inflate(MallResources.LayoutIds.recycler_item_mall_group_category, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallGroupCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // If icon_view is missing, the name lookup never runs, so only the first absent ID is
      // reported even when both are gone.
      id = MallResources.ViewIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed and throws ClassCastException
      // if the root is another type.
      return new RecyclerItemMallGroupCategoryBinding((LinearLayout) rootView, iconView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
