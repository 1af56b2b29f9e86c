/*
 * Binds the mine page layout under a RelativeLayout root. It holds a background image, header and
 * content layouts, a HomeNestedScrollView, a SmartRefreshLayout, a status bar spacer, a divider, a
 * shadow and a MineStickyTopBar. bind() checks these nine children by id in order and throws on
 * the first one missing. The constructor then adds six more references found through res.R.id ids.
 * Two fields are aliases rather than separate views: pageContainer is the root and titleBar is
 * stickyTopBar.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mine.widget.MineStickyTopBar;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.AppResources;

public final class ViewCustomMinePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * This field and the five after it are filled in the constructor, not checked by bind(). Each
   * holds whatever findChildViewById returns for its res.R.id id.
   */
  @NonNull
  public final View gradientBottomView;

  @NonNull
  public final View gradientMiddleView;

  @NonNull
  public final View gradientTopView;

  @NonNull
  public final ImageView memberCardBg;

  @NonNull
  public final HomeNestedScrollView nestedScrollView;

  @NonNull
  public final View scrollContentBg;

  @NonNull
  public final MineStickyTopBar titleBar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The HomeNestedScrollView that bind() requires. nestedScrollView is looked up separately under
   * a different id.
   */
  @NonNull
  public final HomeNestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Assigned the root by bind(), so it is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout pageContainer;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MineStickyTopBar stickyTopBar;

  /**
   * Called only from bind(). The argument order must match that call, because several parameters
   * share the View or LinearLayout type and swapping two would still compile.
   */
  private ViewCustomMinePageBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull HomeNestedScrollView scrollView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout pageContainer,
      @NonNull View statusBarSpacer, @NonNull View dividerView, @NonNull View shadowView,
      @NonNull MineStickyTopBar stickyTopBar) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.pageContainer = pageContainer;
    this.statusBarSpacer = statusBarSpacer;
    this.dividerView = dividerView;
    this.shadowView = shadowView;
    this.stickyTopBar = stickyTopBar;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.gradientBottomView = ViewBindings.findChildViewById(rootLayout, res.R.id.gradientBottomView);
    this.gradientMiddleView = ViewBindings.findChildViewById(rootLayout, res.R.id.gradientMiddleView);
    this.gradientTopView = ViewBindings.findChildViewById(rootLayout, res.R.id.gradientTopView);
    this.memberCardBg = ViewBindings.findChildViewById(rootLayout, res.R.id.memberCardBg);
    this.nestedScrollView = ViewBindings.findChildViewById(rootLayout, res.R.id.nestedScrollView);
    this.scrollContentBg = ViewBindings.findChildViewById(rootLayout, res.R.id.scrollContentBg);
    // The sticky title bar the page view fades in; the same view as stickyTopBar.
    this.titleBar = stickyTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomMinePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMinePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only. The manual addView keeps the new root as bind()'s input. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_mine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMinePageBinding bind(@NonNull View rootView) {
    // Leaves the block to the error path as soon as a required child view is missing.
    int id;
    // id tracks the latest lookup, so the error names the first absent child. For example, if
    // header_layout and shadow_view are both missing, only header_layout is reported.
    missingId: {
      id = AppResources.ViewIds.mine_background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scroll_view;
      HomeNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresh_layout;
      // The result type is SmartRefreshLayout, so a view with this id but of another class throws
      // ClassCastException at this assignment.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast comes before the last four lookups, so a root that is not a RelativeLayout
      // fails before mine_status_bar_spacer is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.mine_status_bar_spacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sticky_top_bar;
      MineStickyTopBar stickyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (stickyTopBar == null) {
        break missingId;
      }

      // rootLayout goes into the pageContainer slot, which makes that field the root itself.
      return new ViewCustomMinePageBinding((RelativeLayout) rootView, backgroundImage, headerLayout,
          contentLayout, scrollView, refreshLayout, rootLayout, statusBarSpacer, dividerView,
          shadowView, stickyTopBar);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
