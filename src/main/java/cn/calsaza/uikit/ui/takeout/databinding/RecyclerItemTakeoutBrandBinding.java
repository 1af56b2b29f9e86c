/*
 * Binds one brand item for a RecyclerView list, whose FrameLayout root holds three image views and
 * two ShadowLayouts. Both inflate overloads inflate the item layout and pass it to bind. bind
 * confirms all five children exist before calling the private constructor. The first missing child
 * aborts with a NullPointerException naming its resource id.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemTakeoutBrandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the next two are filled from the brand_logo, brand_badge and brand_icon ids.
   */
  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView iconView;

  /**
   * Found by brand_front_shadow; backShadow comes from brand_back_shadow.
   */
  @NonNull
  public final ShadowLayout frontShadow;

  @NonNull
  public final ShadowLayout backShadow;

  private RecyclerItemTakeoutBrandBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView logoView, @NonNull ImageView badgeView, @NonNull ImageView iconView,
      @NonNull ShadowLayout frontShadow, @NonNull ShadowLayout backShadow) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.frontShadow = frontShadow;
    this.backShadow = backShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTakeoutBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTakeoutBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item itself; callers inside a list
    // normally pass the parent with attachToParent false and let the list attach the item.
    View root = inflater.inflate(TakeoutResources.LayoutIds.recycler_item_takeout_brand, parent,
        false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTakeoutBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Images are checked before shadows, logo first, so with the badge and back shadow both absent
    // the badge id is reported.
    missingId: {
      id = TakeoutResources.ViewIds.brand_logo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brand_badge;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brand_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brand_front_shadow;
      ShadowLayout frontShadow = ViewBindings.findChildViewById(rootView, id);
      if (frontShadow == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brand_back_shadow;
      ShadowLayout backShadow = ViewBindings.findChildViewById(rootView, id);
      if (backShadow == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout for this cast to succeed.
      return new RecyclerItemTakeoutBrandBinding((FrameLayout) rootView, logoView, badgeView,
          iconView, frontShadow, backShadow);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
