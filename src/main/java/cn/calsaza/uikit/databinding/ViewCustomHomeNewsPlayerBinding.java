/*
 * Binds the view_custom_home_news_player layout's root and its twenty-two required child views
 * into final fields, so callers reach the player controls without repeating lookups. inflate
 * builds the tree from the layout resource, attaches it to a parent if asked, and passes the root
 * to bind. bind can also be called directly on a tree that already exists. bind searches each
 * child id in a fixed order and builds the binding only when every one is found; otherwise it
 * throws, naming the first missing id.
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

/**
 * ViewBinding implementation for view_custom_home_news_player.xml
 */
public final class ViewCustomHomeNewsPlayerBinding implements ViewBinding {

  /**
   * The view bind received, cast to RelativeLayout. getRoot returns it with that narrower type, so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * The public child-view fields are final and set once by the constructor. Each one refers to a
   * view inside root's tree, found by bind under the id assigned just before its lookup.
   */
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageFullscreen;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ProgressBar bufferProgress;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument is non-null. The constructor stores references and does no lookups of its own.
   */
  private ViewCustomHomeNewsPlayerBinding(@NonNull RelativeLayout root,
      @NonNull ImageView imageBack, @NonNull ImageView imageShare,
      @NonNull ImageView imageFullscreen, @NonNull LinearLayout controlsLayout,
      @NonNull ProgressBar loadingProgress, @NonNull SeekBar seekBar,
      @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull ImageView imagePlay, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout topBar, @NonNull ProgressBar bufferProgress,
      @NonNull ImageView imageCover, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout infoLayout,
      @NonNull ImageView imageClose, @NonNull LinearLayout footerLayout,
      @NonNull FrameLayout frameContainer, @NonNull TextView labelText1,
      @NonNull TextView labelText2, @NonNull TextView labelText3) {
    this.root = root;
    this.imageBack = imageBack;
    this.imageShare = imageShare;
    this.imageFullscreen = imageFullscreen;
    this.controlsLayout = controlsLayout;
    this.loadingProgress = loadingProgress;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.imagePlay = imagePlay;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.bufferProgress = bufferProgress;
    this.imageCover = imageCover;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.imageClose = imageClose;
    this.footerLayout = footerLayout;
    this.frameContainer = frameContainer;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and leaves the root detached. The root's layout_ attributes therefore
   * have no parent to build layout params from, and the caller must add the view to a hierarchy
   * itself.
   */
  @NonNull
  public static ViewCustomHomeNewsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeNewsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type. attachToRoot stays false so the call returns the inflated root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_news_player, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    // With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws only after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout, not only on trees built by inflate. Calling
   * bind twice on one tree gives two bindings over the same views.
   */
  @NonNull
  public static ViewCustomHomeNewsPlayerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block is the single exit for failure. Each step writes id before searching, so
    // after a break, id still holds the id that was not found. Example: if iv_back and iv_share
    // are present but iv_fullscreen is absent, id equals AppResources.ViewIds.iv_fullscreen at the
    // break, and the nineteen later lookups never run.
    missingId: {
      id = AppResources.ViewIds.iv_back;
      // findChildViewById returns null when no child view carries this id. Its generic result is
      // cast to ImageView on assignment, so a view of another type under this id throws
      // ClassCastException here instead of being reported as missing.
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_fullscreen;
      ImageView imageFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullscreen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_controls;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pb_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_current_time;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_total_time;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pb_buffer;
      ProgressBar bufferProgress = ViewBindings.findChildViewById(rootView, id);
      if (bufferProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_player_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_player_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_label1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_label2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_label3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. rootView is cast here, so a root that is
      // not a RelativeLayout throws ClassCastException even after every child was found.
      return new ViewCustomHomeNewsPlayerBinding((RelativeLayout) rootView, imageBack, imageShare,
          imageFullscreen, controlsLayout, loadingProgress, seekBar, currentTimeText, totalTimeText,
          imagePlay, bottomBar, topBar, bufferProgress, imageCover, titleText, subtitleText,
          infoLayout, imageClose, footerLayout, frameContainer, labelText1, labelText2, labelText3);
    }
    // getResourceName renders the leftover numeric id in package:type/name form for the message.
    // It throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
