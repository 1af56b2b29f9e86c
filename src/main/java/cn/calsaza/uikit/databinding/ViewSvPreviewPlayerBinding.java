/*
 * Gives typed access to the twenty-three child views of the view_sv_preview_player layout, whose
 * root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves every child by id, in a fixed order, before any object is built, so a returned binding
 * holds all of its views. If a lookup finds nothing, no binding is created and a
 * NullPointerException naming that id is thrown. Every field is final and set once by the private
 * constructor, so a binding never changes which views it points at.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewSvPreviewPlayerBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot so the ViewBinding contract yields
   * it as a RelativeLayout without a cast.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout controlsLayout;

  /**
   * Two ProgressBar fields exist, this one and loadingProgress, each bound to its own id, so using
   * one in place of the other drives a different widget.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Unlike root, this RelativeLayout is found by its own id among the descendants, so it is a
   * separate view from getRoot().
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView infoText;

  /**
   * Stores the resolved views as given and checks nothing itself, so its non-null guarantee rests
   * on bind having found every view first.
   */
  private ViewSvPreviewPlayerBinding(@NonNull RelativeLayout root, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout controlsLayout, @NonNull ProgressBar progressBar,
      @NonNull SeekBar seekBar, @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull ImageView playButton, @NonNull ImageView pauseButton,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView backImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout topLayout,
      @NonNull ImageView shareImage, @NonNull LinearLayout footerLayout,
      @NonNull FrameLayout containerFrame, @NonNull TextView durationText,
      @NonNull TextView positionText, @NonNull TextView infoText) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.controlsLayout = controlsLayout;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
    this.backImage = backImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topLayout = topLayout;
    this.shareImage = shareImage;
    this.footerLayout = footerLayout;
    this.containerFrame = containerFrame;
    this.durationText = durationText;
    this.positionText = positionText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ViewSvPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView;
   * passing false with a parent only lets the inflater build layout params from that parent.
   */
  @NonNull
  public static ViewSvPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is hard-coded to false so inflate returns the layout's own root rather than
    // the parent, which bind needs in order to search and cast that root.
    View root = inflater.inflate(AppResources.LayoutIds.view_sv_preview_player, parent, false);
    // Adding happens before bind runs, so if bind throws, the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a RelativeLayout with a descendant for each of
   * the twenty-three ids, or the cast or a lookup fails.
   */
  @NonNull
  public static ViewSvPreviewPlayerBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing breaks out and is reported by its id.
    int id;
    // Falling out of this labeled block through break leaves id holding the value of the lookup
    // that returned null, which the code after the block turns into the error message.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is reported; for example, if both the seek bar and the info text are absent, the
      // five earlier lookups succeed and the exception names preview_seek_bar.
      id = AppResources.ViewIds.preview_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_pause_button;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_share_image;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_container_frame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed, so a root of another type
      // with every child present fails here with a ClassCastException rather than a missing-view
      // error.
      return new ViewSvPreviewPlayerBinding((RelativeLayout) rootView, firstImage, secondImage,
          thirdImage, controlsLayout, progressBar, seekBar, currentTimeText, totalTimeText,
          playButton, pauseButton, bottomLayout, contentLayout, loadingProgress, backImage,
          titleText, subtitleText, topLayout, shareImage, footerLayout, containerFrame,
          durationText, positionText, infoText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // reads as a resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
