/*
 * Holds the views of a welfare row: a LinearLayout root with an icon image and a text label.
 * inflate creates the row and calls bind, which fetches the icon first and the label second. The
 * first view found missing stops the search and becomes the id named in the thrown exception.
 * Callers set the image and text through the public final fields.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemRecruitEnterpriseDetailAllWelfareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Comes from the child with id label_text.
   */
  @NonNull
  public final TextView welfareText;

  private RecyclerItemRecruitEnterpriseDetailAllWelfareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView welfareText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.welfareText = welfareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseDetailAllWelfareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseDetailAllWelfareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root itself so bind receives the right view; a
    // given parent only supplies layout parameters.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_detail_all_welfare, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseDetailAllWelfareBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names icon_image.
      id = RecruitResources.Id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = RecruitResources.Id.label_text;
      TextView welfareText = ViewBindings.findChildViewById(rootView, id);
      if (welfareText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerItemRecruitEnterpriseDetailAllWelfareBinding((LinearLayout) rootView,
          iconImage, welfareText);
    }
    // Turns the numeric id into its resource name in package:type/entry form for the message, for
    // example the name of label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
