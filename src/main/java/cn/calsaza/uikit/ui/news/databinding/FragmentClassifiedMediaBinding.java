/*
 * Gives the classified-media screen typed access to its SmartRefreshLayout root, its RecyclerView
 * and its LoadingFooter. bind does every lookup once, footer before list, and returns a binding
 * only when both are present. Both inflate overloads hand their inflated view to bind.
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

public final class FragmentClassifiedMediaBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, taken from the cast root in bind rather than found by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshRoot;

  private FragmentClassifiedMediaBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LoadingFooter footer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshRoot) {
    this.rootView = rootView;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.refreshRoot = refreshRoot;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifiedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifiedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentClassifiedMedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifiedMediaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Uses the same footer id constant as FragmentAtlasTabBinding, so both layouts must give
      // their footer that id.
      id = NewsResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.classifiedMediaRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      SmartRefreshLayout refreshRoot = (SmartRefreshLayout) rootView;

      // The root is cast twice, once into refreshRoot and once here, so both fields end up
      // referring to one view.
      return new FragmentClassifiedMediaBinding((SmartRefreshLayout) rootView, footer, recyclerView,
          refreshRoot);
    }
    // With the footer present but the list missing, id still holds the list's id from the second
    // assignment, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
