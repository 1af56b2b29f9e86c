/*
 * Gives typed access to the views of the business advert card layout: a CHomeAdvBannerLayout and a
 * card list. The inflate overloads build the tree from
 * AppResources.LayoutIds.view_business_mine_adv_card and pass its root to bind. bind checks two
 * child ids in order and throws naming the first missing one. The root FrameLayout is stored as
 * both rootView and cardContainer.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeAdvBannerLayout;

import res.AppResources;

public final class ViewBusinessMineAdvCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CHomeAdvBannerLayout bannerLayout;

  @NonNull
  public final RecyclerView cardList;

  /**
   * Same object as rootView; bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout cardContainer;

  private ViewBusinessMineAdvCardBinding(@NonNull FrameLayout rootView,
      @NonNull CHomeAdvBannerLayout bannerLayout, @NonNull RecyclerView cardList,
      @NonNull FrameLayout cardContainer) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.cardList = cardList;
    this.cardContainer = cardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessMineAdvCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusinessMineAdvCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only gives layout parameters; attaching is left to addView
    // below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_business_mine_adv_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessMineAdvCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // A view with id banner_layout that is not a CHomeAdvBannerLayout fails with
      // ClassCastException here instead of being reported as missing.
      id = AppResources.ViewIds.banner_layout;
      CHomeAdvBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.card_list;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root that is not a FrameLayout fails with ClassCastException.
      FrameLayout cardContainer = (FrameLayout) rootView;

      return new ViewBusinessMineAdvCardBinding((FrameLayout) rootView, bannerLayout, cardList,
          cardContainer);
    }
    // If both banner_layout and card_list are absent, banner_layout is checked first and is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
