/*
 * Binds the short-video tab layout: a SmartRefreshLayout root around a GlideRecyclerView and a
 * LoadingFooter. Every inflate call builds the tree without attaching it, optionally adds it to
 * the parent, and then defers to bind. bind looks up the two children by ID and stops with a
 * NullPointerException at the first one missing.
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

public final class FragmentShortVideoTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final GlideRecyclerView recyclerView;

  /**
   * Holds the root itself, so refresh calls and getRoot act on the same view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentShortVideoTabBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentShortVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand after inflation, so bind always receives the layout
    // root. A null parent combined with a true attachToParent throws NullPointerException at
    // addView.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentShortVideoTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoTabBinding bind(@NonNull View rootView) {
    int id;
    // If the footer lookup fails, id still holds the footer ID and the list is never searched.
    missingId: {
      id = NewsResources.ViewIds.footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Looked up with the shortVideoRecyclerView ID, which differs from the list IDs of the other
      // tabs.
      id = NewsResources.ViewIds.shortVideoRecyclerView;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than SmartRefreshLayout makes this cast throw ClassCastException
      // after both children were found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentShortVideoTabBinding((SmartRefreshLayout) rootView, footer, recyclerView,
          refreshLayout);
    }
    // The message names the first missing ID in lookup order, as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
