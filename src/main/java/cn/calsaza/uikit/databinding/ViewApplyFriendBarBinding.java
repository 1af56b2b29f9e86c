/*
 * Gives typed access to the views of the friend-request bar layout: an icon, an apply button and a
 * message text. The inflate overloads build the tree from
 * AppResources.LayoutIds.view_apply_friend_bar and pass its root to bind. bind checks three child
 * ids and throws with the name of the first one missing. The root RelativeLayout is stored as both
 * rootView and barLayout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewApplyFriendBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as the root from getRoot, since bind fills it from the cast root.
   */
  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView messageText;

  private ViewApplyFriendBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull RelativeLayout barLayout, @NonNull TextView applyButton,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.barLayout = barLayout;
    this.applyButton = applyButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplyFriendBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplyFriendBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here; addView below attaches the view,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_apply_friend_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApplyFriendBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is looked up before the root is cast, so a root of the wrong class whose icon is
      // also missing is reported as a missing apply_friend_icon, not as a ClassCastException.
      id = AppResources.ViewIds.apply_friend_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Cast without a null check because the root itself is used; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout barLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.apply_button;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ViewApplyFriendBarBinding((RelativeLayout) rootView, iconImage, barLayout,
          applyButton, messageText);
    }
    // The id left in id by the last assignment before the break is the one named; with
    // apply_button and message_text both missing, apply_button is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
