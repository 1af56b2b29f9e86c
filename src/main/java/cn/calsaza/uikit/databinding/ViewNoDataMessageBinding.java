/*
 * Binds a FrameLayout root holding one message TextView that is found by ID. inflate produces the
 * tree and calls bind. bind returns a binding only when the TextView is present; otherwise it
 * throws a NullPointerException carrying the ID's resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewNoDataMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null in a constructed binding, since bind throws before reaching the constructor when
   * the lookup fails.
   */
  @NonNull
  public final TextView messageText;

  private ViewNoDataMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_no_data_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // ViewNoDataNotificationBinding looks up this same ID, so the two layouts share a child ID.
      id = AppResources.ViewIds.no_data_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast comes last, so when the child is missing the NullPointerException is thrown
      // before any ClassCastException can occur.
      return new ViewNoDataMessageBinding((FrameLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
