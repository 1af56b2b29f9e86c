/*
 * Binds a list row with a LinearLayout root holding a count text view and a label text view. bind
 * finds the count text, then the label text, by id and wraps them with the cast root. If either
 * lookup returns null, control leaves the labeled block and a NullPointerException names the
 * missing id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemMineMemberNumberInfoStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  private RecyclerItemMineMemberNumberInfoStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView countText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.countText = countText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMineMemberNumberInfoStyle3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment, so the caller must add the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMineMemberNumberInfoStyle3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_mine_member_number_info_style3, parent, false);
    // Attaching here rather than in the inflater call keeps one code path for both flag values;
    // true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMineMemberNumberInfoStyle3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, a layout with a label but no count stops here and reports the count's id
      // without checking the label.
      id = AppResources.ViewIds.style3_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.style3_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // ClassCastException if the layout root is not a LinearLayout.
      return new RecyclerItemMineMemberNumberInfoStyle3Binding((LinearLayout) rootView, countText,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
