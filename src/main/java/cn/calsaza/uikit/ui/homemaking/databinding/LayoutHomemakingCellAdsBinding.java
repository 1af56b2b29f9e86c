/*
 * Binds the cell-ads layout: inflate builds it, and bind looks for four children under its
 * LinearLayout root in a fixed order, a ShadowLayout, the top news layout and two RecyclerViews.
 * The first one missing stops the lookups and throws with its resource name, so only one absent
 * view is reported even if several are gone. When all four are present they reach the private
 * constructor together with the root.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.homemaking.widget.HomeMakingTopNewsLayout;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class LayoutHomemakingCellAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final HomeMakingTopNewsLayout topNewsLayout;

  /**
   * The two lists are told apart only by their ids, first_recycler_view and second_recycler_view.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  private LayoutHomemakingCellAdsBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout shadowLayout, @NonNull HomeMakingTopNewsLayout topNewsLayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.shadowLayout = shadowLayout;
    this.topNewsLayout = topNewsLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomemakingCellAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomemakingCellAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true, and a null parent then fails
    // at addView.
    View root = inflater.inflate(HomeMakingResource.Layout2.layout_homemaking_cell_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomemakingCellAdsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its id is stored, so a null result breaks out with id naming the view
    // that is missing.
    missingId: {
      id = HomeMakingResource.Id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.top_news_layout;
      HomeMakingTopNewsLayout topNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLayout == null) {
        break missingId;
      }

      // Example: if shadow_layout and top_news_layout are found but first_recycler_view is not, id
      // holds first_recycler_view's id at the break, and second_recycler_view is never checked.
      id = HomeMakingResource.Id.first_recycler_view;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException rather
      // than the missing-view exception.
      return new LayoutHomemakingCellAdsBinding((LinearLayout) rootView, shadowLayout,
          topNewsLayout, firstRecyclerView, secondRecyclerView);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
