/*
 * Binds the view tree of one recycler item layout to typed final fields: a FrameLayout root
 * holding three images, a linear container, an inner frame, an HNRatingBar and six text views.
 * Callers either call inflate, which builds the tree from the layout resource and passes it to
 * bind, or call bind directly on a tree they already have. bind looks up every child in a fixed
 * order and fails on the first one that is absent. Each binding instance holds references into the
 * one root view it was built from.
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

public final class RecyclerItemResoldRecommendStoreBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout, because bind casts the root to this type. A layout
   * whose root is any other class fails at that cast with a ClassCastException rather than with
   * the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HNRatingBar ratingBar;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private RecyclerItemResoldRecommendStoreBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull LinearLayout containerLayout, @NonNull FrameLayout frameLayout,
      @NonNull HNRatingBar ratingBar, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.containerLayout = containerLayout;
    this.frameLayout = frameLayout;
    this.ratingBar = ratingBar;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the view is left unattached and the root's layout_ attributes
   * have no parent to resolve against.
   */
  @NonNull
  public static RecyclerItemResoldRecommendStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemResoldRecommendStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without attaching. If attachToRoot were true, inflate would return parent instead of the
    // item root, and bind would then receive the wrong view. Attaching is therefore done
    // separately, below.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_resold_recommend_store, parent, false);
    // attachToParent true needs a non-null parent; the one-argument overload never takes this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemResoldRecommendStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through toward the constructor return. A break leaves the block
    // with id still holding the ID that failed, which is why id is assigned before each lookup.
    // Lookups run in field order, so if image_second and text_third are both absent, the error
    // names image_second.
    missingId: {
      id = AppResources.ViewIds.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rating_bar;
      HNRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      return new RecyclerItemResoldRecommendStoreBinding((FrameLayout) rootView, imageFirst,
          imageSecond, imageThird, containerLayout, frameLayout, ratingBar, textFirst, textSecond,
          textThird, textFourth, textFifth, textSixth);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
