/*
 * Binds the hotel selection section layout to typed fields and requires all five views: module
 * icon, RecyclerView, title, more label and divider. inflate inflates the layout unattached, adds
 * it to the parent when asked, and passes the root to bind. bind looks up each id in turn and
 * throws on the first one missing.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;

public final class LayoutTravelSelectionHotelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final View dividerView;

  /**
   * Private, and reached only through bind after all five lookups have returned non-null views.
   */
  private LayoutTravelSelectionHotelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView moreView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.moreView = moreView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelSelectionHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelSelectionHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind always gets the layout's own root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(TravelResources.Layout2.layout_travel_selection_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelSelectionHotelBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id left at the missing id. Only a full set of
    // views reaches the return.
    missingId: {
      // The module icon and divider ids are also used by the seasonal hot binding. The search here
      // starts at the root it is given and stops at the first match in child order.
      id = TravelResources.Id.iv_module_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = TravelResources.Id.rv_selection_hotel;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = TravelResources.Id.tv_selection_hotel_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = TravelResources.Id.tv_selection_hotel_more;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = TravelResources.Id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails at this cast.
      return new LayoutTravelSelectionHotelBinding((LinearLayout) rootView, iconView, recyclerView,
          titleView, moreView, dividerView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
