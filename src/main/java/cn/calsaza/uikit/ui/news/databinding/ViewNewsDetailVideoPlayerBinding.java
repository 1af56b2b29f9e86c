/*
 * Wraps the inflated video player layout, whose root is a RelativeLayout, and exposes twenty-two
 * of its descendant views as typed fields. Both inflate overloads inflate the layout and pass the
 * root to bind. bind searches for each child by id in a fixed order and calls the private
 * constructor only if every search succeeded. If any child is missing, binding stops at the first
 * absent one and throws a NullPointerException carrying that id's resource name, so no instance
 * ever has an unfilled field.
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

/**
 * Fields are final and set once, so each reference stays tied to the view found during bind for
 * the life of the binding.
 */
public final class ViewNewsDetailVideoPlayerBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot with its RelativeLayout type intact.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is effectively non-null because the constructor is reached only after all
   * lookups succeed.
   */
  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final ProgressBar progressBarFirst;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  /**
   * controlPanel is found under the control_panel id constant, the same one the detail-video
   * binding uses for its relativeLayoutFirst field.
   */
  @NonNull
  public final RelativeLayout controlPanel;

  @NonNull
  public final ProgressBar progressBarSecond;

  @NonNull
  public final ImageView imageViewFifth;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final LinearLayout linearLayoutThird;

  @NonNull
  public final ImageView imageViewSixth;

  @NonNull
  public final LinearLayout linearLayoutFourth;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TextView textViewSixth;

  @NonNull
  public final TextView textViewSeventh;

  /**
   * Only bind calls this constructor. Parameters of the same type sit side by side (seven
   * TextViews, six ImageViews), so an argument swap would compile yet bind a field to the wrong
   * view.
   */
  private ViewNewsDetailVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFirst, @NonNull ImageView imageViewSecond,
      @NonNull ImageView imageViewThird, @NonNull LinearLayout linearLayoutFirst,
      @NonNull ProgressBar progressBarFirst, @NonNull SeekBar seekBar,
      @NonNull TextView textViewFirst, @NonNull TextView textViewSecond,
      @NonNull ImageView imageViewFourth, @NonNull LinearLayout linearLayoutSecond,
      @NonNull RelativeLayout controlPanel, @NonNull ProgressBar progressBarSecond,
      @NonNull ImageView imageViewFifth, @NonNull TextView textViewThird,
      @NonNull TextView textViewFourth, @NonNull LinearLayout linearLayoutThird,
      @NonNull ImageView imageViewSixth, @NonNull LinearLayout linearLayoutFourth,
      @NonNull FrameLayout frameLayout, @NonNull TextView textViewFifth,
      @NonNull TextView textViewSixth, @NonNull TextView textViewSeventh) {
    // Plain reference assignments; views are neither copied nor re-queried.
    this.rootView = rootView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.linearLayoutFirst = linearLayoutFirst;
    this.progressBarFirst = progressBarFirst;
    this.seekBar = seekBar;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.imageViewFourth = imageViewFourth;
    this.linearLayoutSecond = linearLayoutSecond;
    this.controlPanel = controlPanel;
    this.progressBarSecond = progressBarSecond;
    this.imageViewFifth = imageViewFifth;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
    this.linearLayoutThird = linearLayoutThird;
    this.imageViewSixth = imageViewSixth;
    this.linearLayoutFourth = linearLayoutFourth;
    this.frameLayout = frameLayout;
    this.textViewFifth = textViewFifth;
    this.textViewSixth = textViewSixth;
    this.textViewSeventh = textViewSeventh;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root's layout_ attributes are not turned into layout params at
   * inflation time.
   */
  @NonNull
  public static ViewNewsDetailVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ViewNewsDetailVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields parent-based layout params while
    // still returning the root itself for bind.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_video_player, parent, false);
    if (attachToParent) {
      // Manual attaching keeps the binding's root equal to the inflated view in both branches.
      parent.addView(root);
    }
    // Throws if any required player child is missing from the inflated layout.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because the success path casts it. A wrong type throws
   * ClassCastException only after all twenty-two lookups pass.
   */
  @NonNull
  public static ViewNewsDetailVideoPlayerBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // For example, if the seek bar is missing, id is player_seek_bar and the sixteen lookups after
    // it never run.
    missingId: {
      id = NewsResources.ViewIds.player_image_view_first;
      // The generic lookup result is cast to the declared type, so a view with a matching id but
      // another class throws ClassCastException rather than breaking out.
      ImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_image_view_second;
      ImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_image_view_third;
      ImageView imageViewThird = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThird == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_linear_layout_first;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_progress_bar_first;
      ProgressBar progressBarFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_text_view_first;
      TextView textViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textViewFirst == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_text_view_second;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_image_view_fourth;
      ImageView imageViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFourth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_linear_layout_second;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      // This lookup uses the shared control_panel constant instead of a player_ id.
      id = NewsResources.ViewIds.control_panel;
      RelativeLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_progress_bar_second;
      ProgressBar progressBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecond == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_image_view_fifth;
      ImageView imageViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFifth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_text_view_third;
      TextView textViewThird = ViewBindings.findChildViewById(rootView, id);
      if (textViewThird == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_text_view_fourth;
      TextView textViewFourth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFourth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_linear_layout_third;
      LinearLayout linearLayoutThird = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutThird == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_image_view_sixth;
      ImageView imageViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSixth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_linear_layout_fourth;
      LinearLayout linearLayoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFourth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_text_view_fifth;
      TextView textViewFifth = ViewBindings.findChildViewById(rootView, id);
      if (textViewFifth == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.player_text_view_sixth;
      TextView textViewSixth = ViewBindings.findChildViewById(rootView, id);
      if (textViewSixth == null) {
        break missingId;
      }

      // This is the final lookup; passing it means every required player view exists.
      id = NewsResources.ViewIds.player_text_view_seventh;
      TextView textViewSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeventh == null) {
        break missingId;
      }

      // This is the only success path. The RelativeLayout cast happens here, and the argument
      // order must mirror the constructor's parameter list exactly.
      return new ViewNewsDetailVideoPlayerBinding((RelativeLayout) rootView, imageViewFirst,
          imageViewSecond, imageViewThird, linearLayoutFirst, progressBarFirst, seekBar,
          textViewFirst, textViewSecond, imageViewFourth, linearLayoutSecond, controlPanel,
          progressBarSecond, imageViewFifth, textViewThird, textViewFourth, linearLayoutThird,
          imageViewSixth, linearLayoutFourth, frameLayout, textViewFifth, textViewSixth,
          textViewSeventh);
    }
    // getResourceName builds a readable package:type/entry name for the message, and throws
    // Resources.NotFoundException for an id with no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means callers never see a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
