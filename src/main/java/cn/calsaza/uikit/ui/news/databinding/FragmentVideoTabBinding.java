/*
 * Gives typed access to the video tab's view tree, whose root is a SmartRefreshLayout holding a
 * LoadingFooter and a RecyclerView. inflate creates the tree and passes its root to bind, which
 * requires both children, throws with the resource name of the first one missing, and otherwise
 * builds the binding. The constructor also fills two more fields by lookups under other ids from
 * the same root.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVideoTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Set only by the constructor's own lookup; bind does not check this id.
   */
  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingFooter loadingFooter;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so instances are created only by bind once both required children were found.
   */
  private FragmentVideoTabBinding(@NonNull SmartRefreshLayout rootView, @NonNull LoadingFooter loadingFooter,
      @NonNull RecyclerView videoRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingFooter = loadingFooter;
    this.videoRecyclerView = videoRecyclerView;
    this.refreshLayout = refreshLayout;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.footer = ViewBindings.findChildViewById(rootView, res.R.id.footer);
    this.recyclerView = ViewBindings.findChildViewById(rootView, res.R.id.recyclerView);
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; parent, if
    // given, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(NewsResources.LayoutIds.fragment_video_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTabBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, so the message names that view;
    // loading_footer is checked before video_recycler_view.
    missingId: {
      id = NewsResources.ViewIds.loading_footer;
      LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadingFooter == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.video_recycler_view;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so no lookup or null check is needed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentVideoTabBinding((SmartRefreshLayout) rootView, loadingFooter, videoRecyclerView,
          refreshLayout);
    }
    // getResourceName converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
