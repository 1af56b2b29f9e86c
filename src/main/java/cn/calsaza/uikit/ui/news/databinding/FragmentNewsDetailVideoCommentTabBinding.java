/*
 * Wraps the inflated comment-tab layout, whose root is a SmartRefreshLayout, and keeps typed
 * references to its loading footer and list. Callers either go through an inflate overload, which
 * always ends in bind, or pass an already inflated root straight to bind. bind resolves each child
 * once, and the final fields hold those references for the life of the binding.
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

public final class FragmentNewsDetailVideoCommentTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentNewsDetailVideoCommentTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LoadingFooter footer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailVideoCommentTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailVideoCommentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so bind receives the
    // layout root and not the parent. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentNewsDetailVideoCommentTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailVideoCommentTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. When a lookup returns null, the break
    // leaves id naming that first missing view: a layout with a footer but no list reports the
    // recyclerView ID.
    missingId: {
      id = NewsResources.ViewIds.footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // refreshLayout is the root itself, not a child. The cast throws ClassCastException if the
      // root is any other view type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentNewsDetailVideoCommentTabBinding((SmartRefreshLayout) rootView, footer,
          recyclerView, refreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
