/*
 * Gives typed access to a layout made of one TextView, held as both root and text. Callers may
 * inflate it, optionally adding it to a parent, or bind a view they already have. Either way bind
 * checks for null and casts, with no search for children.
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

public final class ViewFlowItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ViewFlowItemHotSearchBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlowItemHotSearchBinding bind(@NonNull View rootView) {
    // A runtime guard, because @NonNull only marks the contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a TextView; anything else throws ClassCastException.
    TextView text = (TextView) rootView;

    return new ViewFlowItemHotSearchBinding((TextView) rootView, text);
  }

  @NonNull
  public static ViewFlowItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_flow_item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
