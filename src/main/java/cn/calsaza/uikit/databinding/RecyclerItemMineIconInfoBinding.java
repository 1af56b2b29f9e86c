/*
 * Binds a list row whose RelativeLayout root holds an icon and a title. Inflating always goes
 * through bind, which looks up the icon first and the title second by id. It builds the object
 * only if both exist; otherwise it reports the first missing one by resource name in a
 * NullPointerException.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemMineIconInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private RecyclerItemMineIconInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMineIconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMineIconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterward keeps the parent's layout
    // parameters while handling attachment separately. A null parent with attachToParent true
    // throws.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_mine_icon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMineIconInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if the layout lacks only the title, this lookup succeeds, id then becomes the
      // title's id, and the message names the title.
      id = AppResources.ViewIds.icon_info_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon_info_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a RelativeLayout.
      return new RecyclerItemMineIconInfoBinding((RelativeLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
