/*
 * Wraps one inflated bottom-bar layout and exposes two ImageViews, four HomeNav items and a
 * content FrameLayout as typed final fields, with the root LinearLayout available under two names.
 * Callers either use inflate, which builds the view tree and hands it to bind, or call bind
 * directly on a tree that already exists. bind looks up each child by ID in a fixed order and
 * builds the instance only when every lookup succeeds, so no child field of a returned binding is
 * null.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HomeNav;

import res.AppResources;

public final class ViewNewsBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HomeNav navItem1;

  @NonNull
  public final HomeNav navItem2;

  @NonNull
  public final HomeNav navItem3;

  @NonNull
  public final HomeNav navItem4;

  @NonNull
  public final FrameLayout contentFrame;

  private ViewNewsBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout rootLayout,
      @NonNull HomeNav navItem1, @NonNull HomeNav navItem2, @NonNull HomeNav navItem3,
      @NonNull HomeNav navItem4, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.rootLayout = rootLayout;
    this.navItem1 = navItem1;
    this.navItem2 = navItem2;
    this.navItem3 = navItem3;
    this.navItem4 = navItem4;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached and its placement is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // done by hand below, so the view is added at most once.
    View root = inflater.inflate(AppResources.LayoutIds.view_news_bottom_bar, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException
      // before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsBottomBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.news_bottom_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_bottom_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root itself becomes rootLayout, so no lookup is needed. A root that is not a
      // LinearLayout fails here with a ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.news_bottom_nav_first;
      HomeNav navItem1 = ViewBindings.findChildViewById(rootView, id);
      if (navItem1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_bottom_nav_second;
      HomeNav navItem2 = ViewBindings.findChildViewById(rootView, id);
      if (navItem2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_bottom_nav_third;
      HomeNav navItem3 = ViewBindings.findChildViewById(rootView, id);
      if (navItem3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_bottom_nav_fourth;
      HomeNav navItem4 = ViewBindings.findChildViewById(rootView, id);
      if (navItem4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_bottom_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new ViewNewsBottomBarBinding((LinearLayout) rootView, firstImage, secondImage,
          rootLayout, navItem1, navItem2, navItem3, navItem4, contentFrame);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if the
    // third nav item is missing, id still holds news_bottom_nav_third, because each id assignment
    // comes before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
