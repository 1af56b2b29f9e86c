/*
 * Binds the travel home fragment layout to typed fields. Its thirteen required views are a banner,
 * a scroll container, a loading footer, a function menu, the travel section layouts, a title bar,
 * a refresh layout and a search view. Ten of them are also exposed under a second field name that
 * refers to the same object, set together in the constructor. inflate inflates the layout
 * unattached, optionally adds it to the parent, then calls bind. bind looks the views up in a
 * fixed order and throws a NullPointerException naming the first one missing.
 */
package cn.calsaza.uikit.ui.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.travel.widget.TravelSearchView;
import cn.calsaza.uikit.ui.travel.widget.TravelSeasonalHotLayout;
import cn.calsaza.uikit.ui.travel.widget.TravelSelectionHotelLayout;
import cn.calsaza.uikit.ui.travel.widget.TravelSpotRecommendLayout;
import cn.calsaza.uikit.ui.travel.widget.TravelStrategyLayout;
import cn.calsaza.uikit.ui.travel.widget.TravelTopNewsLayout;
import cn.calsaza.uikit.ui.travel.widget.TravelVideoLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTravelHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * adBanner through videoListView are alternate names. The constructor points each at the same
   * view as one of the fields below, so either name reaches the same widget.
   */
  @NonNull
  public final MarginAutoBannerLayout adBanner;

  @NonNull
  public final TravelTopNewsLayout headerView;

  @NonNull
  public final TravelSeasonalHotLayout hotRecommendView;

  @NonNull
  public final LoadingFooter loadMoreFooter;

  @NonNull
  public final FuncModuleLayout navMenu;

  @NonNull
  public final TravelSpotRecommendLayout recommendListView;

  @NonNull
  public final TravelSelectionHotelLayout selectionHotelView;

  @NonNull
  public final ConsecutiveScrollView stickyLayout;

  @NonNull
  public final TravelStrategyLayout strategyView;

  @NonNull
  public final TravelVideoLayout videoListView;

  /**
   * Primary fields, filled straight from bind's lookups. Each of the fields from bannerLayout
   * onward appears once in bind.
   */
  @NonNull
  public final MarginAutoBannerLayout bannerLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footerView;

  @NonNull
  public final FuncModuleLayout funcModuleLayout;

  @NonNull
  public final TravelSeasonalHotLayout seasonalHotLayout;

  @NonNull
  public final TravelSelectionHotelLayout selectionHotelLayout;

  @NonNull
  public final TravelSpotRecommendLayout spotRecommendLayout;

  @NonNull
  public final TravelStrategyLayout strategyLayout;

  @NonNull
  public final TravelTopNewsLayout topNewsLayout;

  @NonNull
  public final TravelVideoLayout videoLayout;

  /**
   * titleBar, refreshLayout and searchView have no second name.
   */
  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TravelSearchView searchView;

  /**
   * Private, and only called by bind once every lookup has succeeded, so none of the view fields
   * is null.
   */
  private FragmentTravelHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MarginAutoBannerLayout bannerLayout, @NonNull ConsecutiveScrollView scrollView,
      @NonNull LoadingFooter footerView, @NonNull FuncModuleLayout funcModuleLayout,
      @NonNull TravelSeasonalHotLayout seasonalHotLayout,
      @NonNull TravelSelectionHotelLayout selectionHotelLayout,
      @NonNull TravelSpotRecommendLayout spotRecommendLayout,
      @NonNull TravelStrategyLayout strategyLayout,
      @NonNull TravelTopNewsLayout topNewsLayout, @NonNull TravelVideoLayout videoLayout,
      @NonNull ModuleTitleBar titleBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TravelSearchView searchView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.scrollView = scrollView;
    this.footerView = footerView;
    this.funcModuleLayout = funcModuleLayout;
    this.seasonalHotLayout = seasonalHotLayout;
    this.selectionHotelLayout = selectionHotelLayout;
    this.spotRecommendLayout = spotRecommendLayout;
    this.strategyLayout = strategyLayout;
    this.topNewsLayout = topNewsLayout;
    this.videoLayout = videoLayout;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    // The names the fragment uses for the same bound views.
    this.adBanner = bannerLayout;
    // Each alias is assigned after its primary field from the same constructor parameter. Both
    // names therefore hold one reference and cannot diverge.
    this.headerView = topNewsLayout;
    this.hotRecommendView = seasonalHotLayout;
    this.loadMoreFooter = footerView;
    this.navMenu = funcModuleLayout;
    this.recommendListView = spotRecommendLayout;
    this.selectionHotelView = selectionHotelLayout;
    this.stickyLayout = scrollView;
    this.strategyView = strategyLayout;
    this.videoListView = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(TravelResources.Layout2.fragment_travel_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelHomeBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that fails breaks out of this labelled block with id still set to the absent view's
    // id. Only when all thirteen are found does the constructor run.
    missingId: {
      // Lookups run in this fixed order. When several views are absent, the exception names the
      // first one here, starting with the banner.
      id = TravelResources.Id.banner_layout;
      // ViewBindings.findChildViewById searches the root's children and their descendants, returns
      // the first match in child order, and never matches the root itself.
      MarginAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = TravelResources.Id.consecutive_scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = TravelResources.Id.footer_loading;
      LoadingFooter footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = TravelResources.Id.layout_func_module;
      FuncModuleLayout funcModuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcModuleLayout == null) {
        break missingId;
      }

      // The section layouts from seasonal hot to video are each required. An included section
      // whose root lacks the expected id fails here.
      id = TravelResources.Id.layout_travel_seasonal_hot;
      TravelSeasonalHotLayout seasonalHotLayout = ViewBindings.findChildViewById(rootView, id);
      if (seasonalHotLayout == null) {
        break missingId;
      }

      id = TravelResources.Id.layout_travel_selection_hotel;
      TravelSelectionHotelLayout selectionHotelLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionHotelLayout == null) {
        break missingId;
      }

      id = TravelResources.Id.layout_travel_spot_recommend;
      TravelSpotRecommendLayout spotRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (spotRecommendLayout == null) {
        break missingId;
      }

      id = TravelResources.Id.layout_travel_strategy;
      TravelStrategyLayout strategyLayout = ViewBindings.findChildViewById(rootView, id);
      if (strategyLayout == null) {
        break missingId;
      }

      id = TravelResources.Id.layout_travel_top_news;
      TravelTopNewsLayout topNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNewsLayout == null) {
        break missingId;
      }

      id = TravelResources.Id.layout_travel_video;
      TravelVideoLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The title bar, refresh layout and search view come last, so they are reported only if
      // every section lookup above succeeded.
      id = TravelResources.Id.module_title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = TravelResources.Id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = TravelResources.Id.search_view;
      TravelSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class fails at this cast.
      return new FragmentTravelHomeBinding((RelativeLayout) rootView, bannerLayout, scrollView,
          footerView, funcModuleLayout, seasonalHotLayout, selectionHotelLayout,
          spotRecommendLayout, strategyLayout, topNewsLayout, videoLayout, titleBar, refreshLayout,
          searchView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
