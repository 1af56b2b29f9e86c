/*
 * Holds typed references to the views of the detail poster dialog, whose root is a RelativeLayout.
 * The inflate overloads inflate the poster layout and hand its root to bind. bind checks eight
 * children in a fixed order and throws on the first one missing; otherwise it passes them to the
 * private constructor. The constructor stores those eight and then fills the remaining public
 * fields with further lookups on the same root.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailPosterView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;

public final class DialogFragmentTiebaDetailPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final View posterScroll;

  @NonNull
  public final TiebaDetailPosterView previewPosterView;

  @NonNull
  public final TextView saveImageButton;

  @NonNull
  public final TiebaDetailPosterView sharePosterView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TiebaDetailPosterView posterTop;

  @NonNull
  public final TiebaDetailPosterView posterBottom;

  /**
   * Receives the views bind has already verified, in bind's lookup order. The root is stored as
   * given and returned unchanged by getRoot.
   */
  private DialogFragmentTiebaDetailPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView coverImage,
      @NonNull ProgressBar loadingBar, @NonNull ConsecutiveScrollView scrollView,
      @NonNull TextView titleText, @NonNull View divider, @NonNull TiebaDetailPosterView posterTop,
      @NonNull TiebaDetailPosterView posterBottom) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.coverImage = coverImage;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.divider = divider;
    this.posterTop = posterTop;
    this.posterBottom = posterBottom;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.bottomShadow = ViewBindings.findChildViewById(rootView, res.R.id.bottomShadow);
    this.closeButton = ViewBindings.findChildViewById(rootView, res.R.id.closeButton);
    this.loadingView = ViewBindings.findChildViewById(rootView, res.R.id.loadingView);
    this.posterImage = ViewBindings.findChildViewById(rootView, res.R.id.posterImage);
    this.posterScroll = ViewBindings.findChildViewById(rootView, res.R.id.posterScroll);
    this.previewPosterView = ViewBindings.findChildViewById(rootView, res.R.id.previewPosterView);
    this.saveImageButton = ViewBindings.findChildViewById(rootView, res.R.id.saveImageButton);
    this.sharePosterView = ViewBindings.findChildViewById(rootView, res.R.id.sharePosterView);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTiebaDetailPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true the view
   * is added afterwards with addView, so parent must then be non-null.
   */
  @NonNull
  public static DialogFragmentTiebaDetailPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialogFragmentTiebaDetailPoster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the eight views passed to the constructor are required here. The order of the checks
   * decides which id is reported when several are missing.
   */
  @NonNull
  public static DialogFragmentTiebaDetailPosterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that was not found.
    // For example, with the first two views present and loadingBar absent, the third check breaks
    // and the exception names the loadingBar id.
    missingId: {
      id = ViewIds.closeIcon;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.posterScrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.posterTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.posterTop;
      TiebaDetailPosterView posterTop = ViewBindings.findChildViewById(rootView, id);
      if (posterTop == null) {
        break missingId;
      }

      id = ViewIds.posterBottom;
      TiebaDetailPosterView posterBottom = ViewBindings.findChildViewById(rootView, id);
      if (posterBottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast requires the root to be a
      // RelativeLayout.
      return new DialogFragmentTiebaDetailPosterBinding((RelativeLayout) rootView, backgroundImage,
          coverImage, loadingBar, scrollView, titleText, divider, posterTop, posterBottom);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // the failure is reported as a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
