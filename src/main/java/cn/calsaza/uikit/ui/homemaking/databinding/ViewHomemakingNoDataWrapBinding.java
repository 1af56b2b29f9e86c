/*
 * Binds a layout made of a single TextView that serves as both the root and the text field.
 * inflate creates the view and delegates to bind, which null-checks and casts it.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

public final class ViewHomemakingNoDataWrapBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ViewHomemakingNoDataWrapBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomemakingNoDataWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomemakingNoDataWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(HomeMakingResource.Layout2.Wa, parent, false);
    // The view is added by hand after inflating with attach set to false, so the returned root is
    // the TextView itself. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomemakingNoDataWrapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and rootView refer to the same view, and any other view type throws ClassCastException
    // here.
    TextView text = (TextView) rootView;

    return new ViewHomemakingNoDataWrapBinding((TextView) rootView, text);
  }
}
