/*
 * Binds the views of one inflated layout: a FrameLayout root that holds a single RecyclerView,
 * commodityList. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * the list up by id and either wraps root and list in a new instance or throws a
 * NullPointerException naming the id it could not find.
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

public final class LayoutMallSelectionCommodityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commodityList;

  private LayoutMallSelectionCommodityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commodityList) {
    this.rootView = rootView;
    this.commodityList = commodityList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallSelectionCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallSelectionCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. false stops the
    // inflater from attaching, which is left to the addView below and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.layout_mall_selection_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallSelectionCommodityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.mall_selection_commodity_list;
      RecyclerView commodityList = ViewBindings.findChildViewById(rootView, id);
      if (commodityList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LayoutMallSelectionCommodityBinding((FrameLayout) rootView, commodityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
