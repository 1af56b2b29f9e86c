/*
 * Binds the media player layout, a RelativeLayout root with 22 required child views covering
 * controls, progress, cover, loading and error parts. inflate() builds
 * NewsResources.LayoutIds.player and passes its root to bind(). bind() looks up each child by its
 * NewsResources.ViewIds id and constructs the binding only when every one is found. Callers then
 * reach each child through the public final fields without further lookups.
 */
package cn.calsaza.uikit.ui.news.databinding;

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

import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewNewsPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it with its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView errorRetryButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final LinearLayout bottomControls;

  /**
   * This is a separate field from progressBar below, and each is filled from its own id during
   * bind().
   */
  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Typed as SeekBar, so callers can attach a seek-change listener without casting.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * A RelativeLayout like the root, but a separate child found under its own id.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView playerCover;

  /**
   * Declared as a TextView, unlike playButton, nextButton, previousButton and errorRetryButton,
   * which are ImageViews; this matches the type bind() requests for its id.
   */
  @NonNull
  public final TextView fullscreenButton;

  @NonNull
  public final TextView playerCoverHint;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearLayout topControls;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView playerCoverTitle;

  @NonNull
  public final TextView playerNextText;

  @NonNull
  public final TextView retryText;

  /**
   * Takes the 22 children by position, and several share a type: six ImageViews, seven TextViews
   * and four LinearLayouts. The call in bind() must keep this order, because swapping two
   * arguments of the same type still compiles and puts views into the wrong fields.
   */
  private ViewNewsPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView errorRetryButton,
      @NonNull ImageView nextButton, @NonNull LinearLayout bottomControls,
      @NonNull ProgressBar loadingProgress, @NonNull SeekBar seekBar,
      @NonNull TextView currentTimeText, @NonNull TextView errorTitle,
      @NonNull ImageView playButton, @NonNull LinearLayout errorLayout,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView playerCover, @NonNull TextView fullscreenButton,
      @NonNull TextView playerCoverHint, @NonNull LinearLayout progressLayout,
      @NonNull ImageView previousButton, @NonNull LinearLayout topControls,
      @NonNull FrameLayout playerContainer, @NonNull TextView playerCoverTitle,
      @NonNull TextView playerNextText, @NonNull TextView retryText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.errorRetryButton = errorRetryButton;
    this.nextButton = nextButton;
    this.bottomControls = bottomControls;
    this.loadingProgress = loadingProgress;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.errorTitle = errorTitle;
    this.playButton = playButton;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.playerCover = playerCover;
    this.fullscreenButton = fullscreenButton;
    this.playerCoverHint = playerCoverHint;
    this.progressLayout = progressLayout;
    this.previousButton = previousButton;
    this.topControls = topControls;
    this.playerContainer = playerContainer;
    this.playerCoverTitle = playerCoverTitle;
    this.playerNextText = playerNextText;
    this.retryText = retryText;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get RelativeLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the player with no parent, so the root has no parent-derived layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate() returns the player root itself. Attaching happens below
    // only when requested, and then needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming the missing child.
      // Checks run in the order written here, so when several children are absent the earliest one
      // reported is coverImage, ahead of all the others.
      id = NewsResources.ViewIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.errorRetryButton;
      ImageView errorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast to the declared type. A view of
      // another class under this id fails with ClassCastException at this assignment, not at the
      // null check.
      id = NewsResources.ViewIds.bottomControls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.playerCover;
      ImageView playerCover = ViewBindings.findChildViewById(rootView, id);
      if (playerCover == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.fullscreenButton;
      TextView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.playerCoverHint;
      TextView playerCoverHint = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverHint == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.previousButton;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.topControls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // The FrameLayout container is only located here; bind() neither adds nor inspects its
      // children.
      id = NewsResources.ViewIds.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.playerCoverTitle;
      TextView playerCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverTitle == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.playerNextText;
      TextView playerNextText = ViewBindings.findChildViewById(rootView, id);
      if (playerNextText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The RelativeLayout cast throws
      // ClassCastException if bind() was given a root of another type.
      return new ViewNewsPlayerBinding((RelativeLayout) rootView, coverImage, errorRetryButton,
          nextButton, bottomControls, loadingProgress, seekBar, currentTimeText, errorTitle,
          playButton, errorLayout, loadingLayout, progressBar, playerCover, fullscreenButton,
          playerCoverHint, progressLayout, previousButton, topControls, playerContainer,
          playerCoverTitle, playerNextText, retryText);
    }
    // getResourceName turns the stored int into a package:type/entry name, so the message names
    // the layout child that must be added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
