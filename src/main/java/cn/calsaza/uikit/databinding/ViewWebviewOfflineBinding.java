/*
 * Binds the offline layout, whose LinearLayout root holds an icon image and title, detail and
 * retry text views. bind checks them in the order icon, detail, retry, title, and throws a
 * NullPointerException naming the first one absent. Callers get a binding from inflate, or from
 * bind on a view already inflated from this layout.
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

import res.R;

public final class ViewWebviewOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView titleText;

  private ViewWebviewOfflineBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView detailText, @NonNull TextView retryText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.detailText = detailText;
    this.retryText = retryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebviewOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebviewOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only yields layout params; when attachToParent is true
    // the view is added here and parent must not be null.
    View root = inflater.inflate(R.layout.view_webview_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebviewOfflineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so the shared throw after the block reports the right view.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // The title uses the offlineTitleText ID; being checked last, its absence is reported only
      // when the icon, detail and retry views are all present.
      id = R.id.offlineTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewWebviewOfflineBinding((LinearLayout) rootView, iconView, detailText, retryText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
