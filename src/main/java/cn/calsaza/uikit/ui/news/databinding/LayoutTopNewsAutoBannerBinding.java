/*
 * Gives typed access to a FrameLayout-rooted layout holding a ScrollViewPager. inflate creates the
 * tree and passes its root to bind, which throws with the id's resource name if the pager is
 * missing and otherwise builds the binding.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.pager.ScrollViewPager;

public final class LayoutTopNewsAutoBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child bound; bind throws unless it is found.
   */
  @NonNull
  public final ScrollViewPager scrollViewPager;

  private LayoutTopNewsAutoBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollViewPager scrollViewPager) {
    this.rootView = rootView;
    this.scrollViewPager = scrollViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopNewsAutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopNewsAutoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root; parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(NewsResources.LayoutIds.layout_top_news_auto_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopNewsAutoBannerBinding bind(@NonNull View rootView) {
    // With a single required child, a plain if with an immediate throw replaces the labeled-block
    // pattern used for several lookups.
    int id = NewsResources.ViewIds.scroll_view_pager;
    ScrollViewPager scrollViewPager = ViewBindings.findChildViewById(rootView, id);
    if (scrollViewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new LayoutTopNewsAutoBannerBinding((FrameLayout) rootView, scrollViewPager);
  }
}
