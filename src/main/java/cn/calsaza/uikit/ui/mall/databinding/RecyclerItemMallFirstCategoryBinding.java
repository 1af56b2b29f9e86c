/*
 * Binds a category cell whose FrameLayout root contains one CheckView. inflate builds the
 * first-category item layout and passes it to bind, which finds the CheckView by ID and throws a
 * NullPointerException naming that ID when it is absent.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.CheckView;

public final class RecyclerItemMallFirstCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckView checkView;

  private RecyclerItemMallFirstCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull CheckView checkView) {
    this.rootView = rootView;
    this.checkView = checkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // attachToParent true adds it below and then needs a non-null parent.
    View root = inflater.inflate(MallResources.LayoutIds.recycler_item_mall_first_category, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallFirstCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block if the required view is missing.
    int id;
    missingId: {
      // id is assigned before the lookup so the exception after the block can report it by
      // resource name.
      id = MallResources.ViewIds.check_view;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after the CheckView lookup succeeds, and throws
      // ClassCastException if the root is another type.
      return new RecyclerItemMallFirstCategoryBinding((FrameLayout) rootView, checkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
