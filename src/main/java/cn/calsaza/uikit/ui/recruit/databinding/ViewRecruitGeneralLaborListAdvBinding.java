/*
 * Wraps one inflated view_recruit_general_labor_list_adv layout, whose root is a LinearLayout, and
 * keeps references to its banner, recycler, two tag layouts, divider and inner container. Both
 * inflate overloads build the tree and delegate to bind. bind resolves each required child by id
 * and throws on the first one missing; otherwise it builds the holder. Callers reach the tree
 * through getRoot and the public final fields.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;

public final class ViewRecruitGeneralLaborListAdvBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarginAutoBannerLayout bannerLayout;

  /**
   * This field is bound from R.id.adv_divider, not from an id named like the field.
   */
  @NonNull
  public final View divider;

  /**
   * This field is bound from R.id.adv_container, so it is a separate view from the LinearLayout
   * root.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AdvTagLayout tagLayoutOne;

  @NonNull
  public final AdvTagLayout tagLayoutTwo;

  /**
   * tagLayoutOne and tagLayoutTwo share a type and sit next to each other here, so swapping them
   * compiles but binds each to the other's view.
   */
  private ViewRecruitGeneralLaborListAdvBinding(@NonNull LinearLayout rootView,
      @NonNull MarginAutoBannerLayout bannerLayout, @NonNull View divider,
      @NonNull LinearLayout linearContainer, @NonNull RecyclerView recyclerView,
      @NonNull AdvTagLayout tagLayoutOne, @NonNull AdvTagLayout tagLayoutTwo) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.divider = divider;
    this.linearContainer = linearContainer;
    this.recyclerView = recyclerView;
    this.tagLayoutOne = tagLayoutOne;
    this.tagLayoutTwo = tagLayoutTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecruitGeneralLaborListAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. It is attached by hand afterwards,
   * so true with a null parent cannot work.
   */
  @NonNull
  public static ViewRecruitGeneralLaborListAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recruit_general_labor_list_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecruitGeneralLaborListAdvBinding bind(@NonNull View rootView) {
    // Each lookup breaks to the error below when its view is missing.
    int id;
    // id records the last lookup, so a break leaves it naming the first missing view in this
    // order: divider, banner, container, recycler, then the two tags.
    missingId: {
      id = R.id.adv_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      MarginAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.adv_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_layout_one;
      AdvTagLayout tagLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutOne == null) {
        break missingId;
      }

      id = R.id.tag_layout_two;
      AdvTagLayout tagLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutTwo == null) {
        break missingId;
      }

      return new ViewRecruitGeneralLaborListAdvBinding((LinearLayout) rootView, bannerLayout,
          divider, linearContainer, recyclerView, tagLayoutOne, tagLayoutTwo);
    }
    // The integer id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
