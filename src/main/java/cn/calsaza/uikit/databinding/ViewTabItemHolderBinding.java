/*
 * Binds the tab item holder layout, a FrameLayout root holding one required title TextView. Both
 * inflate overloads funnel into bind, which looks up the title view and throws if the layout lacks
 * it, so a returned binding never holds a null field.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewTabItemHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  private ViewTabItemHolderBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching; attaching is done below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tab_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemHolderBinding bind(@NonNull View rootView) {
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.holderTitleText);
    if (titleText == null) {
      // The message carries the full resource name of holderTitleText, resolved through the root's
      // resources, so the failing layout can be found.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.holderTitleText)));
    }

    return new ViewTabItemHolderBinding((FrameLayout) rootView, titleText);
  }
}
