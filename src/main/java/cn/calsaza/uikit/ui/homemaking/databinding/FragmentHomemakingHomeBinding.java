/*
 * Binds the homemaking home fragment layout and gives callers typed references to its banner,
 * search, navigation, service, ads, tab and pager views. inflate builds the layout and hands it to
 * bind, which looks up seventeen required children in a fixed order and throws on the first one
 * missing. The private constructor runs only after all seventeen are found. Besides storing them,
 * it fills a second set of fields: four that point at views bind already found, and six looked up
 * under other ids without any check.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;
import cn.calsaza.uikit.ui.homemaking.widget.HomeMakingCellAdsLayout;
import cn.calsaza.uikit.ui.homemaking.widget.HomeMakingHotServiceLayout;
import cn.calsaza.uikit.ui.homemaking.widget.HomeMakingNavLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.AutoFitHeightViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomemakingHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as bannerLayout. The constructor copies the reference rather than looking the view
   * up again.
   */
  @NonNull
  public final MarginAutoBannerLayout bannerView;

  /**
   * Found in the constructor by a res.R.id id, not by bind, so no missing-view check guards it.
   * The same is true of clearButton, searchBox, searchButton, searchContainer and searchEdit; each
   * keeps whatever findChildViewById returns.
   */
  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView clearButton;

  /**
   * Same object as cellAdsLayout.
   */
  @NonNull
  public final HomeMakingCellAdsLayout headerView;

  /**
   * Same object as navLayout.
   */
  @NonNull
  public final HomeMakingNavLayout navView;

  @NonNull
  public final RelativeLayout searchBox;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Looked up under a different id from searchInput, so the two fields need not refer to the same
   * view.
   */
  @NonNull
  public final EditText searchEdit;

  /**
   * Same object as hotServiceLayout.
   */
  @NonNull
  public final HomeMakingHotServiceLayout serviceView;

  /**
   * Checked first in bind, so a layout missing this view and any later one reports this view.
   */
  @NonNull
  public final MarginAutoBannerLayout bannerLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final HomeMakingNavLayout navLayout;

  @NonNull
  public final HomeMakingHotServiceLayout hotServiceLayout;

  @NonNull
  public final HomeMakingCellAdsLayout cellAdsLayout;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final AutoFitHeightViewPager viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Private, so it can only be reached through bind, which passes in seventeen views it has
   * already checked for null.
   */
  private FragmentHomemakingHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MarginAutoBannerLayout bannerLayout, @NonNull ConsecutiveScrollView scrollView,
      @NonNull EditText searchInput, @NonNull LoadingFooter loadingFooter,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull HomeMakingNavLayout navLayout, @NonNull HomeMakingHotServiceLayout hotServiceLayout,
      @NonNull HomeMakingCellAdsLayout cellAdsLayout, @NonNull RelativeLayout firstContainer,
      @NonNull RelativeLayout secondContainer, @NonNull ModuleTitleBar titleBar,
      @NonNull AutoFitHeightViewPager viewPager, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.scrollView = scrollView;
    this.searchInput = searchInput;
    this.loadingFooter = loadingFooter;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.navLayout = navLayout;
    this.hotServiceLayout = hotServiceLayout;
    this.cellAdsLayout = cellAdsLayout;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.bannerView = bannerLayout;
    this.cityText = ViewBindings.findChildViewById(rootView, res.R.id.cityText);
    this.clearButton = ViewBindings.findChildViewById(rootView, res.R.id.clearButton);
    this.headerView = cellAdsLayout;
    this.navView = navLayout;
    this.searchBox = ViewBindings.findChildViewById(rootView, res.R.id.searchBox);
    this.searchButton = ViewBindings.findChildViewById(rootView, res.R.id.searchButton);
    this.searchContainer = ViewBindings.findChildViewById(rootView, res.R.id.searchContainer);
    this.searchEdit = ViewBindings.findChildViewById(rootView, res.R.id.searchEdit);
    this.serviceView = hotServiceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomemakingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomemakingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when asked. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(HomeMakingResource.Layout2.fragment_homemaking_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomemakingHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id it is about to look up before the lookup, so a null result breaks
      // out with id pointing at the view that is missing.
      id = HomeMakingResource.Id.banner_layout;
      MarginAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // Example: if banner_layout is found but scroll_view is not, id holds scroll_view's id at
      // the break, and the fifteen later views are never looked up.
      id = HomeMakingResource.Id.scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.loading_footer;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.nav_layout;
      HomeMakingNavLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.hot_service_layout;
      HomeMakingHotServiceLayout hotServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotServiceLayout == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.cell_ads_layout;
      HomeMakingCellAdsLayout cellAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellAdsLayout == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.first_container;
      RelativeLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.second_container;
      RelativeLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.view_pager;
      AutoFitHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // This is the last required check; reaching the return below means all seventeen lookups
      // succeeded.
      id = HomeMakingResource.Id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Any other root type throws ClassCastException
      // here, not the missing-view exception.
      return new FragmentHomemakingHomeBinding((RelativeLayout) rootView, bannerLayout, scrollView,
          searchInput, loadingFooter, leftImage, rightImage, navLayout, hotServiceLayout,
          cellAdsLayout, firstContainer, secondContainer, titleBar, viewPager, refreshLayout,
          tabLayout, firstText, secondText);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
