/*
 * Wraps the pay toast layout, whose root is itself a TextView, in a binding. inflate creates the
 * layout and calls bind, which does no child lookups and only casts the root.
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

public final class ViewCommonPayToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  /**
   * The same object as the root: bind casts rootView once for this field and again for the field
   * that getRoot returns.
   */
  @NonNull
  public final TextView textView;

  private ViewCommonPayToastBinding(@NonNull TextView rootText, @NonNull TextView textView) {
    this.rootText = rootText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static ViewCommonPayToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPayToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.view_common_pay_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPayToastBinding bind(@NonNull View rootView) {
    // Apart from a wrong root type, this is the only failure bind can report, because there are no
    // children that could be missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ViewCommonPayToastBinding((TextView) rootView, textView);
  }
}
