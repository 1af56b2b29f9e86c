/*
 * Binds the third business card layout, whose root is a RelativeLayout that also serves as the
 * container field. inflate builds the card and calls bind, which requires the image, both blocks,
 * the rating bar and seven text views in a fixed order and throws with the first absent id. The
 * constructor then looks up four more text views from the same root (category, categoryTag,
 * ranking and rating) without going through bind's checks.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HNRatingBar;

import res.AppResources;

public final class RecyclerItemCustomHomeBusinessStyle3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by the constructor's own lookup, like categoryTag, ranking and rating; bind never looks
   * for any of the four.
   */
  @NonNull
  public final TextView category;

  @NonNull
  public final TextView categoryTag;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView address;

  // Same view as the root.
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView image;

  /**
   * bind fills this from business_detail_layout, the same id the second style uses.
   */
  @NonNull
  public final LinearLayout leftBlock;

  /**
   * bind fills this from business_extra_layout.
   */
  @NonNull
  public final LinearLayout rightBlock;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final HNRatingBar ratingBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  /**
   * Unlike the two group styles there is no shadowLayout argument. The container argument is the
   * root itself, and the four extra text views are looked up inside this constructor.
   */
  private RecyclerItemCustomHomeBusinessStyle3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull RelativeLayout container, @NonNull TextView distance,
      @NonNull ImageView image, @NonNull LinearLayout leftBlock, @NonNull LinearLayout rightBlock,
      @NonNull TextView originalPrice, @NonNull TextView price, @NonNull HNRatingBar ratingBar,
      @NonNull TextView subtitle, @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.container = container;
    this.distance = distance;
    this.image = image;
    this.leftBlock = leftBlock;
    this.rightBlock = rightBlock;
    this.originalPrice = originalPrice;
    this.price = price;
    this.ratingBar = ratingBar;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.category = ViewBindings.findChildViewById(rootView, res.R.id.category);
    this.categoryTag = ViewBindings.findChildViewById(rootView, res.R.id.categoryTag);
    this.ranking = ViewBindings.findChildViewById(rootView, res.R.id.ranking);
    this.rating = ViewBindings.findChildViewById(rootView, res.R.id.rating);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeBusinessStyle3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the card gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeBusinessStyle3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens next and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_business_style3,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeBusinessStyle3Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.business_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_detail_layout;
      LinearLayout leftBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftBlock == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_extra_layout;
      LinearLayout rightBlock = ViewBindings.findChildViewById(rootView, id);
      if (rightBlock == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_rating_bar;
      HNRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is the container, so no lookup and no id update are needed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = AppResources.ViewIds.business_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // container and the cast rootView are one object, so getRoot and container return the same
      // view.
      return new RecyclerItemCustomHomeBusinessStyle3Binding((RelativeLayout) rootView, address,
          container, distance, image, leftBlock, rightBlock, originalPrice, price, ratingBar,
          subtitle, tag, title);
    }
    // id names the first absent child. For example, if everything through the title exists but
    // business_subtitle is missing, the message names business_subtitle, and price, original
    // price, tag, address and distance are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
