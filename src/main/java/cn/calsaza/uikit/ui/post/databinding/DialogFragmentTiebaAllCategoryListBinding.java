/*
 * Wraps the category-list dialog layout, whose root is a LinearLayout, in a typed holder of its
 * child views. Both inflate overloads end in bind, and a caller with an already inflated root can
 * call bind directly. bind looks up each required child by id and either returns a fully populated
 * binding or throws, so a returned instance never holds a missing view.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

public final class DialogFragmentTiebaAllCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiLineFlowLayout categoryFlow;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  /**
   * Only bind calls this. container and rootView receive the same LinearLayout, because bind casts
   * the root for both.
   */
  private DialogFragmentTiebaAllCategoryListBinding(@NonNull LinearLayout rootView,
      @NonNull MultiLineFlowLayout categoryFlow, @NonNull ImageView closeIcon,
      @NonNull LinearLayout container, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.categoryFlow = categoryFlow;
    this.closeIcon = closeIcon;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTiebaAllCategoryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent so it can build matching layout params, but attaching is left to
   * addView below. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogFragmentTiebaAllCategoryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialogFragmentTiebaAllCategoryList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTiebaAllCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was searched
    // for, so the code after the block can name the first missing view.
    missingId: {
      id = ViewIds.categoryFlow;
      MultiLineFlowLayout categoryFlow = ViewBindings.findChildViewById(rootView, id);
      if (categoryFlow == null) {
        break missingId;
      }

      id = ViewIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root itself serves as container. The cast throws ClassCastException if the inflated
      // root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.categoryTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogFragmentTiebaAllCategoryListBinding((LinearLayout) rootView, categoryFlow,
          closeIcon, container, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
