/*
 * Binds a LinearLayout-rooted layout that holds an AutoMaxHeightViewPager and a TabLayout, and
 * exposes both as final fields. Both inflate overloads inflate the layout detached, add it to
 * parent if asked, and pass it to bind. bind looks up each child by id and throws with the
 * resource name of the first one it cannot find.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ViewTiebaHomeNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoMaxHeightViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  private ViewTiebaHomeNavBinding(@NonNull LinearLayout rootView,
      @NonNull AutoMaxHeightViewPager viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTiebaHomeNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTiebaHomeNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView makes this method return the
    // inflated view rather than parent. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(PostResources.LayoutIds.tiebaHomeNav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTiebaHomeNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, so when both views are absent the message names the view
    // pager's id.
    missingId: {
      id = PostResources.ViewIds.viewPagerId;
      AutoMaxHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = PostResources.ViewIds.tabLayoutId;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewTiebaHomeNavBinding((LinearLayout) rootView, viewPager, tabLayout);
    }
    // getResourceName turns the int id into its "package:type/entry" form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
