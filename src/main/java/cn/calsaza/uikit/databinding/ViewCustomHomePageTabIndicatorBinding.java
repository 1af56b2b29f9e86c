/*
 * Binds the view_custom_home_page_tab_indicator layout, a FrameLayout root with two ImageView
 * children. bind looks up the two children by id and throws if either is absent. inflate creates
 * the tree, optionally attaches it to a parent, and then calls bind.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * ViewBinding implementation for view_custom_home_page_tab_indicator.xml
 */
public final class ViewCustomHomePageTabIndicatorBinding implements ViewBinding {

  /**
   * The view bind received, cast to FrameLayout and returned as-is by getRoot.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  private ViewCustomHomePageTabIndicatorBinding(@NonNull FrameLayout root,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond) {
    this.root = root;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCustomHomePageTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomHomePageTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned for bind. The parent only supplies
    // layout params, and attaching happens below if asked.
    View root = inflater.inflate(AppResources.LayoutIds.view_custom_home_page_tab_indicator, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomHomePageTabIndicatorBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // iv_indicator_first is checked before iv_indicator_second, so if both are absent the message
    // names the first.
    missingId: {
      id = AppResources.ViewIds.iv_indicator_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_indicator_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found. A root of another type
      // throws ClassCastException here.
      return new ViewCustomHomePageTabIndicatorBinding((FrameLayout) rootView, imageFirst,
          imageSecond);
    }
    // Formats the id left over from the failed lookup as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
