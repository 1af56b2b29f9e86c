/*
 * Binds the flipper_item_waimai_business_order_info layout: a LinearLayout root with an image and
 * a text view. inflate builds the tree and calls bind. bind checks both children in order and
 * constructs the binding only when both exist. The first absent id is raised as a
 * NullPointerException carrying its resource name.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public final class FlipperItemWaimaiBusinessOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Private; bind calls it only once both lookups are non-null.
   */
  private FlipperItemWaimaiBusinessOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemWaimaiBusinessOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemWaimaiBusinessOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(TakeoutResources.LayoutIds.flipper_item_waimai_business_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemWaimaiBusinessOrderInfoBinding bind(@NonNull View rootView) {
    // After a failed lookup this still holds that lookup's id, which the throw reports.
    int id;
    // Any break skips the return and reaches the throw.
    missingId: {
      id = TakeoutResources.ViewIds.order_info_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = TakeoutResources.ViewIds.order_info_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root that is not a LinearLayout.
      return new FlipperItemWaimaiBusinessOrderInfoBinding((LinearLayout) rootView, imageView,
          textView);
    }
    // Example: if order_info_text_view is absent, the image lookup succeeds, id holds the text id,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
