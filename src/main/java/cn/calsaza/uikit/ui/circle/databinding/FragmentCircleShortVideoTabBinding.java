/*
 * Binds the short video tab layout, a SmartRefreshLayout root holding a load-more footer and a
 * GlideRecyclerView list, to typed fields. inflate builds the view tree and hands it to bind. bind
 * looks up the two children in order, casts the root and throws on the first missing id. getRoot
 * and refreshLayout return the same object.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCircleShortVideoTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final GlideRecyclerView videoList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCircleShortVideoTabBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull LoadingFooter footer, @NonNull GlideRecyclerView videoList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.footer = footer;
    this.videoList = videoList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCircleShortVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleShortVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent.
    View root = inflater.inflate(CircleResources.LayoutIds.fragmentCircleShortVideoTab, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleShortVideoTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      // The footer is checked before the list, so if both are missing, the footer's id is the one
      // reported.
      id = CircleResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.shortVideoList;
      GlideRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root. A root
      // of another type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentCircleShortVideoTabBinding((SmartRefreshLayout) rootView, footer, videoList,
          refreshLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
