/*
 * Binds the click record layout to typed public fields: a LinearLayout root holding a GIF view, an
 * image, a frame and two texts. Both inflate overloads inflate the layout without attaching it and
 * then call bind. bind looks up the five children in order and throws with the resource name of
 * the first one missing. A returned binding therefore has no null fields, and getRoot hands back
 * the root LinearLayout.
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

import pl.droidsonroids.gif.GifImageView;

import res.AppResources;

public final class ViewClickRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLinear;

  /**
   * Typed as the library's GifImageView, so a plain ImageView under gif_image would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ViewClickRecordBinding(@NonNull LinearLayout rootLinear, @NonNull GifImageView gifImage,
      @NonNull ImageView imageView, @NonNull FrameLayout frame, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootLinear = rootLinear;
    this.gifImage = gifImage;
    this.imageView = imageView;
    this.frame = frame;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLinear;
  }

  @NonNull
  public static ViewClickRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClickRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_click_record, parent, false);
    // The inflater was told not to attach, so this is the only attach step. With attachToParent
    // true and a null parent, this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClickRecordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.gif_image;
      // The first null result ends the search. For example, if only record_frame is missing, id
      // equals record_frame when the block is left, and the message names it.
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.record_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.record_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.record_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.record_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root cast happens last, after all five children are confirmed. A root that is not a
      // LinearLayout therefore fails with a ClassCastException rather than the missing-view
      // message.
      return new ViewClickRecordBinding((LinearLayout) rootView, gifImage, imageView, frame,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
