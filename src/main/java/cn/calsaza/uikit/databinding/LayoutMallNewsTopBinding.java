/*
 * Binds a RelativeLayout-rooted news header with a ViewFlipper, an ImageView and a TextView. Both
 * inflate overloads end in bind, which looks the children up in the order flipper, image, text and
 * throws naming the first one it cannot find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutMallNewsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private LayoutMallNewsTopBinding(@NonNull RelativeLayout rootView, @NonNull ViewFlipper flipper,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.layout_mall_news_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallNewsTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // news_flipper and news_top_text are also looked up by LayoutHomeCNewsTopBinding; only the
      // image ID differs between the two layouts.
      id = AppResources.ViewIds.news_flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // The image is checked before the text here, so if both are missing the message names
      // mall_news_top_image.
      id = AppResources.ViewIds.mall_news_top_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_top_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a RelativeLayout.
      return new LayoutMallNewsTopBinding((RelativeLayout) rootView, flipper, imageView, textView);
    }
    // Resolves the integer ID to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
