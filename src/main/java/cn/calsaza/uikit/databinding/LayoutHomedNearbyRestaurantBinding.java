/*
 * Binds a FrameLayout-rooted section with an image, a RecyclerView list and a text label. Either
 * inflate overload leads to bind, which resolves the three children in the order image, list,
 * text. It builds the binding only when all three are present; otherwise it throws with the name
 * of the ID that failed.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutHomedNearbyRestaurantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutHomedNearbyRestaurantBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomedNearbyRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomedNearbyRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the caller controls whether
    // addView happens.
    View root = inflater.inflate(AppResources.LayoutIds.layout_homed_nearby_restaurant, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomedNearbyRestaurantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // home_section_image is also looked up by the rank-tuan binding, so both layouts are
      // expected to carry this ID.
      id = AppResources.ViewIds.home_section_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nearby_restaurant_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nearby_restaurant_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new LayoutHomedNearbyRestaurantBinding((FrameLayout) rootView, imageView,
          recyclerView, textView);
    }
    // Example: an empty FrameLayout root fails on the first lookup, so id is home_section_image
    // and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
