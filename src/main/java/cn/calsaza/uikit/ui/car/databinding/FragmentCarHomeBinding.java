/*
 * Binds the car home screen layout, whose root is a RelativeLayout, and finds its thirteen
 * required child views by id. Nine of those views are also reachable through a second public field
 * that holds the very same object, so code using either name works on one view. inflate builds the
 * layout detached, adds it to the parent only when asked, then hands the root to bind. bind looks
 * the views up in a fixed order and throws on the first one it cannot find, naming that view's
 * resource.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.widget.CarLineCellAdsLayout;
import cn.calsaza.uikit.ui.car.widget.CarNewsLayout;
import cn.calsaza.uikit.ui.car.widget.CarNumberCellAdsLayout;
import cn.calsaza.uikit.ui.car.widget.CarOfflineStoreLayout;
import cn.calsaza.uikit.ui.car.widget.CarPersonalVehicleLayout;
import cn.calsaza.uikit.ui.car.widget.CarSearchView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.NoSlideAutoFitHeightConsecutivePager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCarHomeBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  // The names the fragment uses; each is the same view as the field bind() checks.
  @NonNull
  public final CarNumberCellAdsLayout adModuleView;

  @NonNull
  public final MarginAutoBannerLayout bannerView;

  @NonNull
  public final CarPersonalVehicleLayout carModelView;

  @NonNull
  public final CarLineCellAdsLayout headerView;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final CarNewsLayout newsView;

  @NonNull
  public final CarOfflineStoreLayout offlineStoreView;

  @NonNull
  public final ConsecutiveScrollView scrollLayout;

  @NonNull
  public final NoSlideAutoFitHeightConsecutivePager viewPager;

  /**
   * From here on the fields carry the names that bind() resolves; titleBar, refreshLayout,
   * searchView and tabLayout have no second name.
   */
  @NonNull
  public final MarginAutoBannerLayout banner;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final CarNewsLayout newsLayout;

  @NonNull
  public final CarLineCellAdsLayout lineAdsLayout;

  @NonNull
  public final CarNumberCellAdsLayout numberAdsLayout;

  @NonNull
  public final CarOfflineStoreLayout offlineStoreLayout;

  @NonNull
  public final CarPersonalVehicleLayout personalVehicleLayout;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final NoSlideAutoFitHeightConsecutivePager pager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CarSearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentCarHomeBinding(@NonNull RelativeLayout root,
      @NonNull MarginAutoBannerLayout banner, @NonNull ConsecutiveScrollView scrollView,
      @NonNull LoadingFooter footer, @NonNull CarNewsLayout newsLayout,
      @NonNull CarLineCellAdsLayout lineAdsLayout, @NonNull CarNumberCellAdsLayout numberAdsLayout,
      @NonNull CarOfflineStoreLayout offlineStoreLayout,
      @NonNull CarPersonalVehicleLayout personalVehicleLayout, @NonNull ModuleTitleBar titleBar,
      @NonNull NoSlideAutoFitHeightConsecutivePager pager,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CarSearchView searchView,
      @NonNull TabLayout tabLayout) {
    // Every argument is already known to be non-null, because bind checks each lookup before
    // calling this constructor.
    this.root = root;
    this.banner = banner;
    this.scrollView = scrollView;
    this.footer = footer;
    this.newsLayout = newsLayout;
    this.lineAdsLayout = lineAdsLayout;
    this.numberAdsLayout = numberAdsLayout;
    this.offlineStoreLayout = offlineStoreLayout;
    this.personalVehicleLayout = personalVehicleLayout;
    this.titleBar = titleBar;
    this.pager = pager;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    // Each alias gets the same reference as its counterpart, so a pair of fields never points at
    // two different views.
    this.adModuleView = numberAdsLayout;
    this.bannerView = banner;
    this.carModelView = personalVehicleLayout;
    this.headerView = lineAdsLayout;
    this.loadingFooter = footer;
    this.newsView = newsLayout;
    this.offlineStoreView = offlineStoreLayout;
    this.scrollLayout = scrollView;
    this.viewPager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater size the root for that parent
    // without adding it; the root is returned, not the parent.
    View root = inflater.inflate(CarRes.LayoutRes.B1, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block skips the constructor; id still holds the last id tried, which is
    // the id of the missing view.
    missingId: {
      id = CarRes.IdRes.X0;
      // Lookups run in a fixed order, so when several views are absent the error names the first
      // one in this sequence.
      MarginAutoBannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = CarRes.IdRes.F2;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = CarRes.IdRes.Q4;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = CarRes.IdRes.Ta;
      CarNewsLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = CarRes.IdRes.qc;
      CarLineCellAdsLayout lineAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineAdsLayout == null) {
        break missingId;
      }

      id = CarRes.IdRes.bd;
      CarNumberCellAdsLayout numberAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberAdsLayout == null) {
        break missingId;
      }

      id = CarRes.IdRes.dd;
      CarOfflineStoreLayout offlineStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineStoreLayout == null) {
        break missingId;
      }

      id = CarRes.IdRes.ld;
      CarPersonalVehicleLayout personalVehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalVehicleLayout == null) {
        break missingId;
      }

      id = CarRes.IdRes.ig;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = CarRes.IdRes.lh;
      NoSlideAutoFitHeightConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = CarRes.IdRes.uk;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = CarRes.IdRes.hl;
      CarSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = CarRes.IdRes.Jm;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast fails if the layout's root is
      // not a RelativeLayout.
      return new FragmentCarHomeBinding((RelativeLayout) rootView, banner, scrollView, footer,
          newsLayout, lineAdsLayout, numberAdsLayout, offlineStoreLayout, personalVehicleLayout,
          titleBar, pager, refreshLayout, searchView, tabLayout);
    }
    // Turns the numeric id of the missing view into its resource name, so the message names a view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
