/*
 * Binds the header layout: a FrameLayout root holding one title TextView. bind finds the title by
 * ID and exposes the root twice, as the private rootView behind getRoot and as the public
 * container field. If the title is absent, bind throws a NullPointerException naming that ID.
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

import res.AppResources;

public final class ViewNewsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootView, so the public field and getRoot return one instance.
   */
  @NonNull
  public final FrameLayout container;

  private ViewNewsHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view below only when asked. A null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_news_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = AppResources.ViewIds.news_header_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused. A root of another type fails this cast with a
      // ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new ViewNewsHeaderBinding((FrameLayout) rootView, titleText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
