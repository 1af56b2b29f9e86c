/*
 * Binds the no-data view for grouped news. It inflates NewsResources.LayoutIds.groupNewsNoData or
 * accepts an existing root, finds the single empty-state TextView under
 * ViewIds.groupNewsEmptyText, and keeps it with the FrameLayout root.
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

public final class ViewNewsSpecificDetailGroupNewsNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  private ViewNewsSpecificDetailGroupNewsNoDataBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsSpecificDetailGroupNewsNoDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsSpecificDetailGroupNewsNoDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the FrameLayout root is returned and handed to bind().
    // The manual addView runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.groupNewsNoData, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsSpecificDetailGroupNewsNoDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // With one required child, the labeled block has a single check: a null lookup breaks to the
    // error, otherwise the binding is returned.
    missingId: {
      id = NewsResources.ViewIds.groupNewsEmptyText;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a FrameLayout.
      return new ViewNewsSpecificDetailGroupNewsNoDataBinding((FrameLayout) rootView, emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
