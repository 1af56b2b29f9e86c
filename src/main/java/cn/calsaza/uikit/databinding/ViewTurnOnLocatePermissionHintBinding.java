/*
 * Binds the locate permission hint layout, a LinearLayout root with title, message and action text
 * views. The inflate overloads end in bind, which resolves each child in turn, stops at the first
 * absent ID and throws with its resource name, so every field of a returned binding is set.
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

import res.R;

public final class ViewTurnOnLocatePermissionHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private ViewTurnOnLocatePermissionHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTurnOnLocatePermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTurnOnLocatePermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_turn_on_locate_permission_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTurnOnLocatePermissionHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title field is backed by the permissionTitleText ID, so layout edits must keep that
      // ID.
      id = R.id.permissionTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      // messageText is resolved from the hintText ID; if the layout renames that ID, this lookup
      // returns null and bind throws.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new ViewTurnOnLocatePermissionHintBinding((LinearLayout) rootView, actionText,
          messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
