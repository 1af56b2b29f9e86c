/*
 * Binds a group item with a LinearLayout root that holds an icon and a label, and exposes the root
 * again as contentLayout. inflate inflates the layout and passes the view to bind, which looks up
 * the icon and then the label by id. A call that succeeds yields a binding with every field
 * non-null. A missing child ends in a NullPointerException that names its id.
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

public final class RecyclerItemCustomHomeTopGroupIconHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The same view as the root, not a child found by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  private RecyclerItemCustomHomeTopGroupIconHorizontalBinding(@NonNull LinearLayout rootView,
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
  public static RecyclerItemCustomHomeTopGroupIconHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeTopGroupIconHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from it; addView
    // below attaches the view when asked, so parent must not be null in that case.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_top_group_icon_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeTopGroupIconHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // RecyclerItemCustomHomeSlideGroupNavBinding and
      // RecyclerItemCustomHomeTopGroupIconVerticalBinding look up the same group_icon and
      // group_label ids.
      id = AppResources.ViewIds.group_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException, but only after the icon has been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.group_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RecyclerItemCustomHomeTopGroupIconHorizontalBinding((LinearLayout) rootView, icon,
          contentLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
