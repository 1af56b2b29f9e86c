/*
 * Wraps the filter dialog layout, a FrameLayout root around one RecyclerView, in typed fields.
 * inflate builds the tree from dialog_fragment_filter and hands it to bind. bind returns a binding
 * only when the filter_list child is found.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView filterList;

  private DialogFragmentFilterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView filterList) {
    this.rootView = rootView;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a single required child, any failure reports filter_list. A root that is not a
   * FrameLayout throws ClassCastException in the return.
   */
  @NonNull
  public static DialogFragmentFilterBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      return new DialogFragmentFilterBinding((FrameLayout) rootView, filterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params without attaching it. Passing attachToParent true with
   * a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
