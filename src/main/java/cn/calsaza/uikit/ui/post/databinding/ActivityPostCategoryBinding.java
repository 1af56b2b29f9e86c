/*
 * Binds the category-picking screen layout, with its back button, loading bar, category list and
 * title, to typed fields. inflate inflates detached, adds the root to the parent only if asked,
 * and calls bind. bind looks up four children by id and throws on the first one missing.
 * containerLayout is the root LinearLayout itself rather than a looked-up child.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ActivityPostCategoryBinding implements ViewBinding {
  /**
   * Same object as containerLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView titleText;

  private ActivityPostCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout containerLayout,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView categoryList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.containerLayout = containerLayout;
    this.loadingBar = loadingBar;
    this.categoryList = categoryList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(PostResources.LayoutIds.activityPostCategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so the error can name the view that was not found.
      id = PostResources.ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root itself, so no lookup and no missing-id case for it.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = PostResources.ViewIds.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = PostResources.ViewIds.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = PostResources.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityPostCategoryBinding((LinearLayout) rootView, backButton, containerLayout,
          loadingBar, categoryList, titleText);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
