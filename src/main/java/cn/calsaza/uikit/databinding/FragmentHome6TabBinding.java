/*
 * Binds a layout whose whole tree is one GlideRecyclerView. inflate() produces it, and bind()
 * wraps it without any child lookup, so recyclerView and getRoot() return the same object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.base.GlideRecyclerView;

import res.AppResources;

public final class FragmentHome6TabBinding implements ViewBinding {
  @NonNull
  private final GlideRecyclerView rootView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  private FragmentHome6TabBinding(@NonNull GlideRecyclerView rootView,
      @NonNull GlideRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public GlideRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome6TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome6TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.fragment_home6_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome6TabBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields could be
    // built. Here a null root fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a GlideRecyclerView.
    GlideRecyclerView recyclerView = (GlideRecyclerView) rootView;

    return new FragmentHome6TabBinding((GlideRecyclerView) rootView, recyclerView);
  }
}
