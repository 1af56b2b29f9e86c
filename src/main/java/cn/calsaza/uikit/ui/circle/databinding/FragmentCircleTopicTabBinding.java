/*
 * Binds the topic tab layout to typed fields: the scroll view, load-more footer, two images, two
 * RelativeLayouts, the hot topic rank widget, a recycler, four titles and two overlay views, all
 * under a SmartRefreshLayout root. bind looks these up in a fixed order, stops at the first absent
 * id and throws NullPointerException with its resource name. Only when all fourteen are found is
 * the private constructor called. The root is cast once and stored twice, as getRoot's value and
 * as refreshLayout.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.widget.CircleHotTopicRankLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCircleTopicTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final CircleHotTopicRankLayout hotTopicRankLayout;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final TextView titleFour;

  @NonNull
  public final View overlayOne;

  @NonNull
  public final View overlayTwo;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. rootLayout and
   * refreshLayout arrive as the same object.
   */
  private FragmentCircleTopicTabBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter footer,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull RelativeLayout layoutOne,
      @NonNull CircleHotTopicRankLayout hotTopicRankLayout, @NonNull RelativeLayout layoutTwo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleOne, @NonNull TextView titleTwo, @NonNull TextView titleThree,
      @NonNull TextView titleFour, @NonNull View overlayOne, @NonNull View overlayTwo) {
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.footer = footer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.layoutOne = layoutOne;
    this.hotTopicRankLayout = hotTopicRankLayout;
    this.layoutTwo = layoutTwo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.titleFour = titleFour;
    this.overlayOne = overlayOne;
    this.overlayTwo = overlayTwo;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCircleTopicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleTopicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, comes back for bind. The
    // parent still supplies layout params.
    View root = inflater.inflate(CircleResources.LayoutIds.fragmentCircleTopicTab, parent, false);
    // Attaching by hand after inflation requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleTopicTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // Check order decides which id the exception names. If both the scroll view and a title are
      // missing, the scroll view is reported.
      id = CircleResources.ViewIds.consecutiveScrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicLayoutOne;
      RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // Must be a CircleHotTopicRankLayout. A view of another class under this id fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      id = CircleResources.ViewIds.hotTopicRankLayout;
      CircleHotTopicRankLayout hotTopicRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicRankLayout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicLayoutTwo;
      RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is the refresh layout, and findChildViewById searches only below it, so it is
      // cast. The cast runs before the title lookups, so a wrong root type surfaces first as
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = CircleResources.ViewIds.topicTitleOne;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicTitleTwo;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicTitleThree;
      TextView titleThree = ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.topicTitleFour;
      TextView titleFour = ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      // The two overlays use different ids, topicOverlayView here and overlayView next. The same
      // names appear in the hot topic and nearby tab bindings, so swapping them binds each field
      // to the other view.
      id = CircleResources.ViewIds.topicOverlayView;
      View overlayOne = ViewBindings.findChildViewById(rootView, id);
      if (overlayOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.overlayView;
      View overlayTwo = ViewBindings.findChildViewById(rootView, id);
      if (overlayTwo == null) {
        break missingId;
      }

      return new FragmentCircleTopicTabBinding((SmartRefreshLayout) rootView, scrollView, footer,
          imageOne, imageTwo, layoutOne, hotTopicRankLayout, layoutTwo, recyclerView, refreshLayout,
          titleOne, titleTwo, titleThree, titleFour, overlayOne, overlayTwo);
    }
    // getResourceName gives the readable name for the failed id and throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
