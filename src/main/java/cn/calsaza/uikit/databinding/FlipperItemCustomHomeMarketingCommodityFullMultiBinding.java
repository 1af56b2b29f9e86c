/*
 * Binds the full-width multi-commodity flipper item: a FrameLayout root that holds one
 * RecyclerView. bind checks only for the list. The container field is the root itself, so
 * container and getRoot refer to the same FrameLayout. The inflate overloads build the view,
 * optionally attach it, and then delegate to bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class FlipperItemCustomHomeMarketingCommodityFullMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final FrameLayout container;

  private FlipperItemCustomHomeMarketingCommodityFullMultiBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemList, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityFullMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityFullMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params; the
    // manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemCustomHomeMarketingCommodityFullMulti,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityFullMultiBinding bind(
      @NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // Only one view is looked up, so the error path can only ever name commodityList.
    missingId: {
      id = AppResources.ViewIds.commodityList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root is the container, so this cast and the one below must both succeed, and both
      // require the root to be a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new FlipperItemCustomHomeMarketingCommodityFullMultiBinding((FrameLayout) rootView,
          itemList, container);
    }
    // Reached only when commodityList is absent; id still holds that value, so the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
