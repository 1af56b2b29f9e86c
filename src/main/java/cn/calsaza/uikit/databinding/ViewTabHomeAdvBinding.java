/*
 * Binds the view_tab_home_adv layout, whose single view is a RadioButton root. No id lookups are
 * needed: bind casts the root and stores it twice, as root and as tabButton, so both yield one
 * object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class ViewTabHomeAdvBinding implements ViewBinding {
  @NonNull
  private final RadioButton root;

  @NonNull
  public final RadioButton tabButton;

  private ViewTabHomeAdvBinding(@NonNull RadioButton root, @NonNull RadioButton tabButton) {
    this.root = root;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabHomeAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabHomeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the RadioButton root; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(AppResources.LayoutIds.view_tab_home_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabHomeAdvBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root from producing a binding
    // with null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioButton tabButton = (RadioButton) rootView;

    return new ViewTabHomeAdvBinding((RadioButton) rootView, tabButton);
  }
}
