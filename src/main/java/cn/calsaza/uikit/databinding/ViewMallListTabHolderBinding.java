/*
 * Binds a mall list tab holder layout: bind finds a required icon and then a title under the
 * FrameLayout root and stores them in final fields. The first missing one stops the search, and
 * its resource name goes into the NullPointerException.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewMallListTabHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  private ViewMallListTabHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView tabIcon,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMallListTabHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMallListTabHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater give the root layout params that fit
    // that parent. addView below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.view_mall_list_tab_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMallListTabHolderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      // If tab_icon exists but tab_title does not, the break leaves id at tab_title, so
      // getResourceName below reports tab_title.
      id = AppResources.ViewIds.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout throws ClassCastException once both
      // children are found.
      return new ViewMallListTabHolderBinding((FrameLayout) rootView, tabIcon, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
