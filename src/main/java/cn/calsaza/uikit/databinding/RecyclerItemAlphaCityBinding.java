/*
 * Binds the alpha city list item, whose root is a LinearLayout holding one required TextView.
 * inflate creates the tree and passes the root to bind, which checks for that view and builds the
 * holder; the private constructor means each instance comes from bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemAlphaCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alphaCityTv;

  private RecyclerItemAlphaCityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alphaCityTv) {
    this.rootView = rootView;
    this.alphaCityTv = alphaCityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemAlphaCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemAlphaCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the returned view is the item root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.recyclerItemAlphaCity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemAlphaCityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // With a single child, alphaCityTv's ID is the only one that can reach the error path.
    missingId: {
      id = AppResources.ViewIds.alphaCityTv;
      TextView alphaCityTv = ViewBindings.findChildViewById(rootView, id);
      if (alphaCityTv == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new RecyclerItemAlphaCityBinding((LinearLayout) rootView, alphaCityTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
