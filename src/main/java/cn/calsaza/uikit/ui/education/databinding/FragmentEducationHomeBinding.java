/*
 * Binds the education home layout to typed fields. inflate inflates the layout without attaching
 * it, adds it to a parent only when asked, and passes the root to bind. bind looks up twelve
 * required child views in a fixed order and fails on the first one that is absent, throwing a
 * NullPointerException that names that view's resource. The root must be a RelativeLayout, because
 * bind casts it. Eight further public fields are second names, set in the constructor, for views
 * the class already holds, so both names reach the same objects.
 */
package cn.calsaza.uikit.ui.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.education.EducationResIds;
import cn.calsaza.uikit.ui.education.widget.EduRecOrganizationLayout;
import cn.calsaza.uikit.ui.education.widget.EducationCellAdsLayout;
import cn.calsaza.uikit.ui.education.widget.EducationSearchView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.FuncModuleLayout;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentEducationHomeBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Refers to the same view as cellAdsLayout.
   */
  @NonNull
  public final EducationCellAdsLayout adView;

  /**
   * Refers to the same view as bannerLayout.
   */
  @NonNull
  public final MarginAutoBannerLayout bannerView;

  /**
   * Refers to the same view as loadingFooter.
   */
  @NonNull
  public final LoadingFooter courseFooter;

  /**
   * Refers to the same view as recyclerView.
   */
  @NonNull
  public final RecyclerView courseRecyclerView;

  /**
   * Refers to the same view as hintText.
   */
  @NonNull
  public final TextView hotCourseText;

  /**
   * Refers to the same view as funcModuleLayout.
   */
  @NonNull
  public final FuncModuleLayout navFuncView;

  /**
   * Refers to the same view as recOrganizationLayout.
   */
  @NonNull
  public final EduRecOrganizationLayout recOrganizationView;

  /**
   * Refers to the same view as emptyText.
   */
  @NonNull
  public final TextView viewAllCoursesText;

  @NonNull
  public final MarginAutoBannerLayout bannerLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final EducationCellAdsLayout cellAdsLayout;

  @NonNull
  public final FuncModuleLayout funcModuleLayout;

  @NonNull
  public final EduRecOrganizationLayout recOrganizationLayout;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EducationSearchView searchView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView emptyText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private FragmentEducationHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MarginAutoBannerLayout bannerLayout, @NonNull ConsecutiveScrollView scrollView,
      @NonNull LoadingFooter loadingFooter, @NonNull EducationCellAdsLayout cellAdsLayout,
      @NonNull FuncModuleLayout funcModuleLayout,
      @NonNull EduRecOrganizationLayout recOrganizationLayout, @NonNull ModuleTitleBar titleBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EducationSearchView searchView, @NonNull TextView hintText,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.bannerLayout = bannerLayout;
    this.scrollView = scrollView;
    this.loadingFooter = loadingFooter;
    this.cellAdsLayout = cellAdsLayout;
    this.funcModuleLayout = funcModuleLayout;
    this.recOrganizationLayout = recOrganizationLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.hintText = hintText;
    this.emptyText = emptyText;
    // The names the fragment uses for the same bound views.
    this.adView = cellAdsLayout;
    this.bannerView = bannerLayout;
    this.courseFooter = loadingFooter;
    this.courseRecyclerView = recyclerView;
    this.hotCourseText = hintText;
    this.navFuncView = funcModuleLayout;
    this.recOrganizationView = recOrganizationLayout;
    this.viewAllCoursesText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEducationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEducationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind needs;
    // with true, the parent would be returned instead.
    View root = inflater.inflate(EducationResIds.LayoutIds.D1, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEducationHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves the id of the
    // first missing view for the error message.
    missingId: {
      id = EducationResIds.ViewIds.X0;
      MarginAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.F2;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.P4;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Ua;
      EducationCellAdsLayout cellAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellAdsLayout == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Sb;
      FuncModuleLayout funcModuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcModuleLayout == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.xd;
      EduRecOrganizationLayout recOrganizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (recOrganizationLayout == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.dg;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Ri;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.kk;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Xk;
      EducationSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Rq;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = EducationResIds.ViewIds.Yx;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentEducationHomeBinding((RelativeLayout) rootView, bannerLayout, scrollView,
          loadingFooter, cellAdsLayout, funcModuleLayout, recOrganizationLayout, titleBar,
          recyclerView, refreshLayout, searchView, hintText, emptyText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
