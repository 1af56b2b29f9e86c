/*
 * Binds the views of a portrait live layout, whether newly inflated from a layout resource or
 * already inflated, into one object whose final fields hold each required child view. Callers use
 * one of the inflate overloads, which inflate the layout and hand its root to bind, or they call
 * bind directly on an existing root. bind looks up each child by its resource id in a fixed order
 * and passes all of them to the private constructor, so a binding exists only when every view was
 * found. The first id that cannot be found ends the lookup and is reported by resource name in a
 * NullPointerException.
 */
package cn.calsaza.uikit.ui.live.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.live.ResourceIds;
import cn.calsaza.uikit.ui.widget.CommentLayout;

public final class ActivityLivePortraitBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final ImageView emojiImage;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final CommentLayout commentLayout;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final RelativeLayout sidePanel;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final CheckBox fourthCheckBox;

  @NonNull
  public final CheckBox fifthCheckBox;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null; the
   * constructor itself stores the references without any checks.
   */
  private ActivityLivePortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull EditText commentInput, @NonNull ImageView emojiImage,
      @NonNull ImageView sendImage, @NonNull CommentLayout commentLayout,
      @NonNull RelativeLayout topPanel, @NonNull RelativeLayout bottomPanel,
      @NonNull RelativeLayout sidePanel, @NonNull SurfaceView videoSurface,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull CheckBox thirdCheckBox, @NonNull CheckBox fourthCheckBox,
      @NonNull CheckBox fifthCheckBox, @NonNull RecyclerView commentList,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.commentInput = commentInput;
    this.emojiImage = emojiImage;
    this.sendImage = sendImage;
    this.commentLayout = commentLayout;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.sidePanel = sidePanel;
    this.videoSurface = videoSurface;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.fourthCheckBox = fourthCheckBox;
    this.fifthCheckBox = fifthCheckBox;
    this.commentList = commentList;
    this.titleText = titleText;
    this.timeText = timeText;
    this.countText = countText;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrower than ViewBinding's View so
   * callers can use it without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the root's
   * layout params are not taken from any parent and the caller must add the root to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityLivePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attach false, so parent only supplies the root's layout params
    // while the addView below does the attaching; the root is added once, and bind receives the
    // layout root rather than parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.activity_live_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of rootView, in field order, and returns a binding holding them
   * all, or throws if any one is missing.
   */
  @NonNull
  public static ActivityLivePortraitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step records the id before its lookup, so on a break id names the view that was not
      // found; for example, if both send_image and comment_list are absent, the lookups stop at
      // send_image and the message names only that one.
      id = ResourceIds.IdRes.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.emoji_image;
      ImageView emojiImage = ViewBindings.findChildViewById(rootView, id);
      if (emojiImage == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.send_image;
      ImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.comment_layout;
      CommentLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.top_panel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.side_panel;
      RelativeLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.video_surface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.first_check_box;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.second_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.third_check_box;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.fourth_check_box;
      CheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fourthCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.fifth_check_box;
      CheckBox fifthCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fifthCheckBox == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other view type throws
      // ClassCastException here, after all children were found.
      return new ActivityLivePortraitBinding((RelativeLayout) rootView, backImage, commentInput,
          emojiImage, sendImage, commentLayout, topPanel, bottomPanel, sidePanel, videoSurface,
          firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, commentList,
          titleText, timeText, countText);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
