/*
 * Gives typed access to the views of the takeout list layout: an app bar with tabs, a refreshable
 * recycler list with a loading footer, a pager, a title bar and several location and sort views.
 * The inflate overloads create the layout and pass its root to bind. bind looks up twelve child
 * views by id in a fixed order and builds the binding only if all are present; otherwise it throws
 * with the first missing id. contentLayout is not looked up at all; it is the root view itself, so
 * two fields refer to one view.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutListTitleBar;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSortSelectionView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTakeoutListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  /**
   * Filled from the view id loading_footer.
   */
  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConsecutivePager pager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The same object as rootLayout, because bind assigns the root here instead of finding a child;
   * changes made through either field affect the one view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TakeoutListTitleBar titleBar;

  @NonNull
  public final TakeoutLocFailedHintView locFailedHint;

  @NonNull
  public final TakeoutSortSelectionView sortSelection;

  @NonNull
  public final TakeoutTurnOnLocatePermissionHintView locatePermissionHint;

  /**
   * Called only from bind once every lookup has succeeded; rootLayout and contentLayout receive
   * the same view.
   */
  private ActivityTakeoutListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull ConsecutiveScrollView scrollView,
      @NonNull LoadingFooter footer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConsecutivePager pager, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TabLayout tabLayout, @NonNull TakeoutListTitleBar titleBar,
      @NonNull TakeoutLocFailedHintView locFailedHint,
      @NonNull TakeoutSortSelectionView sortSelection,
      @NonNull TakeoutTurnOnLocatePermissionHintView locatePermissionHint) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.scrollView = scrollView;
    this.footer = footer;
    this.coordinatorLayout = coordinatorLayout;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.locFailedHint = locFailedHint;
    this.sortSelection = sortSelection;
    this.locatePermissionHint = locatePermissionHint;
  }

  /**
   * Returns the view bind received, which is also exposed as contentLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with a null parent and without attaching; placing the returned root is left to the
   * caller.
   */
  @NonNull
  public static ActivityTakeoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added to it.
   */
  @NonNull
  public static ActivityTakeoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so parent only supplies layout parameters; attaching
    // happens through addView below, and the root is then bound either way.
    View root = inflater.inflate(TakeoutResources.LayoutIds.activity_takeout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every id below. Its cast for contentLayout comes
   * right after refresh_layout is found. A root of another type therefore fails there with
   * ClassCastException, not with the missing-view message, and the later views are never checked.
   */
  @NonNull
  public static ActivityTakeoutListBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports the id it failed on.
    int id;
    missingId: {
      // This order only matters for reporting: the first missing id in the sequence is the one
      // named in the exception.
      id = TakeoutResources.ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.loading_footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.pager;
      ConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup and no change to id here; the root itself is reused as contentLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = TakeoutResources.ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.title_bar;
      TakeoutListTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.loc_failed_hint;
      TakeoutLocFailedHintView locFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (locFailedHint == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.sort_selection;
      TakeoutSortSelectionView sortSelection = ViewBindings.findChildViewById(rootView, id);
      if (sortSelection == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.locate_permission_hint;
      TakeoutTurnOnLocatePermissionHintView locatePermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (locatePermissionHint == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout; both casts yield the same object.
      return new ActivityTakeoutListBinding((RelativeLayout) rootView, appBarLayout, scrollView,
          footer, coordinatorLayout, pager, recyclerView, refreshLayout, contentLayout, tabLayout,
          titleBar, locFailedHint, sortSelection, locatePermissionHint);
    }
    // id still holds the failed lookup's id, which getResourceName expands to package:id/entry; a
    // missing tab layout, for example, gives a message ending in :id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
