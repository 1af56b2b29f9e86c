/*
 * Maps the sign-in screen's layout onto typed fields. inflate reads the layout, can add it to a
 * parent, and passes the result to bind. bind looks up eleven child views by id and hands them to
 * the private constructor. Every field is final and set once, so a binding always reflects the
 * view tree it was built from. A layout that lacks any required id makes bind throw rather than
 * return a partial binding. containerLayout is not looked up: it is the root view itself.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import cn.calsaza.uikit.ui.widget.PasswordLoginView;
import cn.calsaza.uikit.ui.widget.SmsLoginView;

import res.AppResources;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final PasswordLoginView passwordLoginView;

  @NonNull
  public final SmsLoginView smsLoginView;

  /**
   * Reached only from bind, after every lookup has produced a non-null view, so no field is ever
   * null.
   */
  private ActivitySignInBinding(@NonNull RelativeLayout root, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout containerLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull PasswordLoginView passwordLoginView,
      @NonNull SmsLoginView smsLoginView) {
    this.root = root;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.passwordLoginView = passwordLoginView;
    this.smsLoginView = smsLoginView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. A non-null
    // parent only supplies layout params; attaching happens in the next step.
    View root = inflater.inflate(AppResources.LayoutIds.activity_sign_in, parent, false);
    // Calling this with attachToParent true and a null parent throws a NullPointerException here,
    // because parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup breaks out of the labeled block, id
    // still names the view that was absent, and the error path reports it.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. For example, if the check
    // box is found but sign_in_image is not, id stays at sign_in_image and no later lookup runs.
    missingId: {
      id = AppResources.ViewIds.sign_in_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sign_in_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sign_in_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sign_in_relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sign_in_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sign_in_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root for containerLayout. A root that is not a RelativeLayout throws
      // ClassCastException here, but only after the six lookups above have succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.sign_in_first_text;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sign_in_second_text;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sign_in_third_text;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.password_login_view;
      PasswordLoginView passwordLoginView = ViewBindings.findChildViewById(rootView, id);
      if (passwordLoginView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sms_login_view;
      SmsLoginView smsLoginView = ViewBindings.findChildViewById(rootView, id);
      if (smsLoginView == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and containerLayout end up as the same
      // view.
      return new ActivitySignInBinding((RelativeLayout) rootView, checkBox, imageView, linearLayout,
          relativeLayout, frameLayout, recyclerView, containerLayout, firstTextView, secondTextView,
          thirdTextView, passwordLoginView, smsLoginView);
    }
    // Turns the numeric id into its resource name for the message. This line is reached only
    // through a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
