/*
 * Binds the group no-data layout, a LinearLayout root with an empty-state TextView. bind()
 * requires only the view under NewsResources.ViewIds.groupEmptyText. The constructor then fills a
 * second TextView field, emptyText, through a lookup of its own.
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

import cn.calsaza.uikit.ui.news.NewsResources;

public final class ViewNewsSpecificDetailGroupNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextView;

  private ViewNewsSpecificDetailGroupNoDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.emptyText = ViewBindings.findChildViewById(rootView, res.R.id.emptyText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsSpecificDetailGroupNoDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsSpecificDetailGroupNoDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root comes back detached and is added by hand only when
    // attachToParent is true.
    View root = inflater.inflate(NewsResources.LayoutIds.groupNoData, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsSpecificDetailGroupNoDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Only groupEmptyText is checked; if it is missing, its name is reported through
    // getResourceName.
    missingId: {
      id = NewsResources.ViewIds.groupEmptyText;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewNewsSpecificDetailGroupNoDataBinding((LinearLayout) rootView, emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
