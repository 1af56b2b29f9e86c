/*
 * Binds a list item with a RelativeLayout root that holds a label, an icon, a nested LinearLayout
 * and two lines of text, and exposes the root again as contentLayout. inflate builds the view and
 * passes it to bind. bind checks the five child ids one after another and stops at the first one
 * that is absent. A returned binding therefore has every field set, and a failure shows up as a
 * NullPointerException whose message carries that id's resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemCustomHomeShowLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView icon;

  /**
   * Found by id like the text views, unlike contentLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private RecyclerItemCustomHomeShowLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelText, @NonNull ImageView icon, @NonNull LinearLayout linkLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.icon = icon;
    this.linkLayout = linkLayout;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeShowLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeShowLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; when attaching is requested, addView does it just below and
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_show_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeShowLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.show_link_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_link_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Example: if the label and icon are found but this lookup fails, the block exits with id
      // set to link_layout, and the two text ids are never checked.
      id = AppResources.ViewIds.link_layout;
      LinearLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, or the cast throws ClassCastException
      // instead of the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.show_link_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.show_link_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new RecyclerItemCustomHomeShowLinkBinding((RelativeLayout) rootView, labelText, icon,
          linkLayout, contentLayout, primaryText, secondaryText);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
