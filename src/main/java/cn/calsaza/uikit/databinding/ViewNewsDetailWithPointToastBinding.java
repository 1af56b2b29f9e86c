/*
 * Binds a layout whose ShadowLayout root holds three TextViews, each kept as a final field.
 * inflate creates the view tree and delegates to bind. bind looks up the three texts in order and
 * builds the binding only when all three are found; otherwise it throws, naming the first missing
 * ID.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.AppResources;

public final class ViewNewsDetailWithPointToastBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  private ViewNewsDetailWithPointToastBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird) {
    this.rootView = rootView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailWithPointToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailWithPointToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching, which gives the root layout params that fit the
    // parent. The manual addView below is the only attach.
    View root = inflater.inflate(AppResources.LayoutIds.view_news_detail_with_point_toast, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailWithPointToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run first, second, then third, so when several views are missing the error names
      // the earliest one in this order.
      id = AppResources.ViewIds.point_toast_first_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.point_toast_second_text;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.point_toast_third_text;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // The root is cast to ShadowLayout only after all children are found. A wrong root type
      // therefore surfaces as a ClassCastException only when no child is missing.
      return new ViewNewsDetailWithPointToastBinding((ShadowLayout) rootView, textFirst, textSecond,
          textThird);
    }
    // This line is reached only through a break, and at that point id holds the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
