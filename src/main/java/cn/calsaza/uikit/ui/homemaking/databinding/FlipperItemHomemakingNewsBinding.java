/*
 * Gives typed access to the news flipper item's views: inflate builds the layout, and bind checks
 * it for its one required child, the news TextView, then returns the root and that child together
 * or fails with the missing view's resource name.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

public final class FlipperItemHomemakingNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView newsText;

  private FlipperItemHomemakingNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView newsText) {
    this.rootView = rootView;
    this.newsText = newsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemHomemakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemHomemakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When attachToParent is true the root is added here
    // instead, and a null parent then fails at addView.
    View root = inflater.inflate(HomeMakingResource.Layout2.flipper_item_homemaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemHomemakingNewsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still set to the failed lookup, so
    // the exception names that view. A found view returns from inside the block.
    missingId: {
      id = HomeMakingResource.Id.news_text;
      TextView newsText = ViewBindings.findChildViewById(rootView, id);
      if (newsText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // instead.
      return new FlipperItemHomemakingNewsBinding((RelativeLayout) rootView, newsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
