/*
 * Exposes the views of a layout as fields, built by the same inflate-then-bind path: inflation
 * produces the root, bind looks up each required child by id in a fixed order, and the private
 * constructor stores them. A missing child aborts binding with a NullPointerException naming its
 * id, so every field of a returned binding is set. rootLayout and contentLayout refer to the same
 * root object, not to two separate views.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailCommentView;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailInfoView;
import cn.calsaza.uikit.ui.post.widget.TiebaDetailShimmerView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTiebaInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CheckBox checkBoxFirst;

  @NonNull
  public final CheckBox checkBoxSecond;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the root itself, not a child, so changes made through it affect the whole tree that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ModuleTitleBar titleBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TiebaDetailCommentView commentView;

  @NonNull
  public final TiebaDetailInfoView infoView;

  @NonNull
  public final TiebaDetailShimmerView shimmerView;

  private ActivityTiebaInfoBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CheckBox checkBoxFirst, @NonNull CheckBox checkBoxSecond,
      @NonNull ConsecutiveScrollView scrollView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout contentLayout, @NonNull ModuleTitleBar titleBar,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TiebaDetailCommentView commentView, @NonNull TiebaDetailInfoView infoView,
      @NonNull TiebaDetailShimmerView shimmerView) {
    this.rootLayout = rootLayout;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.commentView = commentView;
    this.infoView = infoView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTiebaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiebaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind always gets the layout root. parent only supplies
    // layout params here, and it must be non-null when attachToParent is true because addView is
    // then called on it.
    View root = inflater.inflate(PostResources.LayoutIds.activity_tieba_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. It is cast twice below, and any other root type throws
   * ClassCastException instead of reaching the missing-view error.
   */
  @NonNull
  public static ActivityTiebaInfoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // After a break, id still holds the id of the view just looked up, which is what the error
      // path reports; only the first missing view in this order is named.
      id = PostResources.ViewIds.info_check_box_first;
      CheckBox checkBoxFirst = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFirst == null) {
        break missingId;
      }

      id = PostResources.ViewIds.info_check_box_second;
      CheckBox checkBoxSecond = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSecond == null) {
        break missingId;
      }

      id = PostResources.ViewIds.consecutive_scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = PostResources.ViewIds.info_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = PostResources.ViewIds.info_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = PostResources.ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Taken from the root directly rather than searched, since findChildViewById only looks
      // beneath the root and could never return the root itself. No id is assigned here because
      // this step cannot fail.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = PostResources.ViewIds.title_bar;
      ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = PostResources.ViewIds.info_text_first;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.info_text_second;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = PostResources.ViewIds.tieba_detail_comment_view;
      TiebaDetailCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = PostResources.ViewIds.tieba_detail_info_view;
      TiebaDetailInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      // Last lookup: if it succeeds, all twelve searched children are present.
      id = PostResources.ViewIds.tieba_detail_shimmer_view;
      TiebaDetailShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootLayout and once as contentLayout.
      return new ActivityTiebaInfoBinding((RelativeLayout) rootView, checkBoxFirst, checkBoxSecond,
          scrollView, imageView, frameLayout, refreshLayout, contentLayout, titleBar, textView1,
          textView2, commentView, infoView, shimmerView);
    }
    // Converts the numeric id of the first missing view to its package:type/entry name before
    // throwing, so the view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
