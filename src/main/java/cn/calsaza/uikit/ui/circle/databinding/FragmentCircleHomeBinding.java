/*
 * Binds the circle home fragment layout, rooted at a FrameLayout, and exposes seventeen child
 * views: a title bar, an image, a TabLayout, two RelativeLayouts, two FrameLayouts, a ViewPager,
 * four RecyclerViews, a horizontal tag scroller, two ShadowLayouts and two text views. Inflation
 * goes through the layout resource and always ends in bind. bind checks all seventeen views in a
 * fixed order before calling the private constructor, so each public field of a returned binding
 * holds a view from that tree. Any absent view aborts binding with a NullPointerException that
 * names its resource.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.widget.CircleTitleBar;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

import com.google.android.material.tabs.TabLayout;

public final class FragmentCircleHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleTitleBar titleBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final HorizontalScrollView tagScroll;

  @NonNull
  public final ShadowLayout firstShadow;

  @NonNull
  public final ShadowLayout secondShadow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  /**
   * Argument order must match the call in bind exactly. Several parameters share a type (four
   * RecyclerViews, two FrameLayouts, two RelativeLayouts, two ShadowLayouts, two TextViews), so
   * swapping two of the same type still compiles but binds the wrong views.
   */
  private FragmentCircleHomeBinding(@NonNull FrameLayout rootView,
      @NonNull CircleTitleBar titleBar, @NonNull ImageView imageView,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout overlayFrame, @NonNull ViewPager viewPager,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull RecyclerView thirdList, @NonNull RecyclerView fourthList,
      @NonNull HorizontalScrollView tagScroll, @NonNull ShadowLayout firstShadow,
      @NonNull ShadowLayout secondShadow, @NonNull TextView nameText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.viewPager = viewPager;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.tagScroll = tagScroll;
    this.firstShadow = firstShadow;
    this.secondShadow = secondShadow;
    this.nameText = nameText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no parent-generated
    // layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that a parent, when given, only supplies layout params. The
    // explicit addView below then attaches the root, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(CircleResources.LayoutIds.fragment_circle_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleHomeBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in field declaration order, and each writes id first, so on a
    // break id names the first missing view. Example: with the title bar through the ViewPager
    // present but homeFirstList absent, the ninth lookup breaks and the message names
    // homeFirstList. Any later gaps stay hidden until that one is resolved.
    missingId: {
      id = CircleResources.ViewIds.homeTitleBar;
      // findChildViewById returns null when rootView is not a ViewGroup or when no descendant
      // carries the ID, and both cases take the break.
      CircleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeTabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeFirstLayout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeSecondLayout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeOverlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeFirstList;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeSecondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeThirdList;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeFourthList;
      RecyclerView fourthList = ViewBindings.findChildViewById(rootView, id);
      if (fourthList == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeTagScroll;
      HorizontalScrollView tagScroll = ViewBindings.findChildViewById(rootView, id);
      if (tagScroll == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeFirstShadow;
      ShadowLayout firstShadow = ViewBindings.findChildViewById(rootView, id);
      if (firstShadow == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeSecondShadow;
      ShadowLayout secondShadow = ViewBindings.findChildViewById(rootView, id);
      if (secondShadow == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeDescText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The FrameLayout cast is the only type check on the root itself. A root of another type
      // throws ClassCastException, and only after all seventeen lookups have succeeded.
      return new FragmentCircleHomeBinding((FrameLayout) rootView, titleBar, imageView, tabLayout,
          firstLayout, secondLayout, contentFrame, overlayFrame, viewPager, firstList, secondList,
          thirdList, fourthList, tagScroll, firstShadow, secondShadow, nameText, descText);
    }
    // Reached only by a break. getResourceName resolves the ID recorded by the failed step into
    // the readable resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
