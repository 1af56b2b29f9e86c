/*
 * Gives typed, non-null access to twelve views inside one inflated list-item layout whose root is
 * a FrameLayout. Callers either inflate the layout through inflate or inflateWithParent, both of
 * which end in bind, or they call bind on a view they already have. bind resolves each view by
 * resource ID in a fixed order. It builds an instance only when all twelve are present; the first
 * absent ID stops it with a NullPointerException that names that ID.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HNRatingBar;

import res.AppResources;

public final class RecyclerItemNewestSettleStoreBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out only through getRoot; the cast in
   * bind guarantees it is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HNRatingBar ratingBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private RecyclerItemNewestSettleStoreBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout,
      @NonNull HNRatingBar ratingBar, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.ratingBar = ratingBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemNewestSettleStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout parameters from, and
    // nothing is attached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemNewestSettleStoreBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, while
    // attaching is done by hand below. parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_newest_settle_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemNewestSettleStoreBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the shared error path below.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // failed. Example: if the first two images are found but settle_store_image3 is not, the third
    // check breaks and the error names settle_store_image3.
    missingId: {
      id = AppResources.ViewIds.settle_store_image1;
      // The generic result is cast to the variable's type, so a view with this ID but a different
      // class throws ClassCastException instead of giving null.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_image2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_image3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_rating_bar;
      HNRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_text1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_text4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_text5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.settle_store_text6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the inflated root itself
      // to be a FrameLayout.
      return new RecyclerItemNewestSettleStoreBinding((FrameLayout) rootView, imageView1, imageView2,
          imageView3, linearLayout, frameLayout, ratingBar, textView1, textView2, textView3,
          textView4, textView5, textView6);
    }
    // getResourceName turns the failed ID into its package:type/entry name, and it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
