/*
 * Binds the long-press record layout: inflation yields a LinearLayout root, and bind finds four
 * required children in order, first a GifImageView, then an icon, then two text views. The first
 * lookup that returns null stops the search, and the error names that child. A layout lacking
 * several of them therefore reports only the earliest one. The holder keeps each view in a final
 * field for callers.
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

import pl.droidsonroids.gif.GifImageView;

import res.AppResources;

public final class ViewLongPressRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup result is cast on assignment, so a view of another class under record_gif
   * throws ClassCastException instead of being treated as missing.
   */
  @NonNull
  public final GifImageView recordGif;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipText;

  private ViewLongPressRecordBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView recordGif, @NonNull ImageView recordIcon, @NonNull TextView timeText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.recordGif = recordGif;
    this.recordIcon = recordIcon;
    this.timeText = timeText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLongPressRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLongPressRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but not attached here. Attaching happens below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.view_long_press_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLongPressRecordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.record_gif;
      GifImageView recordGif = ViewBindings.findChildViewById(rootView, id);
      if (recordGif == null) {
        break missingId;
      }

      id = AppResources.ViewIds.record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Last of the four checks, reached only when record_gif, record_icon and time_text were all
      // found.
      id = AppResources.ViewIds.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new ViewLongPressRecordBinding((LinearLayout) rootView, recordGif, recordIcon,
          timeText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
