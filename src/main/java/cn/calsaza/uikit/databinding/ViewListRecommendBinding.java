/*
 * Binds the view_list_recommend layout, whose root is a single TextView. bind does no id lookup
 * and stores that view as both rootView and recommendText.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class ViewListRecommendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recommendText;

  private ViewListRecommendBinding(@NonNull TextView rootView, @NonNull TextView recommendText) {
    this.rootView = rootView;
    this.recommendText = recommendText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the text view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView root is returned, not parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListRecommendBinding bind(@NonNull View rootView) {
    // No lookup runs on this path, so null is caught here and gives a NullPointerException with
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView recommendText = (TextView) rootView;

    return new ViewListRecommendBinding((TextView) rootView, recommendText);
  }
}
