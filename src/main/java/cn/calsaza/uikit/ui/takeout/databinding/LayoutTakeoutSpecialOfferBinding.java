/*
 * Binds the special-offer layout, whose root is a RelativeLayout holding an image, a list and
 * three text views. The inflate overloads create the view tree and pass it to bind. bind looks up
 * the five children by id and constructs the binding only when every one is found. getRoot returns
 * the RelativeLayout type, so callers can use it without a cast.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public final class LayoutTakeoutSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailText;

  private LayoutTakeoutSpecialOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView labelText, @NonNull TextView priceText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.labelText = labelText;
    this.priceText = priceText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeoutSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeoutSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout; the parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(TakeoutResources.LayoutIds.layout_takeout_special_offer, parent,
        false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeoutSpecialOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run image, recycler, label, price, detail; the first missing view decides which id
    // the message reports.
    missingId: {
      // The image is found by takeout_image, the same id LayoutTakeoutBusinessBinding uses for its
      // image.
      id = TakeoutResources.ViewIds.takeout_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.offer_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.offer_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.offer_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.offer_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Unlike the other takeout bindings, this cast needs a RelativeLayout at the layout's root;
      // a LinearLayout root would throw ClassCastException.
      return new LayoutTakeoutSpecialOfferBinding((RelativeLayout) rootView, imageView, recyclerView,
          labelText, priceText, detailText);
    }
    // id still holds the failed lookup's id; its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
