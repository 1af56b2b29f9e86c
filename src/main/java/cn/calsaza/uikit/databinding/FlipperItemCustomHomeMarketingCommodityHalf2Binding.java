/*
 * Binds the half-width multi-commodity flipper item: a FrameLayout root with a single RecyclerView
 * under commodityList. inflate builds the view and optionally attaches it; bind checks for the
 * list, then wraps the root and list in an immutable holder. If the list is absent, bind throws
 * naming that id.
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

public final class FlipperItemCustomHomeMarketingCommodityHalf2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  private FlipperItemCustomHomeMarketingCommodityHalf2Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityHalf2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityHalf2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root suitable layout params; parent must be non-null when
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemCustomHomeMarketingCommodityHalf2,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityHalf2Binding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // The one lookup here means a failure can only report commodityList.
    missingId: {
      id = AppResources.ViewIds.commodityList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException even after
      // the list was found.
      return new FlipperItemCustomHomeMarketingCommodityHalf2Binding((FrameLayout) rootView,
          itemList);
    }
    // getResourceName turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
