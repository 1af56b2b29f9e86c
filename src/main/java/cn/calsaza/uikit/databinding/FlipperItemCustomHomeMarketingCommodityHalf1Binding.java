/*
 * Binds the half-width commodity flipper item, a RelativeLayout that holds an image and four text
 * views for title, price, original price and sales. bind looks each view up by id in order.
 * contentLayout is not looked up; it is the root itself, taken between the image and title
 * lookups. The inflate overloads read the layout, attach it on request and call bind, which throws
 * for the first absent id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class FlipperItemCustomHomeMarketingCommodityHalf1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView salesText;

  private FlipperItemCustomHomeMarketingCommodityHalf1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView salesText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.salesText = salesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityHalf1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityHalf1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens manually after inflation, so a true attachToParent with a null parent
    // makes addView throw.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemCustomHomeMarketingCommodityHalf1,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingCommodityHalf1Binding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // The lookup order is image, title, price, original price, sales; the first failure ends the
    // search.
    missingId: {
      id = AppResources.ViewIds.commodityImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is reused as contentLayout, so contentLayout and getRoot are the same object; if
      // the root is not a RelativeLayout, this cast throws.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.commodityTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.commodityPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.commodityOriginalPrice;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.commoditySales;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      // This cast repeats the one for contentLayout on the same root, so it cannot fail once the
      // earlier cast has passed.
      return new FlipperItemCustomHomeMarketingCommodityHalf1Binding((RelativeLayout) rootView,
          imageView, contentLayout, titleText, priceText, originalPriceText, salesText);
    }
    // For example, if only commoditySales is absent, the four earlier lookups and the cast
    // succeed, id ends at commoditySales, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
