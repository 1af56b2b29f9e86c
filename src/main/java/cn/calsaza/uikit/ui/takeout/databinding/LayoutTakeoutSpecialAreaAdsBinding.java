/*
 * Binds the special-area ads layout, which has six AdvTagLayout tags and a title TextView under a
 * LinearLayout root. Each inflate overload inflates the layout and passes the new view to bind.
 * bind finds the seven children by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id. The tags are
 * kept as six separate fields rather than a collection.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

public final class LayoutTakeoutSpecialAreaAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvTagLayout tagOne;

  @NonNull
  public final AdvTagLayout tagTwo;

  @NonNull
  public final AdvTagLayout tagThree;

  @NonNull
  public final AdvTagLayout tagFour;

  @NonNull
  public final AdvTagLayout tagFive;

  @NonNull
  public final AdvTagLayout tagSix;

  @NonNull
  public final TextView titleText;

  private LayoutTakeoutSpecialAreaAdsBinding(@NonNull LinearLayout rootView,
      @NonNull AdvTagLayout tagOne, @NonNull AdvTagLayout tagTwo, @NonNull AdvTagLayout tagThree,
      @NonNull AdvTagLayout tagFour, @NonNull AdvTagLayout tagFive, @NonNull AdvTagLayout tagSix,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.tagThree = tagThree;
    this.tagFour = tagFour;
    this.tagFive = tagFive;
    this.tagSix = tagSix;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeoutSpecialAreaAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeoutSpecialAreaAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated layout, not the parent;
    // attaching happens below when asked.
    View root = inflater.inflate(TakeoutResources.LayoutIds.layout_takeout_special_area_ads, parent,
        false);
    if (attachToParent) {
      // A null parent cannot be attached, so attachToParent true requires one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeoutSpecialAreaAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Tags are checked one through six, then the title. If tags four and six are both absent, the
    // message names the tag-four id, since the block exits on the first miss.
    missingId: {
      id = TakeoutResources.ViewIds.adv_tag_one;
      AdvTagLayout tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.adv_tag_two;
      AdvTagLayout tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.adv_tag_three;
      AdvTagLayout tagThree = ViewBindings.findChildViewById(rootView, id);
      if (tagThree == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.adv_tag_four;
      AdvTagLayout tagFour = ViewBindings.findChildViewById(rootView, id);
      if (tagFour == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.adv_tag_five;
      AdvTagLayout tagFive = ViewBindings.findChildViewById(rootView, id);
      if (tagFive == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.adv_tag_six;
      AdvTagLayout tagSix = ViewBindings.findChildViewById(rootView, id);
      if (tagSix == null) {
        break missingId;
      }

      // The title uses the takeout_text id, the same id LayoutTakeoutSelectionBrandsBinding uses
      // for its price view.
      id = TakeoutResources.ViewIds.takeout_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the seven views are passed in the order
      // they were checked.
      return new LayoutTakeoutSpecialAreaAdsBinding((LinearLayout) rootView, tagOne, tagTwo,
          tagThree, tagFour, tagFive, tagSix, titleText);
    }
    // Turns the last id tried into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
