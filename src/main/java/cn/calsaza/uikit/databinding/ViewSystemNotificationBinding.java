/*
 * Binds the view_system_notification layout, a RelativeLayout root with an icon, a FaceTextView
 * message and three TextViews, to typed fields. Both inflate overloads finish in bind, which looks
 * the children up by id in order and throws a NullPointerException naming the first one absent.
 * The root is exposed twice, through getRoot() and as contentLayout.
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

import cn.calsaza.uikit.ui.widget.FaceTextView;

import res.AppResources;

public final class ViewSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as root: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as FaceTextView, so the view under notification_message_text must be of that class or a
   * subclass; a view of another class there fails with a ClassCastException when the lookup result
   * is assigned.
   */
  @NonNull
  public final FaceTextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  private ViewSystemNotificationBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull FaceTextView messageText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull TextView actionText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the RelativeLayout root that bind casts;
    // attaching is done separately below when requested.
    View root = inflater.inflate(AppResources.LayoutIds.view_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemNotificationBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing breaks out and is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.notification_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Casting here, between lookups, means a root that is not a RelativeLayout throws
      // ClassCastException only after the icon was found and before any later lookup runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.notification_message_text;
      FaceTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notification_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notification_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // For example, if only the action text is absent, four lookups succeed and the thrown
      // message names notification_action_text.
      id = AppResources.ViewIds.notification_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ViewSystemNotificationBinding((RelativeLayout) rootView, contentLayout, iconImage,
          messageText, timeText, titleText, actionText);
    }
    // getResourceName maps the id recorded at the failed lookup to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
