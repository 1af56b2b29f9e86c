/*
 * Gives typed access to the views of the activity_waimai_search_result layout. The inflate
 * overloads build the tree from the layout resource and delegate to bind. bind looks up fifteen
 * required children by id in a fixed order, treats the root itself as the RelativeLayout
 * contentLayout, and passes all of them to the private constructor. Any lookup returning null
 * aborts construction with a NullPointerException that names the first missing id.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class ActivityWaimaiSearchResultBinding implements ViewBinding {
  /**
   * Shares its object with contentLayout, because bind casts the root once and supplies it for
   * both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the search_recycler_view id, whereas resultRecyclerView below is filled from
   * recycler_view. The two field names do not match their ids one to one.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound to the container_layout id and typed as RelativeLayout, so that view in this layout must
   * be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final TakeoutTurnOnLocatePermissionHintView locatePermissionHintView;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final TakeOutSortCategoryExpandView sortCategoryView;

  @NonNull
  public final WaimaiListSortTabsView sortTabsView;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final ClassicsHeader classicsHeader;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as plain View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Reachable only through bind, which guarantees each argument is non-null before calling it.
   */
  private ActivityWaimaiSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ConsecutiveScrollView scrollView,
      @NonNull EditText searchEditText, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout secondaryLayout,
      @NonNull TakeoutTurnOnLocatePermissionHintView locatePermissionHintView,
      @NonNull RecyclerView resultRecyclerView,
      @NonNull TakeOutSortCategoryExpandView sortCategoryView,
      @NonNull WaimaiListSortTabsView sortTabsView, @NonNull ModuleTitleBar titleBar,
      @NonNull ClassicsHeader classicsHeader, @NonNull LoadingFooter loadingFooter,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.searchEditText = searchEditText;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.secondaryLayout = secondaryLayout;
    this.locatePermissionHintView = locatePermissionHintView;
    this.resultRecyclerView = resultRecyclerView;
    this.sortCategoryView = sortCategoryView;
    this.sortTabsView = sortTabsView;
    this.titleBar = titleBar;
    this.classicsHeader = classicsHeader;
    this.loadingFooter = loadingFooter;
    this.refreshLayout = refreshLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaimaiSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, which leaves the returned tree unattached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaimaiSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. Attachment, when requested, happens through
    // addView, so the value handed to bind is always the layout root.
    View root = inflater.inflate(TakeoutResources.LayoutIds.activity_waimai_search_result, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaimaiSearchResultBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    // A break from this labelled block skips the return and lands on the throw after it.
    missingId: {
      id = TakeoutResources.ViewIds.scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.search_edit_text;
      // Assigning the generic result to EditText inserts a cast. A view with this id of an
      // unrelated class throws ClassCastException instead of the missing-view error.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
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

      id = TakeoutResources.ViewIds.search_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.search_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.recycler_view;
      // Same recycler_view id that the list layout's binding uses for its own recyclerView field.
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. Nine lookups have already
      // run by this point, so their failures surface first.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = TakeoutResources.ViewIds.container_layout;
      RelativeLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.sort_category_view;
      TakeOutSortCategoryExpandView sortCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (sortCategoryView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // Argument order follows the constructor signature, and contentLayout fills both the root
      // and contentLayout slots.
      return new ActivityWaimaiSearchResultBinding(contentLayout, contentLayout,
          scrollView, searchEditText, frameLayout, imageView, recyclerView, secondaryLayout,
          locatePermissionHintView, resultRecyclerView, sortCategoryView, sortTabsView, titleBar,
          classicsHeader, loadingFooter, refreshLayout, divider);
    }
    // Converts the numeric id to its resource name. Example: if the divider view is absent, every
    // lookup through title_bar succeeds, id stays at ViewIds.divider, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
