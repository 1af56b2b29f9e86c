/*
 * Binds a flash-sale list item: a RelativeLayout root with cover and icon images, a FrameLayout, a
 * ProgressBar, a nested RecyclerView and five text views for title, subtitle, price, original
 * price and sales. inflate builds the flash-sale item layout and hands it to bind, which looks up
 * the ten children by ID in field order and returns a binding only when all are present. A missing
 * child stops the lookups and raises a NullPointerException naming that child's resource, so code
 * reading the public fields gets non-null views.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;

public final class RecyclerItemMallFlashSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A list nested inside the item; bind only finds it and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView originalPriceView;

  @NonNull
  public final TextView salesView;

  private RecyclerItemMallFlashSaleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverView, @NonNull ImageView iconView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView priceView,
      @NonNull TextView originalPriceView, @NonNull TextView salesView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.iconView = iconView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.originalPriceView = originalPriceView;
    this.salesView = salesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout params only; the explicit addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(MallResources.LayoutIds.recycler_item_mall_flash_sale, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallFlashSaleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it pointing at the first child
      // not found; for example a missing progress_bar stops the search after three successes and
      // is the ID reported.
      id = MallResources.ViewIds.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // IDs such as icon_view and title_view are generic, but the search is limited to this item's
      // root, so a match cannot come from another item's views.
      id = MallResources.ViewIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.flash_sale_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = MallResources.ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = MallResources.ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.original_price_view;
      TextView originalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.sales_view;
      TextView salesView = ViewBindings.findChildViewById(rootView, id);
      if (salesView == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the RelativeLayout cast throws
      // ClassCastException if the root is another type.
      return new RecyclerItemMallFlashSaleBinding((RelativeLayout) rootView, coverView, iconView,
          frameLayout, progressBar, recyclerView, titleView, subtitleView, priceView,
          originalPriceView, salesView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
