/*
 * Binds a list row whose root is a MessageDeleteView containing an icon image and a MessageView.
 * bind finds the icon and the message view by id, reuses the root itself as deleteView, and throws
 * with the missing resource name if either child is absent. The root is therefore exposed twice,
 * through getRoot and through deleteView, as the same object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.MessageDeleteView;
import cn.calsaza.uikit.ui.widget.MessageView;

import res.AppResources;

public final class RecyclerItemMessageBinding implements ViewBinding {
  @NonNull
  private final MessageDeleteView rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; set from the cast root in bind, not found by id.
   */
  @NonNull
  public final MessageDeleteView deleteView;

  @NonNull
  public final MessageView messageView;

  private RecyclerItemMessageBinding(@NonNull MessageDeleteView rootView, @NonNull ImageView icon,
      @NonNull MessageDeleteView deleteView, @NonNull MessageView messageView) {
    this.rootView = rootView;
    this.icon = icon;
    this.deleteView = deleteView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public MessageDeleteView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.message_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it cannot fail with a missing id, only with
      // ClassCastException if the root is another type.
      MessageDeleteView deleteView = (MessageDeleteView) rootView;

      // Reassigning id before each lookup keeps the error message pointing at the child that was
      // actually missing.
      id = AppResources.ViewIds.message_view;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new RecyclerItemMessageBinding((MessageDeleteView) rootView, icon, deleteView,
          messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
