/*
 * Binds one enterprise search-result item layout to typed references. inflate turns the layout
 * resource into a view tree, bind finds each required child by id under that root, and the private
 * constructor stores them in final fields. Callers either inflate a fresh item or pass an already
 * inflated root to bind. Any absent required child makes bind throw a NullPointerException naming
 * that id, so a returned binding always has all eleven child fields set.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

public final class RecyclerItemRecruitSearchEnterpriseBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SingleLineFlowLayout tagFlowLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  /**
   * Filled from the view with id summary_text, so changing that id in the layout affects this
   * field.
   */
  @NonNull
  public final TextView scaleText;

  @NonNull
  public final TextView countText;

  private RecyclerItemRecruitSearchEnterpriseBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View dividerView, @NonNull SingleLineFlowLayout tagFlowLayout,
      @NonNull ImageView logoImage, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout infoLayout, @NonNull FrameLayout bottomFrame,
      @NonNull RecyclerView recyclerView, @NonNull TextView nameText,
      @NonNull TextView addressText, @NonNull TextView scaleText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.tagFlowLayout = tagFlowLayout;
    this.logoImage = logoImage;
    this.contentFrame = contentFrame;
    this.infoLayout = infoLayout;
    this.bottomFrame = bottomFrame;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.addressText = addressText;
    this.scaleText = scaleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemRecruitSearchEnterpriseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes, so a caller adding the
    // view somewhere later has to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitSearchEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params of the parent's type
    // while leaving attaching to the step below.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_search_enterprise, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven ids in declaration order and stops at the first one that is missing; the
   * root itself must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static RecyclerItemRecruitSearchEnterpriseBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id still in "id".
    int id;
    missingId: {
      id = RecruitResources.Id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = RecruitResources.Id.tag_flow_layout;
      SingleLineFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = RecruitResources.Id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = RecruitResources.Id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = RecruitResources.Id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = RecruitResources.Id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Example: a layout with every earlier child but no enterprise_address_text breaks out here
      // with id set to that id, so the exception names it and the two later lookups are never
      // made.
      id = RecruitResources.Id.enterprise_address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = RecruitResources.Id.summary_text;
      TextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      id = RecruitResources.Id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new RecyclerItemRecruitSearchEnterpriseBinding((RelativeLayout) rootView, dividerView,
          tagFlowLayout, logoImage, contentFrame, infoLayout, bottomFrame, recyclerView, nameText,
          addressText, scaleText, countText);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message shows
    // the missing child's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
