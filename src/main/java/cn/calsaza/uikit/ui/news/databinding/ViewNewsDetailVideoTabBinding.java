/*
 * Binds the video tab layout by inflating NewsResources.LayoutIds.detailVideoTab or taking an
 * existing root. It finds the title TextView, the divider View and the CheckView, and holds them
 * with the LinearLayout root in final fields. Both inflate overloads end in bind(), the only
 * caller of the private constructor, so an instance exists only after all three children have been
 * found.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.widget.CheckView;

public final class ViewNewsDetailVideoTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CheckView selectView;

  @NonNull
  public final TextView titleView;

  private ViewNewsDetailVideoTabBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull CheckView selectView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectView = selectView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDetailVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDetailVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false and attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(NewsResources.LayoutIds.detailVideoTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDetailVideoTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in the order title, divider, check view. A break leaves id at the first child
    // not found: a root that lacks only the divider reports the divider id.
    missingId: {
      id = NewsResources.ViewIds.videoTabTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoTabDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = NewsResources.ViewIds.videoTabCheck;
      CheckView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind() is not a LinearLayout.
      return new ViewNewsDetailVideoTabBinding((LinearLayout) rootView, divider, selectView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
