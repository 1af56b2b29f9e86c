/*
 * Holds typed references to the views of the activity_resold_business layout. Callers get an
 * instance from inflate or bind. bind looks up ten required views in a fixed order and throws,
 * naming the first one that is missing. The private constructor stores those ten views and then
 * looks up seven more from the same root using ids in res.R. getRoot returns the RelativeLayout
 * that is the layout's root.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.resold.widget.ResoldBusinessDetailView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.viewpager.widget.ViewPager;

public final class ActivityResoldBusinessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of the seven fields the constructor fills from res.R ids. findChildViewById returns null
   * for an id that is not under the root, and the constructor stores that result unchanged, so
   * only these seven fields can hold null.
   */
  @NonNull
  public final ResoldBusinessDetailView detailView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * bind finds this view by R.id.scroll_container.
   */
  @NonNull
  public final ConsecutiveScrollView claimContainer;

  @NonNull
  public final LoadingFooter businessLoading;

  @NonNull
  public final View coveredPlaceholderView;

  @NonNull
  public final ModuleTitleBar titleBar;

  /**
   * bind finds this view by R.id.view_pager. It is a different field from pager, which comes from
   * res.R.id.pager.
   */
  @NonNull
  public final ConsecutivePager viewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView companyNameTxt;

  @NonNull
  public final TextView engageInTxt;

  /**
   * bind finds this view by R.id.business_nested_scroll. It has the same type as detailView.
   */
  @NonNull
  public final ResoldBusinessDetailView nestedScroll;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private ActivityResoldBusinessBinding(@NonNull RelativeLayout rootView,
      @NonNull ConsecutiveScrollView claimContainer, @NonNull LoadingFooter businessLoading,
      @NonNull View coveredPlaceholderView, @NonNull ModuleTitleBar titleBar,
      @NonNull ConsecutivePager viewPager, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView companyNameTxt, @NonNull TextView engageInTxt,
      @NonNull ResoldBusinessDetailView nestedScroll) {
    this.rootView = rootView;
    this.claimContainer = claimContainer;
    this.businessLoading = businessLoading;
    this.coveredPlaceholderView = coveredPlaceholderView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.companyNameTxt = companyNameTxt;
    this.engageInTxt = engageInTxt;
    this.nestedScroll = nestedScroll;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.detailView = ViewBindings.findChildViewById(rootView, res.R.id.detailView);
    this.footer = ViewBindings.findChildViewById(rootView, res.R.id.footer);
    this.pager = ViewBindings.findChildViewById(rootView, res.R.id.pager);
    this.placeholderView = ViewBindings.findChildViewById(rootView, res.R.id.placeholderView);
    this.scrollView = ViewBindings.findChildViewById(rootView, res.R.id.scrollView);
    this.subtitleText = ViewBindings.findChildViewById(rootView, res.R.id.subtitleText);
    this.titleText = ViewBindings.findChildViewById(rootView, res.R.id.titleText);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResoldBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build layout params from, so the layout_
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResoldBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot set to false, so the parent only supplies
    // layout params. The view is added by hand below, and passing attachToParent as true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_resold_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResoldBusinessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step sets id before its lookup, so at a break, id still holds the id of the missing
    // view. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.scroll_container;
      ConsecutiveScrollView claimContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimContainer == null) {
        break missingId;
      }

      id = R.id.loading_footer;
      LoadingFooter businessLoading = ViewBindings.findChildViewById(rootView, id);
      if (businessLoading == null) {
        break missingId;
      }

      id = R.id.covered_placeholder_view;
      View coveredPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (coveredPlaceholderView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ConsecutivePager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.company_name_txt;
      TextView companyNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTxt == null) {
        break missingId;
      }

      id = R.id.engage_in_txt;
      TextView engageInTxt = ViewBindings.findChildViewById(rootView, id);
      if (engageInTxt == null) {
        break missingId;
      }

      id = R.id.business_nested_scroll;
      ResoldBusinessDetailView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityResoldBusinessBinding((RelativeLayout) rootView, claimContainer,
          businessLoading, coveredPlaceholderView, titleBar, viewPager, refreshLayout, tabLayout,
          companyNameTxt, engageInTxt, nestedScroll);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
