/*
 * Gives typed access to a LinearLayout-rooted layout holding a RecyclerView, a TextView and a
 * MixedContentTextView. inflate builds the view tree and passes its root to bind. bind looks up
 * the three children in that order, leaves the labeled block at the first null and throws an
 * exception naming that id's resource. When all three are present, it passes them with the root to
 * the private constructor.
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
import cn.calsaza.uikit.ui.widget.MixedContentTextView;

public final class LayoutNewsMultiSpecificBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView specificRecyclerView;

  @NonNull
  public final TextView specificTextView;

  /**
   * Required like the other two children; bind throws unless a view with specific_mixed_text is
   * found.
   */
  @NonNull
  public final MixedContentTextView specificMixedText;

  /**
   * Private, so every instance holds three children that bind has already found.
   */
  private LayoutNewsMultiSpecificBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView specificRecyclerView, @NonNull TextView specificTextView,
      @NonNull MixedContentTextView specificMixedText) {
    this.rootView = rootView;
    this.specificRecyclerView = specificRecyclerView;
    this.specificTextView = specificTextView;
    this.specificMixedText = specificMixedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsMultiSpecificBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsMultiSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind; parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(NewsResources.LayoutIds.layout_news_multi_specific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsMultiSpecificBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path reports the first missing view; if
    // specific_text_view is absent, specific_mixed_text is never looked up.
    missingId: {
      id = NewsResources.ViewIds.specific_recycler_view;
      RecyclerView specificRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (specificRecyclerView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.specific_text_view;
      TextView specificTextView = ViewBindings.findChildViewById(rootView, id);
      if (specificTextView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.specific_mixed_text;
      MixedContentTextView specificMixedText = ViewBindings.findChildViewById(rootView, id);
      if (specificMixedText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutNewsMultiSpecificBinding((LinearLayout) rootView, specificRecyclerView,
          specificTextView, specificMixedText);
    }
    // getResourceName gives the readable name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
