/*
 * Binds a navigation item with a LinearLayout root that holds an icon and a label, and exposes the
 * root again as navLayout. The inflate overloads inflate the layout and pass it to bind. bind
 * checks the icon id and then the label id. It returns a binding only when both children are
 * present, and otherwise throws with the name of the first missing id.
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

public final class RecyclerItemCustomHomeSlideGroupNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final TextView labelText;

  private RecyclerItemCustomHomeSlideGroupNavBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout navLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.icon = icon;
    this.navLayout = navLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeSlideGroupNavBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeSlideGroupNavBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_slide_group_nav, parent, false);
    // When attachToParent is true, a parent is required, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeSlideGroupNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.group_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root doubles as navLayout, so this cast and the one in the return both need a
      // LinearLayout root.
      LinearLayout navLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.group_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RecyclerItemCustomHomeSlideGroupNavBinding((LinearLayout) rootView, icon, navLayout,
          labelText);
    }
    // Reached only through a break, when id holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
