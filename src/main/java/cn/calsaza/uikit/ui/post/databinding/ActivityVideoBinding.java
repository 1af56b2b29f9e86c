/*
 * Gives typed access to the views of a layout. The layout is inflated and its root passed to bind,
 * which finds each required child by id in a fixed order. Any missing child ends binding with a
 * NullPointerException naming that child's id, so a returned object has all its fields filled.
 * layoutThird and the private root field hold the same root object.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.dynamic.widget.RecordTimelineView;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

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
  public final ImageView imageView6;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutSecond;

  /**
   * Same object as the root, not a child; bind sets it from the root view itself.
   */
  @NonNull
  public final RelativeLayout layoutThird;

  @NonNull
  public final RecordTimelineView timelineView;

  private ActivityVideoBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout layoutFirst, @NonNull RelativeLayout layoutSecond,
      @NonNull RelativeLayout layoutThird, @NonNull RecordTimelineView timelineView) {
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.frameLayout = frameLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind. If attachToParent is true,
    // parent must not be null because addView is then called on it.
    View root = inflater.inflate(PostResources.LayoutIds.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; any other type fails at the casts with ClassCastException.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // id is set before each lookup so the error path reports the first missing view. For
      // example, if the third image and the frame layout are both absent, binding stops at the
      // third image and reports its id.
      id = PostResources.ViewIds.video_image_first;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_image_second;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_image_third;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_image_fourth;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_image_fifth;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_image_sixth;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_layout_first;
      RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = PostResources.ViewIds.video_layout_second;
      RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, because findChildViewById only searches below the
      // root. This step sets no id and cannot break out.
      RelativeLayout layoutThird = (RelativeLayout) rootView;

      id = PostResources.ViewIds.record_timeline_view;
      RecordTimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded.
      return new ActivityVideoBinding((RelativeLayout) rootView, imageView1, imageView2, imageView3,
          imageView4, imageView5, imageView6, frameLayout, layoutFirst, layoutSecond, layoutThird,
          timelineView);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
