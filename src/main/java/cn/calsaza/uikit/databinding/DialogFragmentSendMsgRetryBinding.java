/*
 * Binds the three required text views of the dialog_fragment_send_msg_retry layout to final fields
 * under a LinearLayout root. Inflation and manual binding both end in bind, which checks the three
 * ids in order and throws on the first one missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentSendMsgRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  private DialogFragmentSendMsgRetryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView retryText, @NonNull TextView cancelText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.retryText = retryText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSendMsgRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSendMsgRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens below, so the returned
    // view is the inflated root.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_send_msg_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSendMsgRetryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.message_text;
      // retryText comes from the message_text id and confirmText from title_text, so the layout
      // must keep those ids, not ones with names matching the fields.
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Only reached with all three views found; a root of any type other than LinearLayout fails
      // this cast.
      return new DialogFragmentSendMsgRetryBinding((LinearLayout) rootView, retryText, cancelText,
          confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
