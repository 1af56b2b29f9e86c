/*
 * Wraps the QR-code detail dialog layout in typed fields: a LinearLayout root holding one image
 * and two text views. The inflate overloads build the view tree from dialog_fragment_detail_qrcode
 * and pass it to bind. bind looks up each child by ID in a fixed order and either returns a fully
 * populated binding or throws. Callers that already hold an inflated tree can call bind directly.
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

public final class DialogFragmentDetailQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  private DialogFragmentDetailQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qrCodeImage, @NonNull TextView titleView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.qrCodeImage = qrCodeImage;
    this.titleView = titleView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run qr_code_image, cancel_text, qr_code_hint_text, so titleView holds whatever view
   * carries cancel_text. The first lookup that returns null stops the search, and later IDs are
   * never checked. If every child is found but the root is not a LinearLayout, the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static DialogFragmentDetailQrcodeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.qr_code_hint_text;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new DialogFragmentDetailQrcodeBinding((LinearLayout) rootView, qrCodeImage, titleView,
          contentView);
    }
    // This line is only reached through a break, so id still holds the ID whose lookup failed. The
    // ID is turned into its resource name so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentDetailQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater with attachToRoot false, so parent only supplies the layout
   * params for the new root. Attaching, if wanted, happens in the next step.
   */
  @NonNull
  public static DialogFragmentDetailQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_detail_qrcode, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
