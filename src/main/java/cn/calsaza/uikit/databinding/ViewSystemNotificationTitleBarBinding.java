/*
 * Binds the view_system_notification_title_bar layout, a RelativeLayout with a back ImageView and
 * two TextViews, to typed fields. The inflate overloads delegate to bind, which resolves children
 * by id and fails with a NullPointerException naming the first absent one; the root also serves as
 * titleLayout.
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

public final class ViewSystemNotificationTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backImage;

  /**
   * Refers to the root itself, assigned by cast in bind rather than found by id, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView rightText;

  private ViewSystemNotificationTitleBarBinding(@NonNull RelativeLayout root,
      @NonNull ImageView backImage, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText, @NonNull TextView rightText) {
    this.root = root;
    this.backImage = backImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSystemNotificationTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemNotificationTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so bind receives the layout's root; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.view_system_notification_title_bar, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemNotificationTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing breaks out and is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.title_bar_back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // This cast runs after the back image lookup, so a root that is not a RelativeLayout fails
      // only once that child was found.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = AppResources.ViewIds.title_bar_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If only this view is absent, the break leaves id as title_bar_right_text and the message
      // names it.
      id = AppResources.ViewIds.title_bar_right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new ViewSystemNotificationTitleBarBinding((RelativeLayout) rootView, backImage,
          titleLayout, titleText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
