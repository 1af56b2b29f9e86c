/*
 * Binds the selection-brands layout, which holds two groups of views. bind checks seven views by
 * TakeoutResources ids and passes them to the constructor. The constructor then finds seven more
 * views from the same root using res.R ids. Only the first group is checked: a missing one of
 * those stops construction with a NullPointerException naming its id. The second group is assigned
 * from whatever the lookup returns.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.NoSpaceTextView;

public final class LayoutTakeoutSelectionBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next six are set in the constructor from res.R ids, not by bind. A missing
   * id here does not throw; the field takes the lookup's result as is.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final TextView tvBasePrice;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field and the six after it are the views bind checks and passes in.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoSpaceTextView titleText;

  @NonNull
  public final NoSpaceTextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final NoSpaceTextView priceText;

  private LayoutTakeoutSelectionBrandsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull NoSpaceTextView titleText, @NonNull NoSpaceTextView subtitleText,
      @NonNull TextView labelText, @NonNull TextView countText,
      @NonNull NoSpaceTextView priceText) {
    // The seven checked views are stored first; the extra lookups below then search the same
    // rootView that bind already searched.
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.countText = countText;
    this.priceText = priceText;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.ivCover = ViewBindings.findChildViewById(rootView, res.R.id.ivCover);
    this.rvBrands = ViewBindings.findChildViewById(rootView, res.R.id.rvBrands);
    this.tvBasePrice = ViewBindings.findChildViewById(rootView, res.R.id.tvBasePrice);
    this.tvDistance = ViewBindings.findChildViewById(rootView, res.R.id.tvDistance);
    this.tvOrder = ViewBindings.findChildViewById(rootView, res.R.id.tvOrder);
    this.tvShopName = ViewBindings.findChildViewById(rootView, res.R.id.tvShopName);
    this.tvTitle = ViewBindings.findChildViewById(rootView, res.R.id.tvTitle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeoutSelectionBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeoutSelectionBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned root is the inflated view itself, which is what bind
    // expects; the parent only supplies layout params.
    View root = inflater.inflate(TakeoutResources.LayoutIds.layout_takeout_selection_brands, parent,
        false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeoutSelectionBrandsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Seven checks run in order from image to price text. For example, if only the label and count
    // views are absent, the label id is reported, because the block exits at the first failure.
    missingId: {
      id = TakeoutResources.ViewIds.brands_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brands_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brands_title_text;
      NoSpaceTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brands_subtitle_text;
      NoSpaceTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brands_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.brands_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The price view uses the takeout_text id; LayoutTakeoutSpecialAreaAdsBinding looks up its
      // title by the same id.
      id = TakeoutResources.ViewIds.takeout_text;
      NoSpaceTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the layout's root, or it throws ClassCastException.
      return new LayoutTakeoutSelectionBrandsBinding((LinearLayout) rootView, imageView,
          recyclerView, titleText, subtitleText, labelText, countText, priceText);
    }
    // id holds the last id tried, which is the missing one; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
