/*
 * Binds a navigation-style list row: a FrameLayout root containing a divider, an icon, an arrow
 * image, a RelativeLayout container, a title and a subtitle. bind looks the six children up in
 * that fixed order and returns a binding only when every one is found. The first null lookup stops
 * the sequence and becomes the NullPointerException, named by its resource.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemMineListNavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers can change visibility or layout but get no widget-specific
   * methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  /**
   * Looked up by id like the other children, so it is a view under the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private RecyclerItemMineListNavBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull ImageView arrow, @NonNull RelativeLayout container,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.arrow = arrow;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMineListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMineListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView call below, while a non-null parent still gives the
    // root its layout parameters.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_mine_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMineListNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses a shared id name rather than a list_nav one. Because lookups stop at the first
      // failure, a missing divider is reported even if the other five are also absent.
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list_nav_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list_nav_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list_nav_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list_nav_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list_nav_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the layout root is not a FrameLayout.
      return new RecyclerItemMineListNavBinding((FrameLayout) rootView, divider, icon, arrow,
          container, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
