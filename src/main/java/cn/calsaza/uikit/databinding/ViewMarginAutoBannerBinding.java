/*
 * Binds the margin auto banner layout: bind finds a TabLayout and then a ScrollViewPager by id
 * under the FrameLayout root and stores them with the root. The root is exposed twice, as rootView
 * and bannerContainer, which hold the same object. The first child not found ends bind with a
 * NullPointerException that names it.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

public final class ViewMarginAutoBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  private ViewMarginAutoBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ScrollViewPager viewPager,
      @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarginAutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarginAutoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent true calls addView on it, so
    // it must then be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.view_margin_auto_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarginAutoBannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after tab_layout was found. If view_pager is missing, id names view_pager in
      // the error.
      id = AppResources.ViewIds.view_pager;
      ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a root that is not a FrameLayout throws
      // ClassCastException only when the children are present.
      FrameLayout bannerContainer = (FrameLayout) rootView;

      return new ViewMarginAutoBannerBinding(bannerContainer, tabLayout, viewPager,
          bannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
