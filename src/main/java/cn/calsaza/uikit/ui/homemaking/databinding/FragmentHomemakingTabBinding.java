/*
 * Binds the tab fragment layout, whose root is itself the RecyclerView: bind checks the root for
 * null and exposes that one view both as the root and as tabRecyclerView, with no child lookup.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

public final class FragmentHomemakingTabBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, because the layout's root is the list itself.
   */
  @NonNull
  public final RecyclerView tabRecyclerView;

  private FragmentHomemakingTabBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView tabRecyclerView) {
    this.rootView = rootView;
    this.tabRecyclerView = tabRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomemakingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomemakingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when asked; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(HomeMakingResource.Layout2.fragment_homemaking_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomemakingTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RecyclerView.
    RecyclerView tabRecyclerView = (RecyclerView) rootView;

    return new FragmentHomemakingTabBinding((RecyclerView) rootView, tabRecyclerView);
  }
}
