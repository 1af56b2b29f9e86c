/*
 * Binds a layout with a LinearLayout root, a RecyclerView and a status TextView. bind finds both
 * children by id, recyclerView first. It returns a wrapper, or throws a NullPointerException
 * naming whichever id it could not find first.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutResoldNewestSettleStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView statusText;

  private LayoutResoldNewestSettleStoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResoldNewestSettleStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResoldNewestSettleStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params. The addView below attaches the root when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.layout_resold_newest_settle_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResoldNewestSettleStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both children are missing, only the recycler id is reported, since its break comes first.
    missingId: {
      id = AppResources.ViewIds.newest_settle_store_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.newest_settle_store_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The LinearLayout cast ties this binding to a layout whose root is a LinearLayout; another
      // root type throws ClassCastException.
      return new LayoutResoldNewestSettleStoreBinding((LinearLayout) rootView, recyclerView,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
