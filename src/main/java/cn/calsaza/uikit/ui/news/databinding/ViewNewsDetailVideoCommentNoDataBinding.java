/*
 * Binds the empty-comments layout, a FrameLayout root with one required TextView, through inflate
 * or bind. If that TextView is absent, binding throws a NullPointerException naming its id's
 * resource name.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewNewsDetailVideoCommentNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  private ViewNewsDetailVideoCommentNoDataBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailVideoCommentNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailVideoCommentNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.view_news_detail_video_comment_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailVideoCommentNoDataBinding bind(@NonNull View rootView) {
    // Look up the required child; break out with its id if it is missing.
    int id;
    missingId: {
      id = NewsResources.ViewIds.comment_no_data_empty_text;
      // The lookup searches the root's descendants and casts the result to TextView, so a view
      // with this id of another class throws ClassCastException instead of taking the break.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the text view was found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ViewNewsDetailVideoCommentNoDataBinding((FrameLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
