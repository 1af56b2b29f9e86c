/*
 * Binds the order info list item, whose root is a LinearLayout. bind requires an icon, a name and
 * a count view and passes them to the private constructor. The constructor stores each view under
 * two field names. No lookups happen beyond bind's three, so a layout needs only those IDs to
 * bind.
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

public final class RecyclerItemBusinessMineOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView orderIcon;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView orderNum;

  private RecyclerItemBusinessMineOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderIcon, @NonNull TextView orderName, @NonNull TextView orderNum) {
    this.rootView = rootView;
    this.orderIcon = orderIcon;
    this.orderName = orderName;
    this.orderNum = orderNum;
    // The names the adapter uses for the same three views: the card finds the icon by orderIcon.
    this.firstTextView = orderName;
    this.imageView = orderIcon;
    this.secondTextView = orderNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the returned view is the item root. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.recyclerItemBusinessMineOrderInfo, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineOrderInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // The order is icon, name, count; when several views are missing, the earliest in that order
    // is named.
    missingId: {
      id = AppResources.ViewIds.orderIcon;
      ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      // orderName is read from the itemName ID, which the member data styles also use, not from an
      // orderName ID.
      id = AppResources.ViewIds.itemName;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.orderNum;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new RecyclerItemBusinessMineOrderInfoBinding((LinearLayout) rootView, orderIcon,
          orderName, orderNum);
    }
    // getResourceName gives the readable ID for the message and throws Resources.NotFoundException
    // if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
