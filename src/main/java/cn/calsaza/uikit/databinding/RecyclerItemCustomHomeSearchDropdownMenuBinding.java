/*
 * Binds a list item with a LinearLayout root that holds an icon and a label. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up the two children by id,
 * icon first, and returns a binding only when both exist. Otherwise it throws with the resource
 * name of the first one missing.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class RecyclerItemCustomHomeSearchDropdownMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelText;

  private RecyclerItemCustomHomeSearchDropdownMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.icon = icon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeSearchDropdownMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeSearchDropdownMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, which the one-argument overload passes, means no layout params are generated
    // for the root, while a real parent supplies them even though attaching is deferred.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_search_dropdown_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeSearchDropdownMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.dropdown_menu_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when the icon was found; if the label is missing, id still holds this value,
      // so the thrown message names the label id.
      id = AppResources.ViewIds.dropdown_menu_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RecyclerItemCustomHomeSearchDropdownMenuBinding((LinearLayout) rootView, icon,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
