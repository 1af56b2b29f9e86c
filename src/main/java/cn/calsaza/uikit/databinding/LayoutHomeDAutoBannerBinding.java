/*
 * Binds a FrameLayout-rooted layout that holds a TabLayout and a ScrollViewPager. inflate creates
 * the view detached, adds it to the parent only if asked, then hands it to bind. bind fills both
 * fields or throws for the first child it cannot find.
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

public final class LayoutHomeDAutoBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ScrollViewPager viewPager;

  private LayoutHomeDAutoBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeDAutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent and no attach, so no parent layout params are
   * generated for the root.
   */
  @NonNull
  public static LayoutHomeDAutoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.layout_home_d_auto_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeDAutoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.banner_tabs;
      // findChildViewById is generic, so a view with this ID that is not a TabLayout fails with
      // ClassCastException on assignment instead of returning null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.banner_pager;
      ScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutHomeDAutoBannerBinding((FrameLayout) rootView, tabLayout, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
