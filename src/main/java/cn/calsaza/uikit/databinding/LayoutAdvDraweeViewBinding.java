/*
 * Holds typed references to two image views from the layout_adv_drawee_view layout. Unlike the
 * other bindings, it has no standalone inflate. The layout is always inflated into a required
 * parent, and that parent becomes the binding's root. bind finds both images by id and throws with
 * the first missing id.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class LayoutAdvDraweeViewBinding implements ViewBinding {
  /**
   * Typed only as View; it is whatever view was passed to bind, which is the parent when the
   * binding is made by inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  private LayoutAdvDraweeViewBinding(@NonNull View rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvDraweeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null at runtime with the message parent, because the annotation alone does not
    // enforce it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so they
    // are in the parent before bind runs.
    inflater.inflate(R.layout.layout_adv_drawee_view, parent);
    // Binds the parent, not an inflated root, so lookups search the parent and getRoot returns it.
    return bind(parent);
  }

  @NonNull
  public static LayoutAdvDraweeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new LayoutAdvDraweeViewBinding(rootView, imageFirst, imageSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
