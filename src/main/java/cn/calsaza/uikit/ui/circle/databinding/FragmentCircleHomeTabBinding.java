package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.widget.CircleHotTopicLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of the circle home tab layout. Every field is non-null once built,
 * because bind throws rather than returning a partial binding.
 */
public final class FragmentCircleHomeTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  @NonNull
  public final CircleHotTopicLayout hotTopicView;

  @NonNull
  public final SmartRefreshLayout loadMoreFooter;

  @NonNull
  public final RecyclerView rvCircleFunc;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final RecyclerView rvDynamicType;

  @NonNull
  public final RecyclerView rvRecommendTopic;

  @NonNull
  public final View scrollAnchor;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final CircleHotTopicLayout hotTopicLayout;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final RecyclerView recyclerThree;

  @NonNull
  public final RecyclerView recyclerFour;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View overlayView;

  /**
   * Only bind calls this. rootLayout and refreshLayout always hold the same SmartRefreshLayout
   * instance, cast twice from the root view.
   */
  private FragmentCircleHomeTabBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter footer,
      @NonNull CircleHotTopicLayout hotTopicLayout, @NonNull RecyclerView recyclerOne,
      @NonNull RecyclerView recyclerTwo, @NonNull RecyclerView recyclerThree,
      @NonNull RecyclerView recyclerFour, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View overlayView) {
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.footer = footer;
    this.hotTopicLayout = hotTopicLayout;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.recyclerThree = recyclerThree;
    this.recyclerFour = recyclerFour;
    this.refreshLayout = refreshLayout;
    this.overlayView = overlayView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.hotTopicView = ViewBindings.findChildViewById(rootLayout, res.R.id.hotTopicView);
    this.loadMoreFooter = ViewBindings.findChildViewById(rootLayout, res.R.id.loadMoreFooter);
    this.rvCircleFunc = ViewBindings.findChildViewById(rootLayout, res.R.id.rvCircleFunc);
    this.rvDynamic = ViewBindings.findChildViewById(rootLayout, res.R.id.rvDynamic);
    this.rvDynamicType = ViewBindings.findChildViewById(rootLayout, res.R.id.rvDynamicType);
    this.rvRecommendTopic = ViewBindings.findChildViewById(rootLayout, res.R.id.rvRecommendTopic);
    this.scrollAnchor = ViewBindings.findChildViewById(rootLayout, res.R.id.scrollAnchor);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentCircleHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static FragmentCircleHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. parent only supplies layout params and the
    // addView below does any attaching, so the inflated layout root is always the view passed to
    // bind.
    View root = inflater.inflate(CircleResources.LayoutIds.fragmentCircleHomeTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SmartRefreshLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCircleHomeTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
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

      id = CircleResources.ViewIds.circleHotTopicLayout;
      CircleHotTopicLayout hotTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicLayout == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeRecyclerOne;
      RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOne == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeRecyclerTwo;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeRecyclerThree;
      RecyclerView recyclerThree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThree == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.homeRecyclerFour;
      RecyclerView recyclerFour = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFour == null) {
        break missingId;
      }

      // This cast runs before the overlay lookup. A root of the wrong type therefore fails here
      // even when overlayView is also missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = CircleResources.ViewIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new FragmentCircleHomeTabBinding((SmartRefreshLayout) rootView, scrollView, footer,
          hotTopicLayout, recyclerOne, recyclerTwo, recyclerThree, recyclerFour, refreshLayout,
          overlayView);
    }
    // id still holds the value assigned just before the break, so the message names the first
    // missing view in lookup order. getResourceName throws Resources.NotFoundException for an id
    // it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates with the given parent; the name its callers use. */
  @NonNull
  public static FragmentCircleHomeTabBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent);
  }
}
