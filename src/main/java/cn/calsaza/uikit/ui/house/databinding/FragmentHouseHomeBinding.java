/*
 * Binds the house home fragment layout, whose root is a RelativeLayout holding a scroll container,
 * a floating button, a banner, a title bar, a search view, a text view and several estate, news,
 * activity and ad section layouts. Each of these is exposed as a public final field. inflate loads
 * fragment_house_home from HouseResource and hands the root to bind. bind looks up the fourteen
 * children by id in a fixed order and constructs the binding only when all of them are present.
 * Otherwise it throws, naming the first missing id.
 */
package cn.calsaza.uikit.ui.house.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.house.widget.EstateIntermediaryLayout;
import cn.calsaza.uikit.ui.house.widget.EstateManagerLayout;
import cn.calsaza.uikit.ui.house.widget.EstateMarketNewsLayout;
import cn.calsaza.uikit.ui.house.widget.HouseActivityLayout;
import cn.calsaza.uikit.ui.house.widget.HouseCellAdsLayout;
import cn.calsaza.uikit.ui.house.widget.HouseSearchView;
import cn.calsaza.uikit.ui.house.widget.HouseTopNewsLayout;
import cn.calsaza.uikit.ui.house.widget.SpecialEstateLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind through the private constructor, so every field refers to a view
 * that was found under the root when bind ran.
 */
public final class FragmentHouseHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the sv_container id; the field name is the camel-cased form, so searching the
   * layout for this field name will not find the id.
   */
  @NonNull
  public final ConsecutiveScrollView svContainer;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final MarginAutoBannerLayout banner;

  @NonNull
  public final EstateIntermediaryLayout intermediaryLayout;

  @NonNull
  public final EstateManagerLayout managerLayout;

  @NonNull
  public final EstateMarketNewsLayout marketNewsLayout;

  @NonNull
  public final FuncModuleLayout funcModuleLayout;

  @NonNull
  public final HouseActivityLayout activityLayout;

  @NonNull
  public final HouseCellAdsLayout cellAdsLayout;

  @NonNull
  public final SpecialEstateLayout specialEstateLayout;

  @NonNull
  public final HouseTopNewsLayout topNewsLayout;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final HouseSearchView searchView;

  @NonNull
  public final TextView homeText;

  /**
   * Parameters arrive in the same order that bind looks the views up, and each is stored
   * unchanged.
   */
  private FragmentHouseHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConsecutiveScrollView svContainer, @NonNull FloatingActionButton floatingButton,
      @NonNull MarginAutoBannerLayout banner, @NonNull EstateIntermediaryLayout intermediaryLayout,
      @NonNull EstateManagerLayout managerLayout, @NonNull EstateMarketNewsLayout marketNewsLayout,
      @NonNull FuncModuleLayout funcModuleLayout, @NonNull HouseActivityLayout activityLayout,
      @NonNull HouseCellAdsLayout cellAdsLayout, @NonNull SpecialEstateLayout specialEstateLayout,
      @NonNull HouseTopNewsLayout topNewsLayout, @NonNull ModuleTitleBar titleBar,
      @NonNull HouseSearchView searchView, @NonNull TextView homeText) {
    this.rootView = rootView;
    this.svContainer = svContainer;
    this.floatingButton = floatingButton;
    this.banner = banner;
    this.intermediaryLayout = intermediaryLayout;
    this.managerLayout = managerLayout;
    this.marketNewsLayout = marketNewsLayout;
    this.funcModuleLayout = funcModuleLayout;
    this.activityLayout = activityLayout;
    this.cellAdsLayout = cellAdsLayout;
    this.specialEstateLayout = specialEstateLayout;
    this.topNewsLayout = topNewsLayout;
    this.titleBar = titleBar;
    this.searchView = searchView;
    this.homeText = homeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller is responsible for
    // placing getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because LayoutInflater would otherwise return the parent instead
    // of the inflated view, and bind would then search and cast the wrong view; attaching by hand
    // keeps root as the layout's own top view.
    View root = inflater.inflate(HouseResource.layout.fragment_house_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run top to bottom and stop at the first failure. For example, if banner is absent,
    // svContainer and floatingButton are found, id is set to HouseResource.id.banner, the break
    // fires, and the error names banner; the eleven later views are never searched.
    missingId: {
      id = HouseResource.id.sv_container;
      // findChildViewById searches below rootView rather than matching rootView itself. Its result
      // is cast to this variable's type, so a view with the right id but a different class fails
      // with ClassCastException instead of being treated as missing.
      ConsecutiveScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = HouseResource.id.floatingButton;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = HouseResource.id.banner;
      MarginAutoBannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = HouseResource.id.intermediaryLayout;
      EstateIntermediaryLayout intermediaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (intermediaryLayout == null) {
        break missingId;
      }

      id = HouseResource.id.managerLayout;
      EstateManagerLayout managerLayout = ViewBindings.findChildViewById(rootView, id);
      if (managerLayout == null) {
        break missingId;
      }

      id = HouseResource.id.marketNewsLayout;
      EstateMarketNewsLayout marketNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketNewsLayout == null) {
        break missingId;
      }

      id = HouseResource.id.funcModuleLayout;
      FuncModuleLayout funcModuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcModuleLayout == null) {
        break missingId;
      }

      id = HouseResource.id.activityLayout;
      HouseActivityLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = HouseResource.id.cellAdsLayout;
      HouseCellAdsLayout cellAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellAdsLayout == null) {
        break missingId;
      }

      id = HouseResource.id.specialEstateLayout;
      SpecialEstateLayout specialEstateLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialEstateLayout == null) {
        break missingId;
      }

      id = HouseResource.id.topNewsLayout;
      HouseTopNewsLayout topNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLayout == null) {
        break missingId;
      }

      id = HouseResource.id.titleBar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = HouseResource.id.searchView;
      HouseSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = HouseResource.id.homeText;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, which also matches the return
      // type of getRoot.
      return new FragmentHouseHomeBinding((RelativeLayout) rootView, svContainer, floatingButton,
          banner, intermediaryLayout, managerLayout, marketNewsLayout, funcModuleLayout,
          activityLayout, cellAdsLayout, specialEstateLayout, topNewsLayout, titleBar, searchView,
          homeText);
    }
    // getResourceName returns the full package:id/name form, so the banner case above yields a
    // message ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partly filled object, keeps every field non-null for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
