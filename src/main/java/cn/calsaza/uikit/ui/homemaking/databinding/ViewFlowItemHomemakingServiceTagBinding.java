/*
 * Binds a layout whose root view is itself a TextView, so the binding holds that one view under
 * two fields. The inflate overloads inflate the layout and pass the result to bind, which only
 * checks for null and casts.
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

public final class ViewFlowItemHomemakingServiceTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagText;

  private ViewFlowItemHomemakingServiceTagBinding(@NonNull TextView rootView,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlowItemHomemakingServiceTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowItemHomemakingServiceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout params during inflation. It also keeps the layout root, rather than the parent, as
    // the view handed to bind.
    View root = inflater.inflate(HomeMakingResource.Layout2.xa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowItemHomemakingServiceTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and tagText are the same object, and a root that is not a TextView fails here with
    // a ClassCastException.
    TextView tagText = (TextView) rootView;

    return new ViewFlowItemHomemakingServiceTagBinding((TextView) rootView, tagText);
  }
}
