/*
 * Wraps the mall filter-params dialog layout, which exposes only its LinearLayout root and no
 * child views.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class DialogFragmentMallFilterParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogFragmentMallFilterParamsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No child lookup dereferences rootView here, and casting null succeeds. Without this explicit
   * check, a null argument would yield a binding whose root is null.
   */
  @NonNull
  public static DialogFragmentMallFilterParamsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFragmentMallFilterParamsBinding((LinearLayout) rootView);
  }

  @NonNull
  public static DialogFragmentMallFilterParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params. A true attachToParent with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogFragmentMallFilterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_mall_filter_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
