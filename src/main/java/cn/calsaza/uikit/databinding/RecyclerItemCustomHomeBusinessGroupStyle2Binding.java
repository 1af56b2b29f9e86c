/*
 * Binds the second business-group card layout, whose root is a ShadowLayout, to typed fields for
 * its image, two blocks, rating bar, container and seven text views. inflate creates the card and
 * calls bind, which requires each of those children in a fixed order and throws naming the first
 * one it cannot find. The constructor also looks up shadowContent from the root on its own,
 * outside bind's checks. The root is exposed both through getRoot and as shadowLayout.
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
import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class RecyclerItemCustomHomeBusinessGroupStyle2Binding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Filled in the constructor by its own lookup on the root rather than passed in from bind.
   */
  @NonNull
  public final ShadowLayout shadowContent;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView image;

  /**
   * bind fills this from business_detail_layout, the id the first style uses for rightBlock.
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

  // Same view as the root.
  @NonNull
  public final ShadowLayout shadowLayout;

  /**
   * bind fills this from business_group_subtitle, unlike the other two business styles, which use
   * business_subtitle.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind; shadowContent is the only field the constructor
   * finds for itself instead of taking as an argument.
   */
  private RecyclerItemCustomHomeBusinessGroupStyle2Binding(@NonNull ShadowLayout rootView,
      @NonNull TextView address, @NonNull RelativeLayout container, @NonNull TextView distance,
      @NonNull ImageView image, @NonNull LinearLayout leftBlock, @NonNull LinearLayout rightBlock,
      @NonNull TextView originalPrice, @NonNull TextView price, @NonNull HNRatingBar ratingBar,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView subtitle, @NonNull TextView tag,
      @NonNull TextView title) {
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
    this.shadowLayout = shadowLayout;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.shadowContent = ViewBindings.findChildViewById(rootView, res.R.id.shadowContent);
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeBusinessGroupStyle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the card gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeBusinessGroupStyle2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens next and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_business_group_style2,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeBusinessGroupStyle2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.business_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // From here the ids differ from the first style: detail_layout feeds leftBlock and
      // extra_layout feeds rightBlock.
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

      id = AppResources.ViewIds.business_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is used directly as shadowLayout, so no lookup or id update happens. A root of
      // any other type throws ClassCastException here instead of the missing-view error.
      ShadowLayout shadowLayout = (ShadowLayout) rootView;

      id = AppResources.ViewIds.business_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.ViewIds.business_group_subtitle;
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

      // The cast rootView and shadowLayout are one object, so getRoot and shadowLayout return the
      // same view.
      return new RecyclerItemCustomHomeBusinessGroupStyle2Binding((ShadowLayout) rootView, address,
          container, distance, image, leftBlock, rightBlock, originalPrice, price, ratingBar,
          shadowLayout, subtitle, tag, title);
    }
    // id names the first absent child. For example, if the title is found but
    // business_group_subtitle is not, the message names business_group_subtitle, and price,
    // original price, tag, address and distance are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
