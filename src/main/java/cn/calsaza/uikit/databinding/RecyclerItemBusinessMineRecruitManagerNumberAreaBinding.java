/*
 * Binds a RelativeLayout list item that holds two text views, a number and a caption, to typed
 * fields. Either inflate overload produces the root and passes it to bind. bind checks that both
 * children exist before it builds the binding, so callers can use the fields without checking them
 * for null.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemBusinessMineRecruitManagerNumberAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView captionView;

  private RecyclerItemBusinessMineRecruitManagerNumberAreaBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView numberView,
      @NonNull TextView captionView) {
    this.rootView = rootView;
    this.numberView = numberView;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineRecruitManagerNumberAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineRecruitManagerNumberAreaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        AppResources.LayoutIds.recycler_item_business_mine_recruit_manager_number_area, parent,
        false);
    // Setting attachToParent to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineRecruitManagerNumberAreaBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup id comes from res.R.id, while the caption id comes from AppResources.ViewIds.
      // Either value is used only to search under the root and, on failure, to name the view in
      // the exception.
      id = res.R.id.numberValue;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The number is checked before the caption, so when both are missing the message names the
      // number view.
      return new RecyclerItemBusinessMineRecruitManagerNumberAreaBinding((RelativeLayout) rootView,
          numberView, captionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
