/*
 * Wraps the inflated layout for one list item as a ViewBinding with typed fields: a RelativeLayout
 * root that holds an icon and a label. Both inflate overloads end in bind, and bind can also be
 * called directly on a root that is already inflated. bind looks up each required child and stops
 * with a NullPointerException naming the first one it cannot find. Once the binding is built it
 * keeps fixed references and does no more lookups.
 */
package cn.calsaza.uikit.databinding;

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

import res.AppResources;

public final class RecyclerItemBusinessMineRecruitManageBtnAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  /**
   * Private, so every instance comes from bind, which has already checked both children for null.
   */
  private RecyclerItemBusinessMineRecruitManageBtnAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineRecruitManageBtnAreaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineRecruitManageBtnAreaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but a non-null parent still gives the root its layout
    // params; the addView below does the attaching when asked.
    View root = inflater.inflate(
        AppResources.LayoutIds.recycler_item_business_mine_recruit_manage_btn_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineRecruitManageBtnAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new RecyclerItemBusinessMineRecruitManageBtnAreaBinding((RelativeLayout) rootView,
          iconView, labelView);
    }
    // Turns the numeric id into its package:type/entry name, so the message shows which view was
    // absent; when the icon is found but the label is not, this names the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
