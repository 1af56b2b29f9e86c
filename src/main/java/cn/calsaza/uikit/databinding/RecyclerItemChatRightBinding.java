/*
 * Binds the LinearLayout for a chat list item to nine typed child fields: avatar and status
 * images, two FrameLayouts, name and time text, a FaceTextView for the body, and two
 * ChatMsgStatusView indicators. Both inflate overloads finish in bind. bind looks the nine
 * children up one after another under the root and stops at the first one missing. The avatar,
 * status, name, chat_time and chat_content ids match those in the left chat binding, so the two
 * layouts' shared views are found by the same ids.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ChatMsgStatusView;
import cn.calsaza.uikit.ui.widget.FaceTextView;
import res.AppResources;

public final class RecyclerItemChatRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final FrameLayout bubbleLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final FaceTextView contentView;

  @NonNull
  public final ChatMsgStatusView sendStatusView;

  @NonNull
  public final ChatMsgStatusView readStatusView;

  /**
   * Private and reached only from bind, after all nine views have passed their null checks. The
   * constructor itself stores the references and does no lookups.
   */
  private RecyclerItemChatRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarView, @NonNull ImageView statusView,
      @NonNull FrameLayout bubbleLayout, @NonNull FrameLayout contentLayout,
      @NonNull TextView nameView, @NonNull TextView timeView, @NonNull FaceTextView contentView,
      @NonNull ChatMsgStatusView sendStatusView, @NonNull ChatMsgStatusView readStatusView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.statusView = statusView;
    this.bubbleLayout = bubbleLayout;
    this.contentLayout = contentLayout;
    this.nameView = nameView;
    this.timeView = timeView;
    this.contentView = contentView;
    this.sendStatusView = sendStatusView;
    this.readStatusView = readStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemChatRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent when attachToParent is true, since addView is called on it. With false,
   * the parent only shapes the root's layout params.
   */
  @NonNull
  public static RecyclerItemChatRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_chat_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemChatRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The nine checks run in a fixed order: avatar, status, bubble, content container, name, time,
    // content, send status, read status. For example, when the bubble and the read status are both
    // missing, the message names the bubble, the third id tried, and the read status is never
    // looked up.
    missingId: {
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

      id = AppResources.ViewIds.bubble;
      // Both FrameLayouts are found by id under the root and stored in separate fields, so the
      // bubble and the content container must each have a distinct id in the layout.
      FrameLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_container;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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
      FaceTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.send_status;
      // The send and read status views have the same ChatMsgStatusView type but separate ids. Each
      // one is checked for null on its own, so either one can be the view reported as missing.
      ChatMsgStatusView sendStatusView = ViewBindings.findChildViewById(rootView, id);
      if (sendStatusView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.read_status;
      ChatMsgStatusView readStatusView = ViewBindings.findChildViewById(rootView, id);
      if (readStatusView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the arguments follow the constructor's parameter
      // order exactly, and the root is not counted among the nine checked children.
      return new RecyclerItemChatRightBinding((LinearLayout) rootView, avatarView, statusView,
          bubbleLayout, contentLayout, nameView, timeView, contentView, sendStatusView,
          readStatusView);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources, in place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
