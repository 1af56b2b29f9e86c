/*
 * Wraps a layout whose root view is itself the RecyclerView, so getRoot() and recyclerView return
 * the same object. inflate inflates the layout detached, adds it to parent if asked, and hands it
 * to bind.
 */
package cn.calsaza.uikit.ui.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.post.PostResources;

public final class ViewTiebaHomeNavPresenterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewTiebaHomeNavPresenterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTiebaHomeNavPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTiebaHomeNavPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(PostResources.LayoutIds.tiebaHomeNavPresenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTiebaHomeNavPresenterBinding bind(@NonNull View rootView) {
    // A null root would pass both casts and produce a binding with null fields, so it is rejected
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the list itself; a root of any other type
    // throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewTiebaHomeNavPresenterBinding((RecyclerView) rootView, recyclerView);
  }
}
