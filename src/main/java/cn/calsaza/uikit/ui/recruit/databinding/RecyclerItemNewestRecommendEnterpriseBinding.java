/*
 * Binds a recommended-enterprise list-item layout: a FrameLayout root with two images, a
 * ShadowLayout and six text views, all exposed as final public fields. inflate turns the layout
 * resource into a view and always passes it to bind. bind finds each required child below the root
 * and either builds the binding or throws an exception that names the first id it could not find.
 * bind is the only caller of the private constructor, so every field is non-null once construction
 * succeeds.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemNewestRecommendEnterpriseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView image;

  /**
   * The lookup returns whatever view carries shadow_layout; if that view is not a ShadowLayout,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView tagText;

  private RecyclerItemNewestRecommendEnterpriseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView logo, @NonNull ImageView image, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView salaryText,
      @NonNull TextView educationText, @NonNull TextView experienceText,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.logo = logo;
    this.image = image;
    this.shadowLayout = shadowLayout;
    this.nameText = nameText;
    this.addressText = addressText;
    this.salaryText = salaryText;
    this.educationText = educationText;
    this.experienceText = experienceText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemNewestRecommendEnterpriseBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    // Lookups run in field order, logo through tag, and id keeps the last id tried. With tv_salary
    // and tv_tag both absent, the break fires at tv_salary, so the message names tv_salary.
    missingId: {
      id = RecruitResources.Id.iv_enterprise_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = RecruitResources.Id.iv_enterprise_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = RecruitResources.Id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_salary;
      TextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_education;
      TextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_experience;
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new RecyclerItemNewestRecommendEnterpriseBinding((FrameLayout) rootView, logo, image,
          shadowLayout, nameText, addressText, salaryText, educationText, experienceText, tagText);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // an id the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerItemNewestRecommendEnterpriseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves parent null, so the root's layout params come from whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemNewestRecommendEnterpriseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater returns the unattached root, and addView below
    // attaches it before bind runs, so a bind failure leaves the view already in the parent.
    View root = inflater.inflate(RecruitResources.Layout.recycler_item_newest_recommend_enterprise,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
