/*
 * Inflates one card layout and turns its views into typed final fields, so callers never look
 * views up themselves. Both inflate overloads end in bind, which takes an inflated root, finds
 * each required view under it by resource id in a fixed order, and throws at the first one that is
 * absent. The root is cast to FrameLayout, so getRoot and rootFrame return the same object. A
 * binding holds only these view references and no other state.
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

import res.AppResources;

public final class ViewCustomHomeCouponCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This view is not looked up by id: bind casts the root itself into this field, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View divider;

  private ViewCustomHomeCouponCardBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootFrame,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.recyclerView = recyclerView;
    this.rootFrame = rootFrame;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the layout's root become no layout params
   * and the root is attached nowhere; the caller must add getRoot() to a container.
   */
  @NonNull
  public static ViewCustomHomeCouponCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout_* attributes become fitting
   * layout params. Attachment happens solely through addView, so attachToParent true with a null
   * parent throws NullPointerException there.
   */
  @NonNull
  public static ViewCustomHomeCouponCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.A9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id. Throws ClassCastException if the root
   * is not a FrameLayout, or if a found view's class differs from its field's type, because the
   * generic lookup result is cast when it is assigned.
   */
  @NonNull
  public static ViewCustomHomeCouponCardBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // A break out of this labeled block skips the return and reaches the error path with id still
    // holding the failed id; the label and the String of the same name below live in separate
    // namespaces.
    missingId: {
      id = AppResources.ViewIds.A6;
      // findChildViewById searches the root's children and their subtrees, not the root itself. If
      // two subtrees hold the same id, the one under the earlier child wins.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.o8;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.I9;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.kb;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.xe;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ye;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Re;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.wi;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the first eight lookups succeed, so a root that is not a
      // FrameLayout fails here before the last four ids are searched.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = AppResources.ViewIds.Kv;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Uw;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.Hx;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sz;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ViewCustomHomeCouponCardBinding((FrameLayout) rootView, firstImage, secondImage,
          thirdImage, linearLayout, frameLayout, relativeLayout, secondLinearLayout, recyclerView,
          rootFrame, firstText, secondText, thirdText, divider);
    }
    // getResourceName turns the failed int id into its full package:type/entry name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
