/*
 * Binds a group item whose LinearLayout root holds an icon and a label, with the root also exposed
 * as contentLayout. The inflate overloads inflate the layout and always end in bind, which can
 * also take a view that is already inflated. bind resolves group_icon and then group_label. It
 * returns a binding with all fields set, or throws a NullPointerException carrying the resource
 * name of the first child it could not find.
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

public final class RecyclerItemCustomHomeTopGroupIconVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The root view itself, cast in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  private RecyclerItemCustomHomeTopGroupIconVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout contentLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeTopGroupIconVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeTopGroupIconVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the manual addView below is the only attach, and
    // it runs only when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_top_group_icon_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeTopGroupIconVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.group_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. It is reached only
      // once the icon exists.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Example: if the icon is found but the label is not, id stays set to group_label when the
      // block exits, and the message names that id.
      id = AppResources.ViewIds.group_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RecyclerItemCustomHomeTopGroupIconVerticalBinding((LinearLayout) rootView, icon,
          contentLayout, labelText);
    }
    // getResourceName turns the stored id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
