/*
 * Binds the flipper_item_takeout_hot_search layout, a FrameLayout root holding one TextView.
 * inflate produces the tree and bind finds the text view by id. With only one lookup, the failure
 * check throws directly instead of using a labelled block.
 */
package cn.calsaza.uikit.ui.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public final class FlipperItemTakeoutHotSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Reached only through bind, after the text view lookup succeeds.
   */
  private FlipperItemTakeoutHotSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipperItemTakeoutHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperItemTakeoutHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent or addView throws.
    View root = inflater.inflate(TakeoutResources.LayoutIds.flipper_item_takeout_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperItemTakeoutHotSearchBinding bind(@NonNull View rootView) {
    // The id is resolved first so the error message can name it if the view is absent.
    int id = TakeoutResources.ViewIds.hot_search_text_view;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, otherwise this cast throws ClassCastException after the
    // lookup has already passed.
    return new FlipperItemTakeoutHotSearchBinding((FrameLayout) rootView, textView);
  }
}
