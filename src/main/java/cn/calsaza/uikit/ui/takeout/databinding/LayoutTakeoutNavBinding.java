/*
 * Binds the navigation layout, pairing a material TabLayout with an AutoMaxHeightViewPager under a
 * LinearLayout root. The inflate overloads inflate the layout and hand the new view to bind. bind
 * looks up both children by id and builds the binding only when both exist. A missing view ends in
 * a NullPointerException carrying that view's resource name.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

public final class LayoutTakeoutNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AutoMaxHeightViewPager viewPager;

  private LayoutTakeoutNavBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull AutoMaxHeightViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTakeoutNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTakeoutNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view and not the parent; attaching, when
    // requested, is done separately below.
    View root = inflater.inflate(TakeoutResources.LayoutIds.layout_takeout_nav, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTakeoutNavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The tab layout is checked before the pager, so when both are missing the message names the
    // tab layout id.
    missingId: {
      id = TakeoutResources.ViewIds.takeout_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.takeout_view_pager;
      AutoMaxHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout in the layout file for this cast to succeed.
      return new LayoutTakeoutNavBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // Resolves the failing id to its resource name so the exception message shows a readable name
    // rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
