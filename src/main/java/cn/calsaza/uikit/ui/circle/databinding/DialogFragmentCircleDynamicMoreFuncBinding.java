/*
 * Wraps the more-functions dialog layout, whose root is a LinearLayout holding three TextViews, so
 * callers reach those views through final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves each child by ID and runs the
 * private constructor only when all three are found; otherwise it throws before any binding object
 * exists.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.CircleResources;

public final class DialogFragmentCircleDynamicMoreFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private DialogFragmentCircleDynamicMoreFuncBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCircleDynamicMoreFuncBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCircleDynamicMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout params for the
    // root without adding it yet. The addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(CircleResources.LayoutIds.dialog_fragment_circle_dynamic_more_func,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCircleDynamicMoreFuncBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first view
    // not found, checked in the order first, second, third text.
    missingId: {
      id = CircleResources.ViewIds.moreFuncFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.moreFuncSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = CircleResources.ViewIds.moreFuncThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogFragmentCircleDynamicMoreFuncBinding((LinearLayout) rootView, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
