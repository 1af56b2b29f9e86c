/*
 * Binds the price list item, whose layout is a single TextView, so bind needs no child lookup and
 * the price reference is the root itself.
 */
package cn.calsaza.uikit.ui.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.car.CarRes;

public final class RecyclerItemCarPriceBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView price;

  private RecyclerItemCarPriceBinding(@NonNull TextView root, @NonNull TextView price) {
    this.root = root;
    this.price = price;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerItemCarPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static RecyclerItemCarPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(CarRes.LayoutRes2.recycler_item_car_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCarPriceBinding bind(@NonNull View rootView) {
    // A null view is the only case reported with a message; a root of any other class fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView price = (TextView) rootView;

    // root and price refer to the same object, so text set on price changes the view getRoot
    // returns.
    return new RecyclerItemCarPriceBinding((TextView) rootView, price);
  }
}
