/*
 * Wraps the public-account QR-code dialog layout in typed fields: a LinearLayout root, an image
 * and three text views. contentLayout is the root itself. inflate builds the tree from
 * dialog_fragment_mine_public_account_code and passes it to bind. bind checks the children in
 * order and either returns a complete binding or throws, naming the first missing ID.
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

public final class DialogFragmentMinePublicAccountCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCodeImage;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView actionText;

  private DialogFragmentMinePublicAccountCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qrCodeImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.qrCodeImage = qrCodeImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run qr_code_image, public_account_name_text, qr_code_hint_text,
   * public_account_hint_text. The root is cast right after the first lookup succeeds.
   */
  @NonNull
  public static DialogFragmentMinePublicAccountCodeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // Placed after the qr_code_image check, so a missing image is reported before a wrong root
      // type. A non-LinearLayout root throws ClassCastException here, before the text lookups.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.public_account_name_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.qr_code_hint_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.public_account_hint_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new DialogFragmentMinePublicAccountCodeBinding((LinearLayout) rootView, qrCodeImage,
          contentLayout, titleText, descriptionText, actionText);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentMinePublicAccountCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives layout params only. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogFragmentMinePublicAccountCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_mine_public_account_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
