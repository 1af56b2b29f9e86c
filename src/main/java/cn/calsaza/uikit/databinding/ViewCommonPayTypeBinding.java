/*
 * Binds the pay-type layout to typed fields under a RelativeLayout root: an image, a RecyclerView,
 * four texts, a PayLoadingView and a divider. inflate inflates the layout, attaches it only
 * through an explicit addView, and then calls bind. bind checks eight children in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. Otherwise it builds the
 * binding, so every field of a returned binding is non-null.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.PayLoadingView;

import res.AppResources;

public final class ViewCommonPayTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootRelative;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * The layout must hold a PayLoadingView under loading_view, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final PayLoadingView loadingView;

  /**
   * Typed only as View, so any view class under pay_type_divider is accepted.
   */
  @NonNull
  public final View divider;

  private ViewCommonPayTypeBinding(@NonNull RelativeLayout rootRelative,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull PayLoadingView loadingView, @NonNull View divider) {
    this.rootRelative = rootRelative;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.loadingView = loadingView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelative;
  }

  @NonNull
  public static ViewCommonPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller receives a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_common_pay_type, parent, false);
    // Runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPayTypeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // Uses the plain image_view id, which the lower-city expand binding also looks up. The
      // recycler and texts use pay_type_ ids instead.
      id = AppResources.ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The fourth text comes from the shared text_view id, which the password bindings also read.
      id = AppResources.ViewIds.text_view;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading_view;
      PayLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast after all eight children are found, so a wrong root type surfaces as a
      // ClassCastException.
      return new ViewCommonPayTypeBinding((RelativeLayout) rootView, imageView, recyclerView,
          firstText, secondText, thirdText, fourthText, loadingView, divider);
    }
    // id is the last id assigned before the break (for example, pay_type_divider when only the
    // divider is missing), and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
