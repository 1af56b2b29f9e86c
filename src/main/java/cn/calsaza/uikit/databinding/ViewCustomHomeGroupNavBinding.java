/*
 * Inflates one layout with a LinearLayout root, finds its scroll view, pager, tabs, list, label
 * layer, texts and indicator views under that root, and exposes each through typed final fields.
 * Many views are exposed twice: the constructor gives a second, role-named field the same object
 * as a positional field, so changing a view through either name changes the one view. bind is the
 * single path to an instance; it checks each id in a fixed order and throws at the first that is
 * absent.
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
import cn.calsaza.uikit.ui.widget.pager.AutoMaxHeightViewPager;

import com.google.android.material.tabs.TabLayout;

import res.AppResources;

/**
 * Binding for layout D9 with a LinearLayout root. Every field except fourthLinearLayout (and
 * cardLayout, the same root) is a descendant found by id in bind.
 */
public final class ViewCustomHomeGroupNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final AutoMaxHeightViewPager funcPager;

  @NonNull
  public final TabLayout funcTabs;

  @NonNull
  public final RelativeLayout labelLayout;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final FrameLayout slideIndicatorLayout;

  /**
   * This is the same object as firstDivider, the first of the two plain View lookups at the end of
   * bind. slideIndicatorTrack is likewise secondDivider, the last lookup.
   */
  @NonNull
  public final View slideIndicatorThumb;

  @NonNull
  public final View slideIndicatorTrack;

  @NonNull
  public final LinearLayout slideLayout;

  @NonNull
  public final RecyclerView slideRecycler;

  @NonNull
  public final HNHorizontalScrollView slideScrollView;

  /**
   * This view is also published as slideScrollView; both fields are final and set from one
   * argument, so they always hold the same instance.
   */
  @NonNull
  public final HNHorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final AutoMaxHeightViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Takes only the positional views; the role-named fields are filled from them at the end. A new
   * role name is therefore assigned here from an existing argument rather than added as a
   * parameter.
   */
  private ViewCustomHomeGroupNavBinding(@NonNull LinearLayout rootLayout,
      @NonNull HNHorizontalScrollView horizontalScrollView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout thirdLinearLayout, @NonNull AutoMaxHeightViewPager viewPager,
      @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout fourthLinearLayout, @NonNull RelativeLayout secondRelativeLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull View firstDivider,
      @NonNull View secondDivider) {
    this.rootLayout = rootLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.relativeLayout = relativeLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
    this.fourthLinearLayout = fourthLinearLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    // The names CHomeGroupNavView uses for the same views: both views inflate this one layout and
    // drive the same card, grids, label layer and indicator.
    this.cardLayout = fourthLinearLayout;
    // Only some positional fields get a role name: imageView, relativeLayout, thirdLinearLayout
    // and the two text views can be reached only by their positional names.
    this.funcPager = viewPager;
    this.funcTabs = tabLayout;
    this.labelLayout = secondRelativeLayout;
    // pagerLayout is the first LinearLayout found by id and slideLayout, set below, is the second;
    // the third one has no role name.
    this.pagerLayout = linearLayout;
    this.slideIndicatorLayout = frameLayout;
    this.slideIndicatorThumb = firstDivider;
    this.slideIndicatorTrack = secondDivider;
    this.slideLayout = secondLinearLayout;
    this.slideRecycler = recyclerView;
    this.slideScrollView = horizontalScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeGroupNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeGroupNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, the parent only supplies layout params, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.D9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fifteen ids are checked here. A view whose class does not match its field fails with
   * ClassCastException at its assignment, not with the missing-view error.
   */
  @NonNull
  public static ViewCustomHomeGroupNavBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.K5;
      HNHorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // This id is also looked up by the coupon card binding. Each bind searches only under its
      // own root, so a shared id resolves to different views in different layouts.
      id = AppResources.ViewIds.o8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Yb;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Yc;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ge;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      // The same id that the coupon card binding takes as a FrameLayout is a RelativeLayout here;
      // the class check happens per layout, at this assignment.
      id = AppResources.ViewIds.xe;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Re;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ch;
      AutoMaxHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gh;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Jj;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after ten lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here before the last five ids are searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.uk;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Uw;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Hx;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Iz;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Jz;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor. The cast root, rootLayout, goes in the
      // fourthLinearLayout slot between recyclerView and secondRelativeLayout, while the first
      // argument casts it again for getRoot.
      return new ViewCustomHomeGroupNavBinding((LinearLayout) rootView, horizontalScrollView,
          imageView, frameLayout, linearLayout, secondLinearLayout, relativeLayout,
          thirdLinearLayout, viewPager, tabLayout, recyclerView, rootLayout, secondRelativeLayout,
          firstText, secondText, firstDivider, secondDivider);
    }
    // id still holds whichever of the fifteen lookups broke out, so the message names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
