/*
 * Gives typed access to the view tree of the top news tab, whose root is a SmartRefreshLayout
 * holding a ConsecutiveScrollView, the news widget layouts, two GlideRecyclerViews, a
 * LoadingFooter and a NewsSearchView. inflate builds the tree from the layout resource and hands
 * its root to bind. bind looks up each required child by id in a fixed order, stops at the first
 * one that is absent and throws with that id's resource name. If all are found, bind passes them
 * to the private constructor, which stores them and fills a second set of fields by its own
 * lookups under other ids from the same root.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsAutoBannerLayout;
import cn.calsaza.uikit.ui.news.widget.NewsHomeTopLayout;
import cn.calsaza.uikit.ui.news.widget.NewsMultiSpecificLayout;
import cn.calsaza.uikit.ui.news.widget.NewsSearchView;
import cn.calsaza.uikit.ui.news.widget.RecommendMediasLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentTopNewsTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Filled in the constructor by a lookup under its own id, not by a constructor argument, so bind
   * never checks this id.
   */
  @NonNull
  public final NewsAutoBannerLayout autoBanner;

  @NonNull
  public final RecyclerView bottomRecycler;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final NewsHomeTopLayout homeTop;

  @NonNull
  public final NewsMultiSpecificLayout multiSpecific;

  @NonNull
  public final RecommendMediasLayout recommendMedias;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final RecyclerView topRecycler;

  /**
   * Required view: bind fails unless it is found, and the constructor receives it as an argument.
   */
  @NonNull
  public final ConsecutiveScrollView consecutiveScrollView;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final NewsAutoBannerLayout autoBannerLayout;

  @NonNull
  public final RecommendMediasLayout recommendMediasLayout;

  @NonNull
  public final NewsMultiSpecificLayout multiSpecificLayout;

  @NonNull
  public final NewsHomeTopLayout homeTopLayout;

  @NonNull
  public final GlideRecyclerView primaryRecyclerView;

  @NonNull
  public final GlideRecyclerView secondaryRecyclerView;

  /**
   * Same object as rootView, because bind passes the root cast to SmartRefreshLayout for both
   * arguments.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NewsSearchView searchView;

  /**
   * Private, so an instance comes only from bind after every required view was found; the argument
   * order must match the call in bind.
   */
  private FragmentTopNewsTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConsecutiveScrollView consecutiveScrollView, @NonNull LoadingFooter loadingFooter,
      @NonNull NewsAutoBannerLayout autoBannerLayout, @NonNull RecommendMediasLayout recommendMediasLayout,
      @NonNull NewsMultiSpecificLayout multiSpecificLayout, @NonNull NewsHomeTopLayout homeTopLayout,
      @NonNull GlideRecyclerView primaryRecyclerView, @NonNull GlideRecyclerView secondaryRecyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NewsSearchView searchView) {
    this.rootView = rootView;
    this.consecutiveScrollView = consecutiveScrollView;
    this.loadingFooter = loadingFooter;
    this.autoBannerLayout = autoBannerLayout;
    this.recommendMediasLayout = recommendMediasLayout;
    this.multiSpecificLayout = multiSpecificLayout;
    this.homeTopLayout = homeTopLayout;
    this.primaryRecyclerView = primaryRecyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.autoBanner = ViewBindings.findChildViewById(rootView, res.R.id.autoBanner);
    this.bottomRecycler = ViewBindings.findChildViewById(rootView, res.R.id.bottomRecycler);
    this.footer = ViewBindings.findChildViewById(rootView, res.R.id.footer);
    this.homeTop = ViewBindings.findChildViewById(rootView, res.R.id.homeTop);
    this.multiSpecific = ViewBindings.findChildViewById(rootView, res.R.id.multiSpecific);
    this.recommendMedias = ViewBindings.findChildViewById(rootView, res.R.id.recommendMedias);
    this.scrollView = ViewBindings.findChildViewById(rootView, res.R.id.scrollView);
    this.topRecycler = ViewBindings.findChildViewById(rootView, res.R.id.topRecycler);
  }

  /**
   * Narrows ViewBinding's View return type to SmartRefreshLayout so callers need no cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static FragmentTopNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the root through
   * addView.
   */
  @NonNull
  public static FragmentTopNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs; parent is still passed so it can generate the root's layout
    // params.
    View root = inflater.inflate(NewsResources.LayoutIds.fragment_top_news_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a SmartRefreshLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTopNewsTabBinding bind(@NonNull View rootView) {
    // id holds the id being checked, so after a break out of the labeled block the error path
    // names the view that was missing.
    int id;
    // The checks run in order and the first missing view wins: if loading_footer is absent, the
    // later ids are never looked up and its name goes into the message.
    missingId: {
      id = NewsResources.ViewIds.consecutive_scroll_view;
      ConsecutiveScrollView consecutiveScrollView = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveScrollView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.loading_footer;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.auto_banner_layout;
      NewsAutoBannerLayout autoBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBannerLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.recommend_medias_layout;
      RecommendMediasLayout recommendMediasLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendMediasLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.multi_specific_layout;
      NewsMultiSpecificLayout multiSpecificLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiSpecificLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.home_top_layout;
      NewsHomeTopLayout homeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTopLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.primary_recycler_view;
      GlideRecyclerView primaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (primaryRecyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.secondary_recycler_view;
      GlideRecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed here; the root serves as the refresh layout, so this step cannot fail.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = NewsResources.ViewIds.search_view;
      NewsSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FragmentTopNewsTabBinding((SmartRefreshLayout) rootView, consecutiveScrollView,
          loadingFooter, autoBannerLayout, recommendMediasLayout, multiSpecificLayout, homeTopLayout,
          primaryRecyclerView, secondaryRecyclerView, refreshLayout, searchView);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
