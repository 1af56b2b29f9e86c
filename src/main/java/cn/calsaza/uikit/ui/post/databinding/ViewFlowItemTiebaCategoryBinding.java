/*
 * Wraps a layout whose root is itself the only bound view, a TextView, so bind needs no child
 * lookup and has no missing-ID path.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewFlowItemTiebaCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ViewFlowItemTiebaCategoryBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlowItemTiebaCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowItemTiebaCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(PostResources.layout.view_flow_item_tieba_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowItemTiebaCategoryBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that carries the parameter name, instead of
    // failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and the root are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView text = (TextView) rootView;

    return new ViewFlowItemTiebaCategoryBinding((TextView) rootView, text);
  }
}
