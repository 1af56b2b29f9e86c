/*
 * Binds a list tab layout: a SmartRefreshLayout root wrapping a GlideRecyclerView and a
 * LoadingFooter. inflate creates the tree unattached, adds it to the given parent only on request,
 * and then calls bind. bind resolves the footer and then the list by ID, and throws a
 * NullPointerException naming the first one absent.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOtherNewsTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final GlideRecyclerView recyclerView;

  /**
   * Same instance as the private rootView, kept as a public field next to the children.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentOtherNewsTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LoadingFooter footer, @NonNull GlideRecyclerView recyclerView,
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
  public static FragmentOtherNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    // The root is never attached by the inflater itself.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentOtherNewsTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherNewsTabBinding bind(@NonNull View rootView) {
    int id;
    // The footer is checked first, so a layout lacking both children reports the footer ID.
    missingId: {
      id = NewsResources.ViewIds.footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The list uses the otherNewsRecyclerView ID, while the footer uses the same footer ID as
      // the other tab bindings here.
      id = NewsResources.ViewIds.otherNewsRecyclerView;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root, not a child, serves as the refresh layout, and the cast throws
      // ClassCastException if it is another view type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentOtherNewsTabBinding((SmartRefreshLayout) rootView, footer, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
