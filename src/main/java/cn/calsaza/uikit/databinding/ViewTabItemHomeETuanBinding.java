/*
 * Binds the e-tuan tab item layout, a FrameLayout root with one title TextView under the
 * eTuanTitleText ID. Inflation always goes through bind, which fails with the missing ID's
 * resource name if that child is absent, and otherwise wraps the root and title together.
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

public final class ViewTabItemHomeETuanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  private ViewTabItemHomeETuanBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemHomeETuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemHomeETuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes layout params; when attachToParent is true,
    // the view is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.view_tab_item_home_e_tuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemHomeETuanBinding bind(@NonNull View rootView) {
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.eTuanTitleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.eTuanTitleText)));
    }

    // The root is cast only after the title lookup succeeds, so a non-FrameLayout root with a
    // missing title reports the missing view, not a cast error.
    return new ViewTabItemHomeETuanBinding((FrameLayout) rootView, titleText);
  }
}
