/*
 * Gives typed access to the views of the takeout search result layout: a search field with a clear
 * button, filter and business areas, a title bar, a refreshable recycler list with a loading
 * footer, and location and sort views. The inflate overloads create the layout and hand its root
 * to bind. bind looks up fourteen child views by id in a fixed order and builds the binding only
 * when all are present; otherwise it throws with the first missing id. contentLayout is the root
 * view itself rather than a looked-up child, so it and rootLayout refer to one view.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutBusinessLayout;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutLocFailedHintView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutSortSelectionView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTakeoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  /**
   * Filled from the view id search_edit_text.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LoadingFooter footer;

  /**
   * Filled from the view id action_icon.
   */
  @NonNull
  public final ImageView clearButton;

  /**
   * Filled from the view id bar_layout.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TakeOutBusinessLayout businessLayout;

  /**
   * Filled from the view id module_title_bar.
   */
  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The same object as rootLayout; bind assigns the root here instead of finding a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TakeoutLocFailedHintView locFailedHint;

  /**
   * Typed only as View, so any view class carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TakeoutSortSelectionView sortSelection;

  @NonNull
  public final TakeoutTurnOnLocatePermissionHintView locatePermissionHint;

  /**
   * Called only from bind after all fourteen lookups have succeeded; rootLayout and contentLayout
   * receive the same view.
   */
  private ActivityTakeoutSearchResultBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConsecutiveScrollView scrollView, @NonNull EditText searchInput,
      @NonNull LoadingFooter footer, @NonNull ImageView clearButton,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout filterLayout,
      @NonNull TakeOutBusinessLayout businessLayout, @NonNull ModuleTitleBar titleBar,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TakeoutLocFailedHintView locFailedHint,
      @NonNull View divider, @NonNull TakeoutSortSelectionView sortSelection,
      @NonNull TakeoutTurnOnLocatePermissionHintView locatePermissionHint) {
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.searchInput = searchInput;
    this.footer = footer;
    this.clearButton = clearButton;
    this.headerLayout = headerLayout;
    this.filterLayout = filterLayout;
    this.businessLayout = businessLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.locFailedHint = locFailedHint;
    this.divider = divider;
    this.sortSelection = sortSelection;
    this.locatePermissionHint = locatePermissionHint;
  }

  /**
   * Returns the view bind received, also exposed as contentLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityTakeoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added to it directly.
   */
  @NonNull
  public static ActivityTakeoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters; the explicit
    // addView below attaches it, and bind runs in both cases.
    View root = inflater.inflate(TakeoutResources.LayoutIds.activity_takeout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every id below. The cast for contentLayout comes
   * after refresh_layout is found. A root of another type therefore fails there with
   * ClassCastException, and the ids after that point are never checked.
   */
  @NonNull
  public static ActivityTakeoutSearchResultBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and reports the id it failed on.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: only the
      // first in this sequence is named.
      id = TakeoutResources.ViewIds.scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.search_edit_text;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.loading_footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.action_icon;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.bar_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.business_layout;
      TakeOutBusinessLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.module_title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // No lookup here and id is left unchanged; the root is reused as contentLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = TakeoutResources.ViewIds.loc_failed_hint;
      TakeoutLocFailedHintView locFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (locFailedHint == null) {
        break missingId;
      }

      // Any view type is accepted for the divider, so this check only fails when the id is absent.
      id = TakeoutResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // The root is cast again for rootLayout; it is the same object already held as
      // contentLayout.
      return new ActivityTakeoutSearchResultBinding((RelativeLayout) rootView, scrollView,
          searchInput, footer, clearButton, headerLayout, filterLayout, businessLayout, titleBar,
          recyclerView, refreshLayout, contentLayout, locFailedHint, divider, sortSelection,
          locatePermissionHint);
    }
    // id holds the last failed lookup; getResourceName gives its package:id/entry form, so a
    // missing divider yields a message ending in :id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
