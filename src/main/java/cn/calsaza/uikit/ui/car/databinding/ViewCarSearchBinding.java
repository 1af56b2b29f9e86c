/*
 * Binds the car search bar layout to typed references for its input field, icon, inner layout and
 * search button. inflate builds the tree from the layout resource and passes its root to bind.
 * bind resolves each child by id in a fixed order and throws with the name of the first missing
 * one. The resulting object lets callers wire text input and clicks without repeated lookups.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.car.CarRes;

/**
 * The root is a LinearLayout; searchLayout is itself a RelativeLayout found inside it, and
 * searchButton is a TextView rather than a Button class.
 */
public final class ViewCarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchButton;

  private ViewCarSearchBinding(@NonNull LinearLayout root, @NonNull EditText searchInput,
      @NonNull ImageView searchIcon, @NonNull RelativeLayout searchLayout,
      @NonNull TextView searchButton) {
    this.root = root;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation; when attachToParent is true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ViewCarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CarRes.LayoutRes2.view_car_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in the order input, icon, layout, button, so when several views are missing only
    // the earliest in that order is named in the error.
    missingId: {
      id = CarRes.IdRes.et_car_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = CarRes.IdRes.iv_car_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = CarRes.IdRes.layout_car_search;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = CarRes.IdRes.tv_car_search;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new ViewCarSearchBinding((LinearLayout) rootView, searchInput, searchIcon,
          searchLayout, searchButton);
    }
    // Converts the id of the failed lookup into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
