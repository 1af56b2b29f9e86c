/*
 * Binds the LinearLayout for a chat list item to typed fields: two images (avatar and status),
 * name and time text, and the message body as a FaceTextView. Callers inflate it through either
 * overload or call bind on an existing root. bind checks the five children in a fixed order and
 * throws with the resource name of the first one it cannot find. Some ids here also appear in the
 * right and center chat bindings.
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

import cn.calsaza.uikit.ui.widget.FaceTextView;
import res.AppResources;

public final class RecyclerItemChatLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final FaceTextView contentView;

  private RecyclerItemChatLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarView, @NonNull ImageView statusView, @NonNull TextView nameView,
      @NonNull TextView timeView, @NonNull FaceTextView contentView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.statusView = statusView;
    this.nameView = nameView;
    this.timeView = timeView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemChatLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to derive layout params from, so the root has
    // none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemChatLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_chat_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemChatLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks is avatar, status, name, time, content. When only the status and the
      // content are missing, the exception names the status, because the later lookups never run.
      id = AppResources.ViewIds.avatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.status;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_content;
      // The result is assigned to FaceTextView, so a view with this id of any other class throws
      // ClassCastException here instead of reaching the null check.
      FaceTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the children are already verified, so this
      // is the last point where binding can fail.
      return new RecyclerItemChatLeftBinding((LinearLayout) rootView, avatarView, statusView,
          nameView, timeView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
