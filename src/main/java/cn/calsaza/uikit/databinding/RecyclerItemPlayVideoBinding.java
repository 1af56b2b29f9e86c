/*
 * Binds the video list-item layout, whose root is a RelativeLayout, to twenty-three required child
 * views: six images, a CheckBox, four LinearLayouts, a FrameLayout, ten TextViews and a
 * JzvdStdTikTok. inflate and inflateWithParent both inflate the layout and pass it to bind, and
 * bind can also be called on its own with an existing view. bind looks the views up one by one in
 * the order of the constructor's arguments. The order of these lookups decides which ID the error
 * message names when several views are absent. An instance exists only if every lookup succeeded,
 * so each public field is safe to use without a null check.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.videoPlayer.JzvdStdTikTok;

import res.AppResources;

public final class RecyclerItemPlayVideoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is typed RelativeLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * Held as the JzvdStdTikTok type itself, so the view carrying play_video_player must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JzvdStdTikTok videoPlayer;

  /**
   * Private and only stores the references; bind is the single caller, and it passes them in the
   * same order as its lookups.
   */
  private RecyclerItemPlayVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView6, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull FrameLayout frameLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull JzvdStdTikTok videoPlayer) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.checkBox = checkBox;
    this.imageView6 = imageView6;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.frameLayout = frameLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no container layout
    // parameters.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemPlayVideoBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater only uses parent to build
    // layout parameters. When the caller asks for attachment, the root is added below, and a null
    // parent then makes addView throw a NullPointerException.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemPlayVideoBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the shared error path below.
    int id;
    // id is overwritten before each lookup, so whichever check breaks leaves its own ID in id for
    // the message below. Example: if play_video_text1 and play_video_player are both missing, the
    // play_video_text1 check breaks first, and play_video_player is never looked up or reported.
    missingId: {
      id = AppResources.ViewIds.play_video_image1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_image2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_image3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_image4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_image5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_check_box;
      // The CheckBox is resolved between the fifth and sixth image, matching its place in the
      // constructor's arguments; a view with this ID that is not a CheckBox throws
      // ClassCastException on assignment.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_image6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_layout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_layout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_text10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_video_player;
      // This is the last of the twenty-three lookups, so a missing player is reported only when
      // every earlier view exists.
      JzvdStdTikTok videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // All twenty-three references are non-null here. The cast needs the inflated root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new RecyclerItemPlayVideoBinding((RelativeLayout) rootView, imageView1, imageView2,
          imageView3, imageView4, imageView5, checkBox, imageView6, linearLayout1, linearLayout2,
          linearLayout3, linearLayout4, frameLayout, textView1, textView2, textView3, textView4,
          textView5, textView6, textView7, textView8, textView9, textView10, videoPlayer);
    }
    // getResourceName gives the failed ID's package:type/entry name for the message, and it throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
