/*
 * Binds a list item whose layout root is a FrameLayout and whose children get no fields. bind only
 * checks the root for null and casts it, so the binding exposes nothing but getRoot().
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class RecyclerItemChatUnknownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecyclerItemChatUnknownBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemChatUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_chat_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemChatUnknownBinding bind(@NonNull View rootView) {
    // This is the only check here: with no child lookups, a null root is the one failure bind
    // reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; any other type throws ClassCastException.
    return new RecyclerItemChatUnknownBinding((FrameLayout) rootView);
  }
}
