/*
 * Inflates the circle home tab layout and resolves its eight child views by id into final fields,
 * so callers reach them without lookups of their own. Both inflate overloads end in bind, so every
 * construction path runs the same checks, and the private constructor is reached only from bind.
 * The root view serves twice: getRoot returns it, and it is also stored as refreshLayout without
 * any lookup.
 */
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

import res.R;

/**
 * Typed holder for the views of the circle home tab layout: the refresh layout at the root, the
 * scroll view with the function grid, hot and recommended topics, the dynamic type bar and the
 * dynamic list with its load-more footer. bind throws rather than returning a partial binding.
 */
public final class FragmentCircleHomeTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final RecyclerView rvCircleFunc;

  @NonNull
  public final CircleHotTopicLayout hotTopicView;

  @NonNull
  public final RecyclerView rvRecommendTopic;

  @NonNull
  public final View scrollAnchor;

  @NonNull
  public final RecyclerView rvDynamicType;

  @NonNull
  public final RecyclerView rvDynamic;

  @NonNull
  public final LoadingFooter loadMoreFooter;

  private FragmentCircleHomeTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull RecyclerView rvCircleFunc,
      @NonNull CircleHotTopicLayout hotTopicView, @NonNull RecyclerView rvRecommendTopic,
      @NonNull View scrollAnchor, @NonNull RecyclerView rvDynamicType,
      @NonNull RecyclerView rvDynamic, @NonNull LoadingFooter loadMoreFooter) {
    this.rootView = rootView;
    // refreshLayout and rootView hold the same object, because the layout's root is itself the
    // refresh layout.
    this.refreshLayout = rootView;
    this.scrollView = scrollView;
    this.rvCircleFunc = rvCircleFunc;
    this.hotTopicView = hotTopicView;
    this.rvRecommendTopic = rvRecommendTopic;
    this.scrollAnchor = scrollAnchor;
    this.rvDynamicType = rvDynamicType;
    this.rvDynamic = rvDynamic;
    this.loadMoreFooter = loadMoreFooter;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // bind needs. The parent is still used to build the root's layout params.
    View root = inflater.inflate(CircleResources.LayoutIds.fragmentCircleHomeTab, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleHomeTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still names that view. Lookups run in this order, so with two views missing the earlier one
    // is reported (scrollView before rvDynamic, for example).
    missingId: {
      id = R.id.scrollView;
      // findChildViewById searches below the root and not the root itself, which is why the root
      // is cast rather than looked up.
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.rvCircleFunc;
      RecyclerView rvCircleFunc = ViewBindings.findChildViewById(rootView, id);
      if (rvCircleFunc == null) {
        break missingId;
      }
      id = R.id.hotTopicView;
      CircleHotTopicLayout hotTopicView = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicView == null) {
        break missingId;
      }
      id = R.id.rvRecommendTopic;
      RecyclerView rvRecommendTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendTopic == null) {
        break missingId;
      }
      id = R.id.scrollAnchor;
      View scrollAnchor = ViewBindings.findChildViewById(rootView, id);
      if (scrollAnchor == null) {
        break missingId;
      }
      id = R.id.rvDynamicType;
      RecyclerView rvDynamicType = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamicType == null) {
        break missingId;
      }
      id = R.id.rvDynamic;
      RecyclerView rvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamic == null) {
        break missingId;
      }
      id = R.id.loadMoreFooter;
      LoadingFooter loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the inflated root is not a SmartRefreshLayout. It
      // runs only after all eight lookups succeed.
      return new FragmentCircleHomeTabBinding((SmartRefreshLayout) rootView, scrollView,
          rvCircleFunc, hotTopicView, rvRecommendTopic, scrollAnchor, rvDynamicType, rvDynamic,
          loadMoreFooter);
    }
    // getResourceName turns the int id into a readable name for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
