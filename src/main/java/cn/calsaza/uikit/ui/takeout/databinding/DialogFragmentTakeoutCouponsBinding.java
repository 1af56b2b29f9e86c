/*
 * Wraps the dialog_fragment_takeout_coupons layout, whose LinearLayout root holds an image and a
 * recycler view. inflate builds the view tree and defers to bind. bind finds the two children by
 * id, casts the root, and constructs the binding only when both are present; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public final class DialogFragmentTakeoutCouponsBinding implements ViewBinding {
  /**
   * Same object as contentLayout; bind supplies the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind after both child lookups return non-null.
   */
  private DialogFragmentTakeoutCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTakeoutCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTakeoutCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here; attachment is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(TakeoutResources.LayoutIds.dialog_fragment_takeout_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTakeoutCouponsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit to the throw below, with id left at the lookup that
    // failed.
    missingId: {
      id = TakeoutResources.ViewIds.coupons_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Runs after the image lookup, so a missing coupons_image_view is reported before a root
      // that is not a LinearLayout causes ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = TakeoutResources.ViewIds.coupons_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogFragmentTakeoutCouponsBinding(contentLayout, imageView,
          contentLayout, recyclerView);
    }
    // Example: if coupons_recycler_view is absent, id holds that value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
