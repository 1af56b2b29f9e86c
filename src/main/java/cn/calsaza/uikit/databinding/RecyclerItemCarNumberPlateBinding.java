/*
 * Binds a LinearLayout list item that shows a plate icon and a plate number to typed fields. Both
 * inflate overloads pass the freshly inflated root to bind. bind checks that the icon and the
 * number exist before it builds the binding, and otherwise throws with the resource name of the
 * first view it could not find.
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

public final class RecyclerItemCarNumberPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView plateIconView;

  @NonNull
  public final TextView plateNumberView;

  private RecyclerItemCarNumberPlateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView plateIconView, @NonNull TextView plateNumberView) {
    this.rootView = rootView;
    this.plateIconView = plateIconView;
    this.plateNumberView = plateNumberView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCarNumberPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params for the root, so the view has none
    // until a container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCarNumberPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_car_number_plate, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCarNumberPlateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is checked first, so a layout missing both views reports the icon.
      id = AppResources.ViewIds.plate_icon;
      ImageView plateIconView = ViewBindings.findChildViewById(rootView, id);
      if (plateIconView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.plate_number;
      TextView plateNumberView = ViewBindings.findChildViewById(rootView, id);
      if (plateNumberView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new RecyclerItemCarNumberPlateBinding((LinearLayout) rootView, plateIconView,
          plateNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
