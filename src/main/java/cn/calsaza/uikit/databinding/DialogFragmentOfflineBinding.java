/*
 * Wraps the offline dialog layout, whose root is an OfflineView from this project's widget
 * package, and exposes that root both through getRoot and as offlineView.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.widget.OfflineView;

import res.AppResources;

public final class DialogFragmentOfflineBinding implements ViewBinding {
  @NonNull
  private final OfflineView rootView;

  /**
   * Same object as rootView; no child lookup is involved.
   */
  @NonNull
  public final OfflineView offlineView;

  private DialogFragmentOfflineBinding(@NonNull OfflineView rootView,
      @NonNull OfflineView offlineView) {
    this.rootView = rootView;
    this.offlineView = offlineView;
  }

  @Override
  @NonNull
  public OfflineView getRoot() {
    return rootView;
  }

  /**
   * No child lookup would touch rootView, and casting null succeeds. The explicit check makes a
   * null argument fail here instead of producing a binding with null fields. A non-null root that
   * is not an OfflineView throws ClassCastException.
   */
  @NonNull
  public static DialogFragmentOfflineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    OfflineView offlineView = (OfflineView) rootView;

    return new DialogFragmentOfflineBinding((OfflineView) rootView, offlineView);
  }

  @NonNull
  public static DialogFragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params. Attaching with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogFragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
