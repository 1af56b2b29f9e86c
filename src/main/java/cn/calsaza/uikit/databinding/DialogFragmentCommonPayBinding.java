/*
 * Binds the common pay dialog layout to typed fields: a FrameLayout root holding a background view
 * and three custom pay views. inflate builds the tree from the layout resource and passes its root
 * to bind. bind finds each child by id in a fixed order and builds the binding, or throws a
 * NullPointerException naming the first id not found. The root is stored twice, as root and as
 * contentFrame.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.CommonPayEnterPasswordView;
import cn.calsaza.uikit.ui.widget.CommonPaySetPasswordView;
import cn.calsaza.uikit.ui.widget.CommonPayTypeView;

import res.AppResources;

public final class DialogFragmentCommonPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final CommonPayTypeView payTypeView;

  @NonNull
  public final CommonPayEnterPasswordView enterPasswordView;

  /**
   * Same object as root: this is the cast root view, not a child found by id.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CommonPaySetPasswordView setPasswordView;

  private DialogFragmentCommonPayBinding(@NonNull FrameLayout root, @NonNull View backgroundView,
      @NonNull CommonPayTypeView payTypeView,
      @NonNull CommonPayEnterPasswordView enterPasswordView, @NonNull FrameLayout contentFrame,
      @NonNull CommonPaySetPasswordView setPasswordView) {
    this.root = root;
    this.backgroundView = backgroundView;
    this.payTypeView = payTypeView;
    this.enterPasswordView = enterPasswordView;
    this.contentFrame = contentFrame;
    this.setPasswordView = setPasswordView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentCommonPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommonPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result, while the LayoutParams are still
    // built for parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_common_pay, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommonPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.pay_background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_type_view;
      CommonPayTypeView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pay_enter_password_view;
      CommonPayEnterPasswordView enterPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordView == null) {
        break missingId;
      }

      // This cast cannot produce a missing view. A root that is not a FrameLayout fails with
      // ClassCastException, but only after the first three lookups have passed.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // The cast above leaves id unchanged, so if this lookup fails the message names
      // pay_set_password_view rather than the previous id.
      id = AppResources.ViewIds.pay_set_password_view;
      CommonPaySetPasswordView setPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordView == null) {
        break missingId;
      }

      return new DialogFragmentCommonPayBinding((FrameLayout) rootView, backgroundView, payTypeView,
          enterPasswordView, contentFrame, setPasswordView);
    }
    // Example: with the pay type view absent, the block breaks after the second lookup, id is
    // pay_type_view, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
