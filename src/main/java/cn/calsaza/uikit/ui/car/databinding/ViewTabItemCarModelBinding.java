/*
 * Binds the car-model tab item to typed references for its label, count and indicator views.
 * inflate creates the tree from the layout resource and passes the root to bind. bind finds each
 * child by id in order and throws with the name of the first one missing.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.car.CarRes;

public final class ViewTabItemCarModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView count;

  /**
   * Typed as a plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View indicator;

  private ViewTabItemCarModelBinding(@NonNull LinearLayout root, @NonNull TextView label,
      @NonNull TextView count, @NonNull View indicator) {
    this.root = root;
    this.label = label;
    this.count = count;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabItemCarModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is added to it only after inflating
   * without attaching.
   */
  @NonNull
  public static ViewTabItemCarModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CarRes.LayoutRes2.view_tab_item_car_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemCarModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order of lookup is label, count, indicator; the first null stops the block and leaves its id
    // in id.
    missingId: {
      id = CarRes.IdRes.tv_car_model_tab_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = CarRes.IdRes.tv_car_model_tab_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = CarRes.IdRes.view_car_model_tab_indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root is another
      // class.
      return new ViewTabItemCarModelBinding((LinearLayout) rootView, label, count, indicator);
    }
    // Resolves the failing id to its resource name so the exception text names the view instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
