/*
 * Binds the custom home fragment's layout, rooted at a RelativeLayout, into one object of typed
 * view fields. inflate() inflates the layout and passes its root to bind(). bind() finds ten
 * required views by ID in a fixed order and throws, naming the first one absent. The private
 * constructor stores those, then fetches seven more header and scroller views from the same root,
 * and none of those seven is null-checked. Two fields are aliases: contentLayout is the root
 * itself, and topSearchBar is the same object as stickyTopBar.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.customHome.widget.CHomeStickyTopBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.SearchImageLoadingView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentCustomHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exitPreviewBtn;

  @NonNull
  public final ImageView headerArcBgView;

  @NonNull
  public final ImageView headerBgView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final View headerMaskView;

  /**
   * Typed as a plain ViewGroup, so callers get only ViewGroup methods from it without a cast.
   */
  @NonNull
  public final ViewGroup rootLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  /** The sticky top bar under the name the fragment uses. */
  @NonNull
  public final CHomeStickyTopBar topSearchBar;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set from the root itself in bind(), so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SearchImageLoadingView loadingView;

  /**
   * Found under the sticky_top_bar ID; topSearchBar holds this same instance.
   */
  @NonNull
  public final CHomeStickyTopBar stickyTopBar;

  /**
   * Private, so instances come only from bind(). Every argument after the root is either a view
   * bind() found non-null or, for contentLayout, the root itself.
   */
  private FragmentCustomHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingFooter loadingFooter, @NonNull ImageView topImage,
      @NonNull ImageView bottomImage, @NonNull ConsecutiveScrollView scrollView,
      @NonNull FrameLayout frameLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleView,
      @NonNull View dividerView, @NonNull SearchImageLoadingView loadingView,
      @NonNull CHomeStickyTopBar stickyTopBar) {
    this.rootView = rootView;
    this.loadingFooter = loadingFooter;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.scrollView = scrollView;
    this.frameLayout = frameLayout;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.loadingView = loadingView;
    this.stickyTopBar = stickyTopBar;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.exitPreviewBtn = ViewBindings.findChildViewById(rootView, res.R.id.exitPreviewBtn);
    // ViewBindings.findChildViewById returns null when no descendant has the ID and nothing here
    // throws, so a layout lacking one of these IDs leaves that field null.
    this.headerArcBgView = ViewBindings.findChildViewById(rootView, res.R.id.headerArcBgView);
    this.headerBgView = ViewBindings.findChildViewById(rootView, res.R.id.headerBgView);
    this.headerContainer = ViewBindings.findChildViewById(rootView, res.R.id.headerContainer);
    this.headerMaskView = ViewBindings.findChildViewById(rootView, res.R.id.headerMaskView);
    this.rootLayout = ViewBindings.findChildViewById(rootView, res.R.id.rootLayout);
    this.scrollerLayout = ViewBindings.findChildViewById(rootView, res.R.id.scrollerLayout);
    // Assigned the same reference as stickyTopBar, so both fields name one view and changes made
    // through either show on it.
    this.topSearchBar = stickyTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back unattached and without layout params from any container,
    // so the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own RelativeLayout, which bind()
    // casts. Attaching, when asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_custom_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. The
    // order of checks decides which ID is named when several are missing; for example, with both
    // the footer and the title absent, the message names loading_footer.
    missingId: {
      id = AppResources.ViewIds.loading_footer;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_home_top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_home_bottom_image;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_home_scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_home_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself is taken as contentLayout, with no lookup and no ID change, so this step
      // cannot break out. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.custom_home_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.custom_home_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.search_image_loading_view;
      SearchImageLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sticky_top_bar;
      CHomeStickyTopBar stickyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (stickyTopBar == null) {
        break missingId;
      }

      return new FragmentCustomHomeBinding((RelativeLayout) rootView, loadingFooter, topImage,
          bottomImage, scrollView, frameLayout, refreshLayout, contentLayout, titleView,
          dividerView, loadingView, stickyTopBar);
    }
    // Converts the numeric ID left by the failing check into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
