/*
 * Wraps the login privacy-agreement dialog layout in typed fields: a RelativeLayout root, a
 * divider, a LinearLayout and three text views. dialogLayout is the root itself. inflate builds
 * the tree from dialog_fragment_login_agree_privacy and passes it to bind. bind checks the
 * children in order and either returns a complete binding or throws, naming the first missing ID.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentLoginAgreePrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView cancelText;

  private DialogFragmentLoginAgreePrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout dialogLayout, @NonNull TextView agreeText,
      @NonNull TextView privacyText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.dialogLayout = dialogLayout;
    this.agreeText = agreeText;
    this.privacyText = privacyText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run divider_view, privacy_content_layout, agree_text, confirm_text, privacy_text.
   * privacyText takes the confirm_text view and cancelText takes the privacy_text view. The root
   * cast sits between the second and third lookups.
   */
  @NonNull
  public static DialogFragmentLoginAgreePrivacyBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.privacy_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast runs after the first two lookups. A missing divider_view or
      // privacy_content_layout is therefore reported before a wrong root type, while a missing
      // agree_text would be reached only if the cast succeeds.
      RelativeLayout dialogLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.agree_text;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirm_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.privacy_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new DialogFragmentLoginAgreePrivacyBinding((RelativeLayout) rootView, divider,
          contentLayout, dialogLayout, agreeText, privacyText, cancelText);
    }
    // id is the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentLoginAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only sets the root's layout params here. A true attachToParent with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static DialogFragmentLoginAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_login_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
