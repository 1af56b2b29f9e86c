/*
 * Binds the fragment_takeout_business_tab layout, whose root is itself a TakeOutBusinessLayout
 * with no child lookups. inflate builds the tree and bind casts the root, storing it both as the
 * ViewBinding root and as businessLayout.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;
import cn.calsaza.uikit.ui.takeout.widget.TakeOutBusinessLayout;

public final class FragmentTakeoutBusinessTabBinding implements ViewBinding {
  @NonNull
  private final TakeOutBusinessLayout rootView;

  /**
   * Same instance as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final TakeOutBusinessLayout businessLayout;

  private FragmentTakeoutBusinessTabBinding(@NonNull TakeOutBusinessLayout rootView,
      @NonNull TakeOutBusinessLayout businessLayout) {
    this.rootView = rootView;
    this.businessLayout = businessLayout;
  }

  @Override
  @NonNull
  public TakeOutBusinessLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeoutBusinessTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned layout is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeoutBusinessTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. addView attaches it afterwards
    // and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(TakeoutResources.LayoutIds.fragment_takeout_business_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeoutBusinessTabBinding bind(@NonNull View rootView) {
    // The only failure path that does not come from a child lookup. A null root is rejected here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a TakeOutBusinessLayout.
    TakeOutBusinessLayout businessLayout = (TakeOutBusinessLayout) rootView;

    return new FragmentTakeoutBusinessTabBinding(businessLayout, businessLayout);
  }
}
