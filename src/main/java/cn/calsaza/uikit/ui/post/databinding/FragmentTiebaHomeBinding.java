/*
 * Inflates or binds the forum home layout and exposes its eighteen child views through public
 * final fields, keeping the RelativeLayout root private behind getRoot. Both inflate overloads end
 * in bind. bind resolves every child through R.id, with one lookup and null check per view. Only
 * after all eighteen succeed does it call the constructor.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.widget.TiebaHomeCountInfoView;
import cn.calsaza.uikit.ui.post.widget.TiebaHomeNavView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import res.R;

/**
 * Typed holder for the views of the forum home layout: the refresh layout with the scrolling
 * header (banner, navigation, counts), the sticky tab bar and the tab pager, the title bar and
 * the search row. bind throws rather than returning a partial binding.
 */
public final class FragmentTiebaHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout. getRoot returns it with that narrower type, which
   * the ViewBinding interface allows because Java permits covariant return types.
   */
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final MarginAutoBannerLayout banner;
  @NonNull
  public final LinearGradientPercentView contentBg;
  @NonNull
  public final TiebaHomeNavView funcNav;
  @NonNull
  public final View headerBg;
  @NonNull
  public final View listTopBg;
  @NonNull
  public final LoadingFooter loadingFooter;
  @NonNull
  public final TiebaHomeCountInfoView postCountView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final ConsecutiveScrollView scrollLayout;
  @NonNull
  public final View searchBar;
  @NonNull
  public final View searchRow;
  @NonNull
  public final LinearLayout tabBar;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ModuleTitleBar titleBar;
  @NonNull
  public final TextView tvCheckIn;
  @NonNull
  public final TextView tvCity;
  @NonNull
  public final TextView tvSearchHint;
  @NonNull
  public final ScrollViewPager viewPager;
  /**
   * Called only from bind, with every argument already checked non-null. Arguments come in the
   * same alphabetical order as the fields.
   */
  private FragmentTiebaHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MarginAutoBannerLayout banner,
      @NonNull LinearGradientPercentView contentBg,
      @NonNull TiebaHomeNavView funcNav,
      @NonNull View headerBg,
      @NonNull View listTopBg,
      @NonNull LoadingFooter loadingFooter,
      @NonNull TiebaHomeCountInfoView postCountView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConsecutiveScrollView scrollLayout,
      @NonNull View searchBar,
      @NonNull View searchRow,
      @NonNull LinearLayout tabBar,
      @NonNull TabLayout tabLayout,
      @NonNull ModuleTitleBar titleBar,
      @NonNull TextView tvCheckIn,
      @NonNull TextView tvCity,
      @NonNull TextView tvSearchHint,
      @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentBg = contentBg;
    this.funcNav = funcNav;
    this.headerBg = headerBg;
    this.listTopBg = listTopBg;
    this.loadingFooter = loadingFooter;
    this.postCountView = postCountView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.searchBar = searchBar;
    this.searchRow = searchRow;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCheckIn = tvCheckIn;
    this.tvCity = tvCity;
    this.tvSearchHint = tvSearchHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent-derived layout params are created
   * for the root.
   */
  @NonNull
  public static FragmentTiebaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches with addView instead, so inflate always returns the
   * layout's own root rather than the parent. attachToParent requires a non-null parent.
   */
  @NonNull
  public static FragmentTiebaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentTiebaHome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiebaHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break at the first null lookup, and id is assigned before each
    // lookup, so it holds the id of the missing view. Example: if refreshLayout is absent, the
    // seven checks before it pass and the eighth breaks. The message then reads "Missing required
    // view with ID: " followed by the resource name of R.id.refreshLayout.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches beneath the root for the id and returns null when nothing
      // matches. Assigning to the declared type throws ClassCastException if the found view has
      // another class.
      MarginAutoBannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.contentBg;
      LinearGradientPercentView contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }
      id = R.id.funcNav;
      TiebaHomeNavView funcNav = ViewBindings.findChildViewById(rootView, id);
      if (funcNav == null) {
        break missingId;
      }
      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }
      id = R.id.listTopBg;
      View listTopBg = ViewBindings.findChildViewById(rootView, id);
      if (listTopBg == null) {
        break missingId;
      }
      id = R.id.loadingFooter;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }
      id = R.id.postCountView;
      TiebaHomeCountInfoView postCountView = ViewBindings.findChildViewById(rootView, id);
      if (postCountView == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.scrollLayout;
      ConsecutiveScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }
      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.searchRow;
      View searchRow = ViewBindings.findChildViewById(rootView, id);
      if (searchRow == null) {
        break missingId;
      }
      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.titleBar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.tvCheckIn;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }
      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }
      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached only once all eighteen lookups are non-null. The root cast fails with
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentTiebaHomeBinding((RelativeLayout) rootView, banner, contentBg, funcNav, headerBg, listTopBg, loadingFooter, postCountView, refreshLayout, scrollLayout, searchBar, searchRow, tabBar, tabLayout, titleBar, tvCheckIn, tvCity, tvSearchHint, viewPager);
    }
    // The label missingId and this local variable can share a name, since Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
