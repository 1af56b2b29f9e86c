/*
 * Gives typed access to a LinearLayout-rooted layout holding a RecyclerView and two TextViews.
 * inflate creates the tree and hands its root to bind, which looks up medias_recycler_view,
 * text_view and medias_text_view in that order. At the first one missing, bind throws with that
 * id's resource name; otherwise it builds the binding through the private constructor.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class LayoutRecommendMediasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mediasRecyclerView;

  /**
   * Found under the text_view id, the same id constant that RecyclerItemNewsAtlasBinding also
   * looks up in its own layout.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView mediasTextView;

  /**
   * Private, so instances come only from bind with all three children found.
   */
  private LayoutRecommendMediasBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mediasRecyclerView,
      @NonNull TextView textView, @NonNull TextView mediasTextView) {
    this.rootView = rootView;
    this.mediasRecyclerView = mediasRecyclerView;
    this.textView = textView;
    this.mediasTextView = mediasTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendMediasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendMediasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself; addView attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.layout_recommend_medias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendMediasBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup, and the checks after it are skipped.
    missingId: {
      id = NewsResources.ViewIds.medias_recycler_view;
      RecyclerView mediasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediasRecyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.medias_text_view;
      TextView mediasTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediasTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutRecommendMediasBinding((LinearLayout) rootView, mediasRecyclerView, textView,
          mediasTextView);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
