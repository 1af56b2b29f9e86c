/*
 * Holds typed references to the views of the activity_waimai_list layout so callers can reach them
 * without repeated lookups. Both inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind resolves fifteen required children by id, casts the root itself to
 * RelativeLayout, and hands everything to the private constructor. A binding is built only when
 * every lookup succeeds. The first id that is not found stops the sequence and is reported as a
 * NullPointerException naming that resource.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutSortCategoryExpandView;
import cn.calsaza.uikit.ui.takeout.widget.TakeoutTurnOnLocatePermissionHintView;
import cn.calsaza.uikit.ui.takeout.widget.WaimaiListSortTabsView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class ActivityWaimaiListBinding implements ViewBinding {
  /**
   * Same object as contentLayout, since bind passes the cast root for both. It is kept private and
   * exposed through getRoot to satisfy the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view itself rather than a looked-up child, so changing its type in the layout also
   * changes the cast in bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Filled from the container_layout id, not from an id matching this field's name.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TakeoutTurnOnLocatePermissionHintView locatePermissionHintView;

  @NonNull
  public final ConsecutivePager pager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  /**
   * A separate TabLayout from tabLayout, looked up by its own second_tab_layout id.
   */
  @NonNull
  public final TabLayout secondTabLayout;

  @NonNull
  public final TakeOutSortCategoryExpandView sortCategoryView;

  @NonNull
  public final WaimaiListSortTabsView sortTabsView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityWaimaiListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout linearLayout,
      @NonNull TakeoutTurnOnLocatePermissionHintView locatePermissionHintView,
      @NonNull ConsecutivePager pager, @NonNull RecyclerView recyclerView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull TabLayout secondTabLayout,
      @NonNull TakeOutSortCategoryExpandView sortCategoryView,
      @NonNull WaimaiListSortTabsView sortTabsView, @NonNull TabLayout tabLayout,
      @NonNull TextView textView, @NonNull ModuleTitleBar titleBar,
      @NonNull ClassicsHeader classicsHeader, @NonNull FrameLayout frameLayout,
      @NonNull LoadingFooter loadingFooter, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.locatePermissionHintView = locatePermissionHintView;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.secondTabLayout = secondTabLayout;
    this.sortCategoryView = sortCategoryView;
    this.sortTabsView = sortTabsView;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.titleBar = titleBar;
    this.classicsHeader = classicsHeader;
    this.frameLayout = frameLayout;
    this.loadingFooter = loadingFooter;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaimaiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaimaiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters suited to it.
    // Attaching is left to addView below, so the returned root is always the layout's own top
    // view, never the parent.
    View root = inflater.inflate(TakeoutResources.LayoutIds.activity_waimai_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaimaiListBinding bind(@NonNull View rootView) {
    // Always holds the id most recently requested. When a lookup fails, the break leaves it
    // pointing at the missing view, which the code after the block turns into the error message.
    int id;
    // A labelled block used as a single failure exit: any break skips the return and falls through
    // to the throw.
    missingId: {
      id = TakeoutResources.ViewIds.scroll_view;
      // findChildViewById returns a generic type that is cast on assignment. A view that has this
      // id but is of another class fails with ClassCastException, not the missing-view error.
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.loading_footer;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.classics_header;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      // The root must itself be a RelativeLayout or this cast throws ClassCastException. The seven
      // lookups above run first, so one of their missing ids is reported before a wrong root type.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = TakeoutResources.ViewIds.container_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.sort_category_view;
      TakeOutSortCategoryExpandView sortCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (sortCategoryView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.second_tab_layout;
      TabLayout secondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTabLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.sort_tabs_view;
      WaimaiListSortTabsView sortTabsView = ViewBindings.findChildViewById(rootView, id);
      if (sortTabsView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.locate_permission_hint_view;
      TakeoutTurnOnLocatePermissionHintView locatePermissionHintView = ViewBindings.findChildViewById(rootView, id);
      if (locatePermissionHintView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the lookups above.
      // The first two are the same root object.
      return new ActivityWaimaiListBinding(contentLayout, contentLayout, linearLayout,
          locatePermissionHintView, pager, recyclerView, scrollView, secondTabLayout,
          sortCategoryView, sortTabsView, tabLayout, textView, titleBar, classicsHeader,
          frameLayout, loadingFooter, refreshLayout);
    }
    // Turns the numeric id into its full resource name for the message. Example: if pager is
    // absent, the four lookups before it succeed, id is left at ViewIds.pager, and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
