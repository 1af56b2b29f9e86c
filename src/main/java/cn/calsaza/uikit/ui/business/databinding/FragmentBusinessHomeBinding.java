/*
 * Binds the business home fragment layout to typed fields: one for each of twelve required child
 * views, plus the RelativeLayout root. inflate turns the layout resource into a view tree and
 * hands it to bind. bind looks up each id in a fixed order and either returns a binding with every
 * field set or throws. Callers reach the banner, scroll container, footer, refresh layout, search
 * view, title bar and the business section layouts through these fields, and reach the root
 * through getRoot.
 */
package cn.calsaza.uikit.ui.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.widget.BusinessBrandSelectionLayout;
import cn.calsaza.uikit.ui.business.widget.BusinessNewestSettleLayout;
import cn.calsaza.uikit.ui.business.widget.BusinessRecommendLayout;
import cn.calsaza.uikit.ui.business.widget.BusinessSearchView;
import cn.calsaza.uikit.ui.business.widget.BusinessWeeklyHotLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingBottomFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBusinessHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Each public field is final and set once by bind, so none is null on a binding that bind
   * returned.
   */
  @NonNull
  public final MarginAutoBannerLayout banner;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingBottomFooter footer;

  @NonNull
  public final AdvTagLayout advTag;

  @NonNull
  public final BusinessBrandSelectionLayout brandSelection;

  @NonNull
  public final BusinessRecommendLayout recommend;

  @NonNull
  public final FuncModuleLayout funcModule;

  @NonNull
  public final BusinessNewestSettleLayout newestSettle;

  @NonNull
  public final BusinessWeeklyHotLayout weeklyHot;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BusinessSearchView searchView;

  /**
   * Private, so bind is the only path that builds a binding, and only after every lookup has
   * succeeded.
   */
  private FragmentBusinessHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MarginAutoBannerLayout banner, @NonNull ConsecutiveScrollView scrollView,
      @NonNull LoadingBottomFooter footer, @NonNull AdvTagLayout advTag,
      @NonNull BusinessBrandSelectionLayout brandSelection, @NonNull BusinessRecommendLayout recommend,
      @NonNull FuncModuleLayout funcModule, @NonNull BusinessNewestSettleLayout newestSettle,
      @NonNull BusinessWeeklyHotLayout weeklyHot, @NonNull ModuleTitleBar titleBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BusinessSearchView searchView) {
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.scrollView = scrollView;
    this.footer = footer;
    this.advTag = advTag;
    this.brandSelection = brandSelection;
    this.recommend = recommend;
    this.funcModule = funcModule;
    this.newestSettle = newestSettle;
    this.weeklyHot = weeklyHot;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentBusinessHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout root itself. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(BusinessResources.LayoutRes.fragment_business_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor call.
    missingId: {
      id = BusinessResources.IdRes.banner_layout;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another class under this id throws ClassCastException instead of breaking out.
      MarginAutoBannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing, only the first one is
      // reported.
      id = BusinessResources.IdRes.consecutive_scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.loading_footer;
      LoadingBottomFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.adv_tag_layout;
      AdvTagLayout advTag = ViewBindings.findChildViewById(rootView, id);
      if (advTag == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.brand_selection_layout;
      BusinessBrandSelectionLayout brandSelection = ViewBindings.findChildViewById(rootView, id);
      if (brandSelection == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.recommend_layout;
      BusinessRecommendLayout recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.func_module_layout;
      FuncModuleLayout funcModule = ViewBindings.findChildViewById(rootView, id);
      if (funcModule == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.newest_settle_layout;
      BusinessNewestSettleLayout newestSettle = ViewBindings.findChildViewById(rootView, id);
      if (newestSettle == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.weekly_hot_layout;
      BusinessWeeklyHotLayout weeklyHot = ViewBindings.findChildViewById(rootView, id);
      if (weeklyHot == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.module_title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = BusinessResources.IdRes.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twelve child views were
      // found.
      id = BusinessResources.IdRes.search_view;
      BusinessSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBusinessHomeBinding((RelativeLayout) rootView, banner, scrollView, footer,
          advTag, brandSelection, recommend, funcModule, newestSettle, weeklyHot, titleBar,
          refreshLayout, searchView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException that carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
