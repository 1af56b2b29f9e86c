/*
 * Binds a list row consisting of one TextView, returned by getRoot and also exposed as text. bind
 * rejects null with a NullPointerException named rootView and casts the same view twice, so both
 * fields share one instance.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class RecyclerItemMallTradeAreaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private RecyclerItemMallTradeAreaBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMallTradeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so whoever adds
    // the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMallTradeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_mall_trade_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMallTradeAreaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the view passed in is not a TextView.
    TextView text = (TextView) rootView;

    return new RecyclerItemMallTradeAreaBinding((TextView) rootView, text);
  }
}
