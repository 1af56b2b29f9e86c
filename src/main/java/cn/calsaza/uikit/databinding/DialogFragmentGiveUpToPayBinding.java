/*
 * Wraps the give-up-to-pay dialog layout in typed fields: a RelativeLayout root, a divider and
 * four text views. inflate builds the tree from dialog_fragment_give_up_to_pay and passes it to
 * bind. bind checks the five children in a fixed order and either returns a complete binding or
 * throws, naming the first missing ID.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentGiveUpToPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view kind carrying divider_view satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  private DialogFragmentGiveUpToPayBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextView confirmText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run divider_view, give_up_pay_title_text, give_up_pay_message_text,
   * give_up_pay_confirm_text, title_text, so cancelText takes the title_text view. For example,
   * with the divider present but give_up_pay_title_text absent, the error names
   * give_up_pay_title_text and the last three IDs are never searched. A root that is not a
   * RelativeLayout fails only after all five lookups succeed.
   */
  @NonNull
  public static DialogFragmentGiveUpToPayBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.give_up_pay_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.give_up_pay_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.give_up_pay_confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new DialogFragmentGiveUpToPayBinding((RelativeLayout) rootView, divider, titleText,
          messageText, confirmText, cancelText);
    }
    // id still holds the ID whose lookup returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentGiveUpToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. Attaching happens afterwards, and it
   * needs a non-null parent.
   */
  @NonNull
  public static DialogFragmentGiveUpToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_give_up_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
