/*
 * Gives typed access to a FrameLayout-rooted layout holding a plain View and a RecyclerView.
 * inflate builds the tree and passes its root to bind, which looks up both children in order and
 * throws with the first missing id's resource name. Otherwise the private constructor stores them
 * and also looks up one more RecyclerView under another id.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class LayoutNewsHomeTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so callers must cast it to use anything more specific.
   */
  @NonNull
  public final View homeTopView;

  @NonNull
  public final RecyclerView homeTopRecyclerView;

  /**
   * Reached only from bind, after home_top_view and home_top_recycler_view were both found.
   */
  private LayoutNewsHomeTopBinding(@NonNull FrameLayout rootView, @NonNull View homeTopView,
      @NonNull RecyclerView homeTopRecyclerView) {
    this.rootView = rootView;
    this.homeTopView = homeTopView;
    this.homeTopRecyclerView = homeTopRecyclerView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.recyclerView = ViewBindings.findChildViewById(rootView, res.R.id.recyclerView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root, not parent; addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.layout_news_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsHomeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view is checked before the RecyclerView, so if both are missing the message names
      // home_top_view.
      id = NewsResources.ViewIds.home_top_view;
      View homeTopView = ViewBindings.findChildViewById(rootView, id);
      if (homeTopView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.home_top_recycler_view;
      RecyclerView homeTopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeTopRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutNewsHomeTopBinding((FrameLayout) rootView, homeTopView, homeTopRecyclerView);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
