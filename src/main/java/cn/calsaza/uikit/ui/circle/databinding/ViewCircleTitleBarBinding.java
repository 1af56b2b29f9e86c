/*
 * Binds a title bar whose RelativeLayout root holds a back button, a share button and a title
 * text. inflate creates the layout and passes it to bind. bind finds the three children by
 * CircleResources id, throws a NullPointerException naming the first absent one, and otherwise
 * builds the binding through the private constructor.
 */
package cn.calsaza.uikit.ui.circle.databinding;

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

import cn.calsaza.uikit.ui.circle.CircleResources;

public final class ViewCircleTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private; the three child views arrive here already checked by bind.
   */
  private ViewCircleTitleBarBinding(@NonNull RelativeLayout root, @NonNull ImageView backButton,
      @NonNull ImageView shareButton, @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCircleTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the title bar root itself; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(CircleResources.LayoutIds.viewCircleTitleBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in layout order; the first missing one is reported.
    int id;
    // The lookups run back, share, then title; if two views are missing, only the earlier one,
    // e.g. the back button, appears in the error.
    missingId: {
      id = CircleResources.ViewIds.titleBarBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.titleBarShare;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.titleBarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewCircleTitleBarBinding((RelativeLayout) rootView, backButton, shareButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name resolved above, so a layout that lacks one of these views
    // fails when it is bound rather than on the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
