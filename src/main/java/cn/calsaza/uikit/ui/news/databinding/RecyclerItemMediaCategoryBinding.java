/*
 * Gives typed access to a FrameLayout-rooted list item holding one CheckBox. inflate builds the
 * tree and passes its root to bind, which throws with the id's resource name if the check box is
 * missing and otherwise builds the binding.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;

public final class RecyclerItemMediaCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single required child; bind fails without it.
   */
  @NonNull
  public final CheckBox categoryCheckBox;

  private RecyclerItemMediaCategoryBinding(@NonNull FrameLayout rootView, @NonNull CheckBox categoryCheckBox) {
    this.rootView = rootView;
    this.categoryCheckBox = categoryCheckBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMediaCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMediaCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root; addView attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.recycler_item_media_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMediaCategoryBinding bind(@NonNull View rootView) {
    // With one child, an immediate throw replaces the labeled-block pattern.
    int id = NewsResources.ViewIds.category_check_box;
    CheckBox categoryCheckBox = ViewBindings.findChildViewById(rootView, id);
    if (categoryCheckBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new RecyclerItemMediaCategoryBinding((FrameLayout) rootView, categoryCheckBox);
  }
}
