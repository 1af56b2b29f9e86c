/*
 * Binds a layout whose root is itself a TextView, so bind needs no child lookups. inflate creates
 * the view and passes it to bind, which checks for null and casts. The root and labelText are the
 * same view.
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

public final class RecyclerItemCustomHomeTabLowerCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView labelText;

  private RecyclerItemCustomHomeTabLowerCategoryBinding(@NonNull TextView rootView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCustomHomeTabLowerCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemCustomHomeTabLowerCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_custom_home_tab_lower_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCustomHomeTabLowerCategoryBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView makes this cast throw ClassCastException.
    TextView labelText = (TextView) rootView;

    return new RecyclerItemCustomHomeTabLowerCategoryBinding((TextView) rootView, labelText);
  }
}
