/*
 * Wraps a list row made of one CheckedTextView, which is both the root and the text field.
 * Inflation delegates to bind, which checks for null and casts the root, so there is no child
 * lookup and no missing-id error path here.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class RecyclerItemMallListSecondAreaBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text;

  /**
   * Both arguments are the same view when built through bind.
   */
  private RecyclerItemMallListSecondAreaBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallListSecondAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallListSecondAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_mall_list_second_area, parent, false);
    // Parent must be non-null when attachToParent is true; the inflater was told not to attach, so
    // it happens only here, once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallListSecondAreaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView text = (CheckedTextView) rootView;

    return new RecyclerItemMallListSecondAreaBinding((CheckedTextView) rootView, text);
  }
}
