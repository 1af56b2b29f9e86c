/*
 * Holds typed references to the seven required views of the dialog_fragment_send_card layout under
 * a LinearLayout root. The inflate overloads build the layout and pass its root to bind, which
 * looks each view up by id in field order and builds the binding only if every one is present.
 * Several fields are found under ids whose names differ from the field names, so a layout change
 * must keep those ids.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class DialogFragmentSendCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Typed as plain View, so any view class may carry the divider id.
   */
  @NonNull
  public final View divider;

  private DialogFragmentSendCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView titleText, @NonNull TextView priceText,
      @NonNull TextView descriptionText, @NonNull TextView sendButton,
      @NonNull TextView cancelButton, @NonNull View divider) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.sendButton = sendButton;
    this.cancelButton = cancelButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSendCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case, so the call returns the new root rather
    // than the parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_send_card, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then fails, the view has still been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSendCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // titleText is resolved through the message_text id; below, sendButton uses action_text and
      // cancelButton uses title_text, so renaming those ids breaks these lookups, not ones with
      // matching names.
      id = AppResources.ViewIds.message_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.action_text;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All seven lookups succeeded; each field is set once here and never reassigned.
      return new DialogFragmentSendCardBinding((LinearLayout) rootView, cardImage, titleText,
          priceText, descriptionText, sendButton, cancelButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message carries the resource name of
    // the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
