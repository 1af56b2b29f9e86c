/*
 * Binds the view_custom_home_page_tab layout into final fields: a FrameLayout root plus eighteen
 * more views, including a custom HNHorizontalScrollView and three RecyclerView instances. inflate
 * creates the tree and passes its root to bind. bind checks seventeen child ids in a fixed order
 * and throws on the first one it cannot find. contentFrame is not looked up by id; bind takes it
 * from the root, so it and getRoot refer to the same view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HNHorizontalScrollView;

import res.AppResources;

/**
 * ViewBinding implementation for view_custom_home_page_tab.xml
 */
public final class ViewCustomHomePageTabBinding implements ViewBinding {

  /**
   * Root of the inflated tree. The same object is stored again in contentFrame.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final HNHorizontalScrollView tabScrollView;

  @NonNull
  public final ImageView imageArrowLeft;

  @NonNull
  public final ImageView imageArrowRight;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  /**
   * tabList and tabRecyclerView are found under the distinct ids layout_tab_list and rv_tabs, so
   * they refer to two separate RecyclerView instances.
   */
  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Typed as plain View, so any kind of view carrying view_divider satisfies bind.
   */
  @NonNull
  public final View dividerView;

  /**
   * Private; reached only from bind, once every looked-up view is non-null.
   */
  private ViewCustomHomePageTabBinding(@NonNull FrameLayout root,
      @NonNull HNHorizontalScrollView tabScrollView, @NonNull ImageView imageArrowLeft,
      @NonNull ImageView imageArrowRight, @NonNull ImageView imageMore,
      @NonNull LinearLayout tabContainer, @NonNull LinearLayout indicatorContainer,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
      @NonNull RecyclerView tabList, @NonNull RecyclerView tabRecyclerView,
      @NonNull RecyclerView contentRecyclerView, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView badgeText, @NonNull ImageView imageIcon,
      @NonNull View dividerView) {
    this.root = root;
    this.tabScrollView = tabScrollView;
    this.imageArrowLeft = imageArrowLeft;
    this.imageArrowRight = imageArrowRight;
    this.imageMore = imageMore;
    this.tabContainer = tabContainer;
    this.indicatorContainer = indicatorContainer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.tabList = tabList;
    this.tabRecyclerView = tabRecyclerView;
    this.contentRecyclerView = contentRecyclerView;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.imageIcon = imageIcon;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout bind received, which is the same object as contentFrame.
    return root;
  }

  @NonNull
  public static ViewCustomHomePageTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes get no parent to build
    // params from. The caller attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomePageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot stays false so the return value is the
    // inflated root rather than the parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_page_tab, parent, false);
    // A true attachToParent with a null parent fails at addView. bind runs only after the view is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup breaks out of the labeled block with id left at the missing view's id. Views
   * are checked in field order, except contentFrame, which needs no lookup.
   */
  @NonNull
  public static ViewCustomHomePageTabBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.tab_scroll_view;
      // The assignment casts to HNHorizontalScrollView, so a different view type under
      // tab_scroll_view throws ClassCastException here instead of being reported missing.
      HNHorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_arrow_left;
      ImageView imageArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_arrow_right;
      ImageView imageArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_left_panel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_right_panel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_tabs;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rv_content;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      // A cast with no lookup and no null check, so it can never trigger the missing-id path. A
      // root that is not a FrameLayout throws ClassCastException here, before headerLayout and the
      // later views are searched.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = AppResources.ViewIds.layout_header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tab_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tab_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_badge;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_tab_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached once all seventeen id lookups succeed. rootView is cast again here, the same cast
      // already made for contentFrame.
      return new ViewCustomHomePageTabBinding((FrameLayout) rootView, tabScrollView, imageArrowLeft,
          imageArrowRight, imageMore, tabContainer, indicatorContainer, leftPanel, rightPanel,
          tabList, tabRecyclerView, contentRecyclerView, contentFrame, headerLayout, titleText,
          subtitleText, badgeText, imageIcon, dividerView);
    }
    // id still holds the value set just before the failing lookup. Example: if only tv_badge is
    // absent, the message names tv_badge's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
