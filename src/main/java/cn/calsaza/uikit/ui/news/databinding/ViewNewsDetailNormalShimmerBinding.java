/*
 * Binds the shimmer placeholder layout, a FrameLayout root holding one ShimmerFrameLayout, to
 * typed fields. Both inflate overloads end in bind, which with a single child needs no labeled
 * block: it looks up the shimmer view, throws a NullPointerException naming its id if absent, and
 * otherwise builds the binding.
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

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewNewsDetailNormalShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewNewsDetailNormalShimmerBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailNormalShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller adds the root wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailNormalShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added to it by hand below.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_normal_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailNormalShimmerBinding bind(@NonNull View rootView) {
    int id = NewsResources.ViewIds.shimmer_layout;
    ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
    if (shimmerLayout == null) {
      // Resolves the id to its resource name for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new ViewNewsDetailNormalShimmerBinding((FrameLayout) rootView, shimmerLayout);
  }
}
