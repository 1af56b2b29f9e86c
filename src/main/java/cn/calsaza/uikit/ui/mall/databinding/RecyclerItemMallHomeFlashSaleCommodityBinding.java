/*
 * Binds a flash-sale commodity cell: a LinearLayout root with an ImageView and a
 * MallSelectionCommodityFlashSaleView. inflate builds the home flash-sale commodity layout and
 * delegates to bind, which resolves both children by ID before constructing the binding, or throws
 * a NullPointerException naming the first absent ID.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.widget.MallSelectionCommodityFlashSaleView;

public final class RecyclerItemMallHomeFlashSaleCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MallSelectionCommodityFlashSaleView commodityView;

  private RecyclerItemMallHomeFlashSaleCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull MallSelectionCommodityFlashSaleView commodityView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.commodityView = commodityView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallHomeFlashSaleCommodityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallHomeFlashSaleCommodityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(
        MallResources.LayoutIds.recycler_item_mall_home_flash_sale_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallHomeFlashSaleCommodityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The imageView field is filled from the view carrying the icon_view ID; the field name and
      // the ID differ, so a layout change must keep icon_view for this field to bind.
      id = MallResources.ViewIds.icon_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.commodity_view;
      // findChildViewById takes its return type from the variable, so a view with this ID but of
      // another class fails with ClassCastException rather than the missing-view exception.
      MallSelectionCommodityFlashSaleView commodityView = ViewBindings.findChildViewById(rootView, id);
      if (commodityView == null) {
        break missingId;
      }

      // Reached only when both children are found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new RecyclerItemMallHomeFlashSaleCommodityBinding((LinearLayout) rootView, imageView,
          commodityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
