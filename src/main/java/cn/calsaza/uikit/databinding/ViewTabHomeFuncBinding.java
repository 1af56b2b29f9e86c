/*
 * Wraps a tab layout whose root is itself a RadioButton, so the binding exposes that single view
 * both as its root and as funcButton. Both inflate overloads end in bind, and bind can also be
 * called on a view already inflated from this layout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class ViewTabHomeFuncBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton funcButton;

  private ViewTabHomeFuncBinding(@NonNull RadioButton rootView, @NonNull RadioButton funcButton) {
    this.rootView = rootView;
    this.funcButton = funcButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabHomeFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view stays detached, and no container supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabHomeFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tab_home_func, parent, false);
    if (attachToParent) {
      // The view was inflated with attachToRoot false and is added here by hand, so parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabHomeFuncBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the button itself; a root of any other type
    // fails this cast with ClassCastException.
    RadioButton funcButton = (RadioButton) rootView;

    return new ViewTabHomeFuncBinding((RadioButton) rootView, funcButton);
  }
}
