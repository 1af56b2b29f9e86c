/*
 * Binds a LinearLayout list item that holds a time text and a message text to typed fields. The
 * inflate overloads and bind share one path: inflate, then check both children, then build the
 * binding or throw with the name of the missing view.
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

public final class RecyclerItemChatCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView messageView;

  private RecyclerItemChatCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.timeView = timeView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemChatCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemChatCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_chat_center, parent, false);
    // The inflater call above never attaches the root, so this is the only place the root gets
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemChatCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The same chat_time id is used by the left and right chat item bindings, so the time text
      // is found under one id in each of these layouts.
      id = AppResources.ViewIds.chat_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Only reached when both lookups returned views. Time is checked first, so a layout missing
      // both reports the time view.
      return new RecyclerItemChatCenterBinding((LinearLayout) rootView, timeView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
