/*
 * Binds the view-more layout: an arrow icon, a LinearLayout container and a text view inside a
 * FrameLayout root. inflate() builds the tree and hands the root to bind(). bind() checks each
 * required child in order and throws on the first one missing. contentContainer is the root
 * FrameLayout itself rather than a looked-up child.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewCustomHomeViewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout moreContainer;

  /**
   * Set to the root by bind(), so it is the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView viewMoreText;

  private ViewCustomHomeViewMoreBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout moreContainer,
      @NonNull FrameLayout contentContainer, @NonNull TextView viewMoreText) {
    this.rootLayout = rootLayout;
    this.arrowIcon = arrowIcon;
    this.moreContainer = moreContainer;
    this.contentContainer = contentContainer;
    this.viewMoreText = viewMoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewCustomHomeViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomeViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching separately keeps the new root as the value
    // passed to bind(). A true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomeViewMoreBinding bind(@NonNull View rootView) {
    // Leaves the block to the error path as soon as a required child view is missing.
    int id;
    // id keeps the last id tried. If more_container and view_more_text are both absent, only
    // more_container is reported.
    missingId: {
      id = AppResources.ViewIds.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.more_container;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      // The cast runs before the view_more_text lookup, so a root that is not a FrameLayout fails
      // with ClassCastException even when that text view is also missing.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = AppResources.ViewIds.view_more_text;
      TextView viewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreText == null) {
        break missingId;
      }

      return new ViewCustomHomeViewMoreBinding((FrameLayout) rootView, arrowIcon, moreContainer,
          contentContainer, viewMoreText);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
