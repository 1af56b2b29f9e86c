/*
 * Binds a tab layout whose SmartRefreshLayout root holds a ConsecutiveScrollView, a
 * NewsAutoBannerLayout, a RecyclerView and a LoadingFooter. Both inflate overloads produce the
 * tree unattached and funnel it into bind. bind resolves four children by ID in a fixed order,
 * reuses the root as the refresh layout, and throws on the first child it cannot find.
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
import cn.calsaza.uikit.ui.news.widget.NewsAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSpecificTabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final LoadingFooter footer;

  /**
   * Looked up with the bannerLayout ID.
   */
  @NonNull
  public final NewsAutoBannerLayout bannerLayout;

  /**
   * Looked up with the specificRecyclerView ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentSpecificTabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConsecutiveScrollView scrollView, @NonNull LoadingFooter footer,
      @NonNull NewsAutoBannerLayout bannerLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.footer = footer;
    this.bannerLayout = bannerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecificTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecificTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(NewsResources.LayoutIds.fragmentSpecificTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecificTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is scroll view, footer, banner, then list. Because id is set before each
    // search, a layout missing the banner and the list reports only the banner ID.
    missingId: {
      id = NewsResources.ViewIds.scrollView;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.footer;
      LoadingFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.bannerLayout;
      NewsAutoBannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.specificRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so missing children are reported before a root of
      // the wrong type throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentSpecificTabBinding((SmartRefreshLayout) rootView, scrollView, footer,
          bannerLayout, recyclerView, refreshLayout);
    }
    // The failure is a NullPointerException whose message carries the resolved package:type/entry
    // name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
