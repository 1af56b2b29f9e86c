/*
 * Binds a coupon list item whose RelativeLayout root holds two LinearLayouts, a FrameLayout, a
 * ShadowLayout and seven text views, three plain and four NoSpaceTextView. inflate builds the
 * coupon item layout and passes it to bind, which resolves eleven children by ID in a fixed order
 * and stores them in public final fields for the caller to fill. Lookups stop at the first absent
 * child, and the thrown NullPointerException carries that child's resource name, so a layout edit
 * that drops or renames an ID fails on the first bind rather than later when a field is used.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.NoSpaceTextView;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemMallCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final NoSpaceTextView firstNoSpaceTextView;

  @NonNull
  public final NoSpaceTextView secondNoSpaceTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final NoSpaceTextView thirdNoSpaceTextView;

  @NonNull
  public final NoSpaceTextView fourthNoSpaceTextView;

  /**
   * Private, so an instance can only come from bind, which passes a non-null view for every
   * argument.
   */
  private RecyclerItemMallCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull FrameLayout frameLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView firstTextView, @NonNull NoSpaceTextView firstNoSpaceTextView,
      @NonNull NoSpaceTextView secondNoSpaceTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull NoSpaceTextView thirdNoSpaceTextView,
      @NonNull NoSpaceTextView fourthNoSpaceTextView) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.frameLayout = frameLayout;
    this.shadowLayout = shadowLayout;
    this.firstTextView = firstTextView;
    this.firstNoSpaceTextView = firstNoSpaceTextView;
    this.secondNoSpaceTextView = secondNoSpaceTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.thirdNoSpaceTextView = thirdNoSpaceTextView;
    this.fourthNoSpaceTextView = fourthNoSpaceTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding the view is done separately
    // below, which is why attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(MallResources.LayoutIds.recycler_item_mall_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallCouponBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if, say, coupon_shadow_layout is absent, the first three
      // succeed, id is left at that ID, and the break jumps straight to the exception.
      id = MallResources.ViewIds.coupon_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_first_no_space_text_view;
      NoSpaceTextView firstNoSpaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNoSpaceTextView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_second_no_space_text_view;
      NoSpaceTextView secondNoSpaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondNoSpaceTextView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_third_no_space_text_view;
      NoSpaceTextView thirdNoSpaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdNoSpaceTextView == null) {
        break missingId;
      }

      id = MallResources.ViewIds.coupon_fourth_no_space_text_view;
      NoSpaceTextView fourthNoSpaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthNoSpaceTextView == null) {
        break missingId;
      }

      // Runs only once all eleven lookups have returned non-null; the root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new RecyclerItemMallCouponBinding((RelativeLayout) rootView, firstLayout, secondLayout,
          frameLayout, shadowLayout, firstTextView, firstNoSpaceTextView, secondNoSpaceTextView,
          secondTextView, thirdTextView, thirdNoSpaceTextView, fourthNoSpaceTextView);
    }
    // getResourceName returns the full package:type/entry form, so for a missing shadow layout the
    // message ends with a name ending in id/coupon_shadow_layout after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
