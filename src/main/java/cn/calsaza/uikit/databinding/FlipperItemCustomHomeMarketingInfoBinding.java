/*
 * Binds the marketing info flipper item, a FrameLayout root holding a single TextView found under
 * marketingInfoText. The inflate overloads inflate the layout, attach it on request and delegate
 * to bind. bind returns the holder when the text view exists, and otherwise throws with that id's
 * resource name.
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

public final class FlipperItemCustomHomeMarketingInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoText;

  private FlipperItemCustomHomeMarketingInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the lines below, so when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(AppResources.LayoutIds.flipperItemCustomHomeMarketingInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemCustomHomeMarketingInfoBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // With a single lookup, any failure through this block reports marketingInfoText.
    missingId: {
      id = AppResources.ViewIds.marketingInfoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This cast requires the root to be a FrameLayout.
      return new FlipperItemCustomHomeMarketingInfoBinding((FrameLayout) rootView, infoText);
    }
    // id still holds marketingInfoText at this point, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
