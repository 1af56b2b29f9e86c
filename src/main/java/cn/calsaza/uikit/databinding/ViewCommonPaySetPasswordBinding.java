/*
 * Binds the pay set-password layout to typed fields under a RelativeLayout root: an image, a
 * frame, a RecyclerView, four texts and a NumberKeyboardView. It follows the enter-password
 * binding with one more text child. inflate creates the layout unattached, adds it to the parent
 * if asked, and calls bind. bind checks eight children in order and throws with the first missing
 * one's resource name, so a returned binding holds no null fields.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.NumberKeyboardView;

import res.AppResources;

public final class ViewCommonPaySetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootRelative;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Bound via the shared text_view id, while the three texts before it use set_password_ ids.
   */
  @NonNull
  public final TextView fourthText;

  /**
   * The layout must hold a NumberKeyboardView under the keyboard id, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final NumberKeyboardView keyboard;

  /**
   * Private, so every instance comes from bind after all eight children have been found.
   */
  private ViewCommonPaySetPasswordBinding(@NonNull RelativeLayout rootRelative,
      @NonNull ImageView imageView, @NonNull FrameLayout frame, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull NumberKeyboardView keyboard) {
    this.rootRelative = rootRelative;
    this.imageView = imageView;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelative;
  }

  @NonNull
  public static ViewCommonPaySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and the caller must add getRoot to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPaySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_common_pay_set_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException
      // before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPaySetPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // id is reassigned before every search, so after a break it names exactly the child that was
    // not found.
    missingId: {
      id = AppResources.ViewIds.password_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.password_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.password_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The texts use set_password_ ids, unlike the enter_password_ ids read by the enter-password
      // binding, so a layout built for one binding fails bind in the other.
      id = AppResources.ViewIds.set_password_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.set_password_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.set_password_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_view;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard;
      NumberKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. A root that is not a RelativeLayout
      // throws a ClassCastException here.
      return new ViewCommonPaySetPasswordBinding((RelativeLayout) rootView, imageView, frame,
          recyclerView, firstText, secondText, thirdText, fourthText, keyboard);
    }
    // Converts the failed id to its full resource name. For example, a missing keyboard child is
    // reported by the name of AppResources.ViewIds.keyboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
