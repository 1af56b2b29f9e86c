/*
 * Binds the video detail tab layout: a SmartRefreshLayout root holding a scroll view, a
 * NewsDetailVideoView, an image, title, source and date texts, a container, and a
 * GlideRecyclerView list with a loading footer. Both inflate overloads first build the view tree
 * and then hand it to bind. bind resolves every required child by ID in a fixed order and fails
 * fast on the first one it cannot find. As a result, a binding object exists only when all nine
 * looked-up children are present and the root has the expected type.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.widget.NewsDetailVideoView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewsDetailVideoTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footer;

  /**
   * Resolved from the videoImageView ID, not from an ID named after this field, so a renamed
   * layout ID has to be changed in bind as well.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Resolved from the videoDetailRecyclerView ID.
   */
  @NonNull
  public final GlideRecyclerView recyclerView;

  /**
   * Same object as the private rootView, exposed as a public field so callers can reach the
   * refresh layout without getRoot.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final NewsDetailVideoView videoView;

  private FragmentNewsDetailVideoTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter footer,
      @NonNull ImageView imageView, @NonNull RelativeLayout container,
      @NonNull GlideRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleText, @NonNull TextView sourceText, @NonNull TextView dateText,
      @NonNull NewsDetailVideoView videoView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.footer = footer;
    this.imageView = imageView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.dateText = dateText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params from the root's XML
    // attributes, so the returned root has none until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the root's layout params be
    // built for that parent type. The manual addView then attaches it, and bind still gets the
    // layout root rather than the parent that an attach-true inflate would return.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentNewsDetailVideoTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailVideoTabBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and id always holds the ID of the lookup in progress.
    // Missing both titleText and dateText, for example, reports only titleText, because the block
    // is left at the first null.
    missingId: {
      id = NewsResources.ViewIds.scrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoDetailRecyclerView;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast sits in the middle of the lookups. A root of the wrong type therefore throws
      // ClassCastException only after the first five children were found, and before titleText is
      // checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = NewsResources.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.sourceText;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoView;
      NewsDetailVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Both casts apply to the same object, so rootView and refreshLayout end up identical.
      return new FragmentNewsDetailVideoTabBinding((SmartRefreshLayout) rootView, scrollView,
          footer, imageView, container, recyclerView, refreshLayout, titleText, sourceText,
          dateText, videoView);
    }
    // The thrown exception is a NullPointerException carrying the resolved resource name, not a
    // resource-not-found error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
