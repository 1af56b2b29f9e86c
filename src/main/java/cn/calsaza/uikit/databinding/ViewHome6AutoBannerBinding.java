/*
 * Binds a FrameLayout layout containing a material TabLayout and a ScrollViewPager to typed
 * fields. The inflate overloads create the view tree and hand its root to bind. bind finds the tab
 * layout first and the pager second, and throws a NullPointerException that names the first
 * missing id.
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

public final class ViewHome6AutoBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ScrollViewPager pager;

  private ViewHome6AutoBannerBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ScrollViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHome6AutoBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break exits here with id set to whichever lookup failed; a missing tabLayout stops the
    // search before pager is tried.
    missingId: {
      id = AppResources.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pager;
      // ScrollViewPager is a class of this project; a view of another type under this id fails
      // with ClassCastException at this assignment.
      ScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after both views are found; the root must be a FrameLayout or the cast
      // throws.
      return new ViewHome6AutoBannerBinding((FrameLayout) rootView, tabLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHome6AutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHome6AutoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the FrameLayout root and not the parent; addView
    // attaches it afterward if asked.
    View root = inflater.inflate(AppResources.LayoutIds.view_home6_auto_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
