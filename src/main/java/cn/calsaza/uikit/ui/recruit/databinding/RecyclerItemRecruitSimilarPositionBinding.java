/*
 * Binds a similar-position list item whose root is a RelativeLayout with six required children: a
 * divider, a tag flow layout, a logo image and three text views. bind looks each one up by id in a
 * fixed order, and the constructor stores them. A missing child stops the lookups and raises a
 * NullPointerException with that id's resource name. inflate only creates the view tree and
 * delegates to bind.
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
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;

public final class RecyclerItemRecruitSimilarPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SingleLineFlowLayout tagFlowLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * Filled from the summary_text id rather than from an id named after this field; salaryText
   * below likewise comes from similar_salary_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView salaryText;

  /**
   * Only bind calls this, once all six lookups have returned non-null views.
   */
  private RecyclerItemRecruitSimilarPositionBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View dividerView, @NonNull SingleLineFlowLayout tagFlowLayout,
      @NonNull ImageView logoImage, @NonNull TextView titleText, @NonNull TextView companyText,
      @NonNull TextView salaryText) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.tagFlowLayout = tagFlowLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.companyText = companyText;
    this.salaryText = salaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemRecruitSimilarPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitSimilarPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null if attachToParent is true, because
    // addView is called on it below.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_similar_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id is reported when several are absent.
   */
  @NonNull
  public static RecyclerItemRecruitSimilarPositionBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id still in "id".
    int id;
    missingId: {
      // Example: if both divider_view and company_text are missing, the first check breaks out
      // with id equal to divider_view, so only that id appears in the exception.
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

      id = RecruitResources.Id.summary_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RecruitResources.Id.company_text;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = RecruitResources.Id.similar_salary_text;
      TextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RecyclerItemRecruitSimilarPositionBinding((RelativeLayout) rootView, dividerView,
          tagFlowLayout, logoImage, titleText, companyText, salaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
