/*
 * Wraps an inflated news header that holds a ViewFlipper, a TextView and an ImageView, and exposes
 * them as typed fields. Both inflate overloads end in bind, which looks up each child by ID in a
 * fixed order. It builds the binding only when all three children are found; otherwise it throws,
 * naming the first ID it could not find.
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

public final class LayoutHomeCNewsTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  private LayoutHomeCNewsTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper flipper, @NonNull TextView textView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCNewsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCNewsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params; attaching is handled separately below.
    View root = inflater.inflate(AppResources.LayoutIds.layout_home_c_news_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCNewsTopBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // came back null.
    int id;
    missingId: {
      id = AppResources.ViewIds.news_flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_top_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.home_news_top_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException instead of
      // the NullPointerException below.
      return new LayoutHomeCNewsTopBinding((RelativeLayout) rootView, flipper, textView, imageView);
    }
    // Example: if news_flipper is found but news_top_text is not, id still holds news_top_text and
    // the message ends with its full name, package:id/news_top_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
