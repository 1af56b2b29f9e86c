/*
 * Binds a list row with a FrameLayout root holding a divider and two text views, one for a count
 * and one for its label. bind checks divider, count text and label text in that order, stops at
 * the first missing one and throws a NullPointerException carrying that view's resource name. With
 * all three present it wraps them with the cast root.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemMineMemberNumberInfoStyle1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View; only generic view methods such as visibility changes are available
   * through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  private RecyclerItemMineMemberNumberInfoStyle1Binding(@NonNull FrameLayout rootView,
      @NonNull View divider, @NonNull TextView countText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.countText = countText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMineMemberNumberInfoStyle1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMineMemberNumberInfoStyle1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; attaching waits for attachToParent,
    // which needs that parent to be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_mine_member_number_info_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMineMemberNumberInfoStyle1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only if the divider was found; id now switches, so a failure here reports the
      // count text.
      id = AppResources.ViewIds.style1_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.style1_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RecyclerItemMineMemberNumberInfoStyle1Binding((FrameLayout) rootView, divider,
          countText, labelText);
    }
    // getResourceName gives the package, type and entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
