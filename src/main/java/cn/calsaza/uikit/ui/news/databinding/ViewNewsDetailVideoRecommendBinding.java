/*
 * Binds the recommended-videos layout, a LinearLayout root with a required GlideRecyclerView and
 * title TextView. Inflating or binding looks up both views in order and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewNewsDetailVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's GlideRecyclerView, so the lookup result is cast to that class and a
   * plain view with this id would throw ClassCastException.
   */
  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ViewNewsDetailVideoRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull GlideRecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailVideoRecommendBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // The recycler view is searched first, so if both children are missing, the error names
      // recommend_recycler_view.
      id = NewsResources.ViewIds.recommend_recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.recommend_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children were found.
      return new ViewNewsDetailVideoRecommendBinding((LinearLayout) rootView, recyclerView,
          titleText);
    }
    // Reached only via a break; id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
