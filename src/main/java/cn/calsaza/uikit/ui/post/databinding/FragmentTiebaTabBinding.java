/*
 * Binds a layout whose root view is itself a GlideRecyclerView, so there are no children to look
 * up and bind simply casts the root.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.base.GlideRecyclerView;
import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;

public final class FragmentTiebaTabBinding implements ViewBinding {
  @NonNull
  private final GlideRecyclerView rootView;

  @NonNull
  public final GlideRecyclerView recyclerView;

  /**
   * Both arguments are the same object, because the root doubles as recyclerView.
   */
  private FragmentTiebaTabBinding(@NonNull GlideRecyclerView rootView,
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
  public static FragmentTiebaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiebaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentTiebaTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiebaTabBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the id lookups the other bindings do, so passing null
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GlideRecyclerView.
    GlideRecyclerView recyclerView = (GlideRecyclerView) rootView;

    return new FragmentTiebaTabBinding((GlideRecyclerView) rootView, recyclerView);
  }
}
