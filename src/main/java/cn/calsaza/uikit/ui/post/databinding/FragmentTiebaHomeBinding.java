package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;
import cn.calsaza.uikit.ui.post.widget.TiebaHomeCountInfoView;
import cn.calsaza.uikit.ui.post.widget.TiebaHomeNavView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.gradient.LinearGradientPercentView;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for the home fragment: twenty required child views under a RelativeLayout root. A single
 * absent ID makes bind throw, naming that ID, before any binding is created.
 */
public final class FragmentTiebaHomeBinding implements ViewBinding {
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
  public final TiebaHomeCountInfoView postCountView;

  @NonNull
  public final ConsecutiveScrollView scrollLayout;

  @NonNull
  public final View searchBar;

  @NonNull
  public final View searchRow;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final ScrollViewPager viewPager;

  @NonNull
  public final MarginAutoBannerLayout bannerLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout navContainer;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final ConsecutivePager pager;

  @NonNull
  public final TiebaHomeNavView navView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView postCountText;

  @NonNull
  public final TiebaHomeCountInfoView countInfoView;

  @NonNull
  public final LinearGradientPercentView gradientView;

  /**
   * Parameters arrive positionally. Several share a type (three RelativeLayouts, three TextViews,
   * two ImageViews), so reordering them still compiles but silently swaps the fields.
   */
  private FragmentTiebaHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MarginAutoBannerLayout bannerLayout, @NonNull ConsecutiveScrollView scrollView,
      @NonNull TextView emptyText, @NonNull LoadingFooter loadingFooter,
      @NonNull ClassicsHeader header, @NonNull ImageView topImage, @NonNull ImageView avatarImage,
      @NonNull RelativeLayout navContainer, @NonNull LinearLayout tabBar,
      @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout footerContainer,
      @NonNull ConsecutivePager pager, @NonNull TiebaHomeNavView navView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ModuleTitleBar titleBar, @NonNull TextView followCountText,
      @NonNull TextView postCountText, @NonNull TiebaHomeCountInfoView countInfoView,
      @NonNull LinearGradientPercentView gradientView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.loadingFooter = loadingFooter;
    this.header = header;
    this.topImage = topImage;
    this.avatarImage = avatarImage;
    this.navContainer = navContainer;
    this.tabBar = tabBar;
    this.headerContainer = headerContainer;
    this.footerContainer = footerContainer;
    this.pager = pager;
    this.navView = navView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.followCountText = followCountText;
    this.postCountText = postCountText;
    this.countInfoView = countInfoView;
    this.gradientView = gradientView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.banner = ViewBindings.findChildViewById(rootView, res.R.id.banner);
    this.contentBg = ViewBindings.findChildViewById(rootView, res.R.id.contentBg);
    this.funcNav = ViewBindings.findChildViewById(rootView, res.R.id.funcNav);
    this.headerBg = ViewBindings.findChildViewById(rootView, res.R.id.headerBg);
    this.listTopBg = ViewBindings.findChildViewById(rootView, res.R.id.listTopBg);
    this.postCountView = ViewBindings.findChildViewById(rootView, res.R.id.postCountView);
    this.scrollLayout = ViewBindings.findChildViewById(rootView, res.R.id.scrollLayout);
    this.searchBar = ViewBindings.findChildViewById(rootView, res.R.id.searchBar);
    this.searchRow = ViewBindings.findChildViewById(rootView, res.R.id.searchRow);
    this.tvCheckIn = ViewBindings.findChildViewById(rootView, res.R.id.tvCheckIn);
    this.tvCity = ViewBindings.findChildViewById(rootView, res.R.id.tvCity);
    this.tvSearchHint = ViewBindings.findChildViewById(rootView, res.R.id.tvSearchHint);
    this.viewPager = ViewBindings.findChildViewById(rootView, res.R.id.viewPager);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTiebaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params instead of those declared for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiebaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater resolve the root's layout params
    // without adding it. The explicit addView below then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentTiebaHome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiebaHomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it names the view that stopped the chain.
    int id;
    missingId: {
      id = ViewIds.bannerLayout;
      MarginAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ViewIds.homeScrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.homeEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.loadingFooter;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      // header is the SmartRefreshLayout classic header. It is bound separately from
      // refreshLayout, and both must be present.
      id = ViewIds.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = ViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.navContainer;
      RelativeLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = ViewIds.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = ViewIds.headerContainer;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.footerContainer;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.navView;
      TiebaHomeNavView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.homeTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.followCountText;
      TextView followCountText = ViewBindings.findChildViewById(rootView, id);
      if (followCountText == null) {
        break missingId;
      }

      id = ViewIds.postCountText;
      TextView postCountText = ViewBindings.findChildViewById(rootView, id);
      if (postCountText == null) {
        break missingId;
      }

      id = ViewIds.countInfoView;
      TiebaHomeCountInfoView countInfoView = ViewBindings.findChildViewById(rootView, id);
      if (countInfoView == null) {
        break missingId;
      }

      id = ViewIds.gradientView;
      LinearGradientPercentView gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Same-typed views in the wrong slot
      // would not be caught by the compiler.
      return new FragmentTiebaHomeBinding((RelativeLayout) rootView, bannerLayout, scrollView,
          emptyText, loadingFooter, header, topImage, avatarImage, navContainer, tabBar,
          headerContainer, footerContainer, pager, navView, refreshLayout, tabLayout, titleBar,
          followCountText, postCountText, countInfoView, gradientView);
    }
    // Converts the failing numeric ID into its resource name, so the message reads as a layout
    // name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
