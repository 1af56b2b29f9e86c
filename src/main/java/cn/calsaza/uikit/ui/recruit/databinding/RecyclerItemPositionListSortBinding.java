/*
 * Binds a sort-option list item: a RelativeLayout root with an icon and a title, exposed as final
 * fields for an adapter to fill. inflate builds the view from its layout resource and then calls
 * bind. bind finds both children below the root and throws an exception naming the first missing
 * id.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemPositionListSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private RecyclerItemPositionListSortBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemPositionListSortBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    // The icon is checked first, so with both views absent the message names iv_sort_icon.
    missingId: {
      id = RecruitResources.Id.iv_sort_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_sort_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new RecyclerItemPositionListSortBinding((RelativeLayout) rootView, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerItemPositionListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemPositionListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(RecruitResources.Layout.recycler_item_position_list_sort, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
