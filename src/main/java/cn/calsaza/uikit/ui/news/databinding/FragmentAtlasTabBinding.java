/*
 * Binds the atlas tab's pull-to-refresh root together with its list and loading footer, so tab
 * code reaches them as typed fields. Inflation always goes through bind, which resolves the footer
 * and then the list. It gives up with a NullPointerException naming the first one that is absent.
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

/**
 * <p>图集TabView</p>
 */
public final class FragmentAtlasTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LoadingFooter footer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Alias of rootView: bind stores the same SmartRefreshLayout here, giving public access to the
   * root under its concrete type.
   */
  @NonNull
  public final SmartRefreshLayout refreshRoot;

  private FragmentAtlasTabBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentAtlasTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAtlasTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView only on request, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentAtlasTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAtlasTabBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = NewsResources.ViewIds.loadingFooter;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.atlasTabRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast only after both lookups pass; a layout whose root is not a SmartRefreshLayout fails
      // here with ClassCastException.
      SmartRefreshLayout refreshRoot = (SmartRefreshLayout) rootView;

      return new FragmentAtlasTabBinding((SmartRefreshLayout) rootView, footer, recyclerView,
          refreshRoot);
    }
    // When the footer is missing, the list is never looked up, so the message names the footer's
    // id even if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
