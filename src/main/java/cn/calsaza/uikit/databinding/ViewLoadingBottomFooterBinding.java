/*
 * Binds the view_loading_bottom_footer layout. inflate builds it and passes the root to bind,
 * which finds an icon and a text view by id and fails on the first one missing. The FrameLayout
 * root is stored both as rootView and as progressBarLayout, so getRoot() and progressBarLayout are
 * one view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewLoadingBottomFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FrameLayout progressBarLayout;

  private ViewLoadingBottomFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconLeft, @NonNull TextView loadingText,
      @NonNull FrameLayout progressBarLayout) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.loadingText = loadingText;
    this.progressBarLayout = progressBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBottomFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBottomFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_loading_bottom_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBottomFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view, icon_left first
    // and then loadingText.
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // progressBarLayout is the root itself, not a looked-up child, so it never reaches the
      // missing-id path. A non-FrameLayout root throws ClassCastException here instead.
      FrameLayout progressBarLayout = (FrameLayout) rootView;

      return new ViewLoadingBottomFooterBinding((FrameLayout) rootView, iconLeft, loadingText,
          progressBarLayout);
    }
    // For example, a layout with icon_left but no loadingText leaves id at R.id.loadingText, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
