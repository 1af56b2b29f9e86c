/*
 * Binds a layout whose root is a single TextView, exposed as the text field as well as through
 * getRoot. inflate creates the view, attaches it when requested, and delegates to bind, which does
 * only a null check and a cast.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewFlowItemSearchTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ViewFlowItemSearchTagBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlowItemSearchTagBinding bind(@NonNull View rootView) {
    // The annotation does not block null at runtime, so the check is written out.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Text and root refer to one view; a root of a different type ends in ClassCastException.
    TextView text = (TextView) rootView;

    return new ViewFlowItemSearchTagBinding((TextView) rootView, text);
  }

  @NonNull
  public static ViewFlowItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the TextView itself; the addView below does
    // the attaching.
    View root = inflater.inflate(AppResources.LayoutIds.view_flow_item_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
