/*
 * Binds the default divider layout, whose tree is a single view with no children to look up; the
 * binding only wraps that root for getRoot().
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewDefaultDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewDefaultDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the divider view itself is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_default_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultDividerBinding bind(@NonNull View rootView) {
    // Rejects a null root at runtime, since @NonNull alone does not stop one from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDefaultDividerBinding(rootView);
  }
}
