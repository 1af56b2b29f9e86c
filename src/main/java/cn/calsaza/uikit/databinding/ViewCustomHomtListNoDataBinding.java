/*
 * Binds the empty-list layout, whose whole tree is one TextView. bind() needs no id lookups and
 * exposes the root both through getRoot() and as emptyText.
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

public final class ViewCustomHomtListNoDataBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  /**
   * The same object as the root; there is no separate child view.
   */
  @NonNull
  public final TextView emptyText;

  private ViewCustomHomtListNoDataBinding(@NonNull TextView rootText, @NonNull TextView emptyText) {
    this.rootText = rootText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static ViewCustomHomtListNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomtListNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating so that bind() gets the TextView root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_homt_list_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomtListNoDataBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check a null root would pass the cast
    // unchanged and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView emptyText = (TextView) rootView;
    return new ViewCustomHomtListNoDataBinding((TextView) rootView, emptyText);
  }
}
