/*
 * Binds a list-item layout with a FrameLayout root to its two required views, a TextView and a
 * plain View. inflate and inflateWithParent inflate the layout and pass it to bind, which looks up
 * both IDs in turn and throws a NullPointerException naming the first one it cannot find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemNewsHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Declared as plain View, so any view class carrying news_category_view is accepted without a
   * type mismatch.
   */
  @NonNull
  public final View extraView;

  private RecyclerItemNewsHomeCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textView, @NonNull View extraView) {
    this.rootView = rootView;
    this.textView = textView;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemNewsHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemNewsHomeCategoryBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_news_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemNewsHomeCategoryBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the shared error path below.
    int id;
    // If both IDs are missing, only news_category_text is reported, because checking stops at the
    // first failure.
    missingId: {
      id = AppResources.ViewIds.news_category_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.news_category_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or a ClassCastException is thrown here.
      return new RecyclerItemNewsHomeCategoryBinding((FrameLayout) rootView, textView, extraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
