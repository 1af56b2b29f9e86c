/*
 * Binds a list-item layout whose RelativeLayout root holds an icon, a title and a subtitle, and
 * exposes the root again as container. Both inflate overloads inflate the layout and hand the view
 * to bind, and bind can also be called on a view that is already inflated. bind finds each child
 * by resource id in a fixed order and returns a fully populated binding, or throws naming the
 * first id it could not find.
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

public final class RecyclerItemCustomHomeSearchBarRightBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final ImageView icon;

  /**
   * Holds the root view itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private RecyclerItemCustomHomeSearchBarRightBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull RelativeLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeSearchBarRightBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeSearchBarRightBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params, and the step
    // below does any attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_search_bar_right_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeSearchBarRightBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.right_btn_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs only after the icon is found, so a missing icon is reported before a root of
      // the wrong type fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = AppResources.ViewIds.right_btn_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.right_btn_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new RecyclerItemCustomHomeSearchBarRightBtnBinding((RelativeLayout) rootView, icon,
          container, titleText, subtitleText);
    }
    // Reached only through a break, so id still holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
