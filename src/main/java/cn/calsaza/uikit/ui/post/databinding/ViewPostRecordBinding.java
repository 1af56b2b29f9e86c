/*
 * Binds the voice-record layout: a FrameLayout root holding a GIF view, microphone, cancel and
 * send icons, an inner RelativeLayout and a time label. inflate builds the tree and passes the
 * root to bind. bind looks up the six children by ID in field order and returns one holder. The
 * first missing ID aborts the bind with a NullPointerException naming it, so callers never get a
 * partly filled binding.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

import pl.droidsonroids.gif.GifImageView;

public final class ViewPostRecordBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * gif 动画
   */
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView timeText;

  private ViewPostRecordBinding(@NonNull FrameLayout rootView, @NonNull GifImageView gifView,
      @NonNull ImageView micIcon, @NonNull ImageView cancelIcon, @NonNull ImageView sendIcon,
      @NonNull RelativeLayout layout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.micIcon = micIcon;
    this.cancelIcon = cancelIcon;
    this.sendIcon = sendIcon;
    this.layout = layout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(PostResources.layout.view_post_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so a break leaves id on the view that was not found.
    // The search covers the root's descendants, not the root itself.
    missingId: {
      id = PostResources.id.record_gif;
      // A child under this ID that is not a GifImageView throws ClassCastException on assignment
      // instead of reaching the null check.
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = PostResources.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = PostResources.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = PostResources.id.send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = PostResources.id.record_layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = PostResources.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ViewPostRecordBinding((FrameLayout) rootView, gifView, micIcon, cancelIcon,
          sendIcon, layout, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
