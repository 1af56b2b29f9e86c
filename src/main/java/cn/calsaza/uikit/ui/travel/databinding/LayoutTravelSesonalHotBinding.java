/*
 * Binds the seasonal hot section layout to typed fields and requires all four views: module icon,
 * RecyclerView, title and divider. inflate inflates the layout unattached, adds it to the parent
 * on request, and hands the root to bind. bind checks each id in order and throws naming the first
 * one missing.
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

public final class LayoutTravelSesonalHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  /**
   * Private, and only built by bind once every required view was found.
   */
  private LayoutTravelSesonalHotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTravelSesonalHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTravelSesonalHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind always gets the layout's own root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(TravelResources.Layout2.layout_travel_sesonal_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTravelSesonalHotBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id holding the missing id and jumps past the return to the error
    // path.
    missingId: {
      // Lookups search only below the given root, so the module icon and divider ids shared with
      // the hotel section resolve inside this layout.
      id = TravelResources.Id.iv_module_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = TravelResources.Id.rv_seasonal_hot;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = TravelResources.Id.tv_seasonal_hot_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = TravelResources.Id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails at this cast.
      return new LayoutTravelSesonalHotBinding((LinearLayout) rootView, iconView, recyclerView,
          titleView, dividerView);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
