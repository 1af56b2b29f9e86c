/*
 * Binds the pay enter-password layout to typed fields under a RelativeLayout root: an image, a
 * frame, a RecyclerView, three texts and a NumberKeyboardView. The inflate overloads inflate the
 * layout without attaching it, add it to the parent if asked, and pass it to bind. bind looks up
 * seven children in a fixed order. At the first one absent, it throws a NullPointerException
 * naming that view's resource; only when all seven are found does it build the binding.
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

public final class ViewCommonPayEnterPasswordBinding implements ViewBinding {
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

  /**
   * Bound through the generic text_view id rather than an enter_password_ id. The set-password and
   * pay-type bindings read the same id.
   */
  @NonNull
  public final TextView thirdText;

  /**
   * The view under the keyboard id must be a NumberKeyboardView or a subclass, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final NumberKeyboardView keyboard;

  private ViewCommonPayEnterPasswordBinding(@NonNull RelativeLayout rootRelative,
      @NonNull ImageView imageView, @NonNull FrameLayout frame, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull NumberKeyboardView keyboard) {
    this.rootRelative = rootRelative;
    this.imageView = imageView;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelative;
  }

  @NonNull
  public static ViewCommonPayEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPayEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can take LayoutParams from it. attachToRoot false keeps
    // the returned view the layout root that bind expects.
    View root = inflater.inflate(AppResources.LayoutIds.view_common_pay_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPayEnterPasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The first three lookups use the same password_ ids as the set-password binding, so each of
    // those layouts must define these children.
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

      id = AppResources.ViewIds.enter_password_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.enter_password_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Searched sixth. If both this child and keyboard are absent, only text_view is reported,
      // because the block is left at the first miss.
      id = AppResources.ViewIds.text_view;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboard;
      NumberKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // rootView is cast only here, after all seven lookups, to give the RelativeLayout that
      // getRoot returns.
      return new ViewCommonPayEnterPasswordBinding((RelativeLayout) rootView, imageView, frame,
          recyclerView, firstText, secondText, thirdText, keyboard);
    }
    // id still holds the id of the failed lookup (for example, keyboard when only that child is
    // missing). getResourceName expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
