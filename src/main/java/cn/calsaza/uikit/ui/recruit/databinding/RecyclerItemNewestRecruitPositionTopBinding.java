/*
 * Binds the top variant of the newest-recruit-position list item: a FrameLayout root with two
 * images, a RelativeLayout, a ShadowLayout card, a RecyclerView for tags and eleven text views.
 * Control runs from inflate to bind to the private constructor. bind resolves the sixteen children
 * in a fixed order and stops with an exception naming the first missing id.
 * RecyclerItemNewestRecruitPostionBinding looks up the same ids in the same order and differs only
 * in the layout resource it inflates, so each of the two layouts must carry all sixteen ids.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class RecyclerItemNewestRecruitPositionTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ShadowLayout cardLayout;

  /**
   * bind only finds this list; no adapter or layout manager is set here, so the caller has to
   * attach both before any tags appear.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView positionTitle;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView publishTimeText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView welfareText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView statusText;

  /**
   * Takes the root plus sixteen children in the order bind resolves them. Code outside the class
   * cannot construct an instance, so every instance comes from bind.
   */
  private RecyclerItemNewestRecruitPositionTopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView companyLogo, @NonNull ImageView badgeIcon,
      @NonNull RelativeLayout infoLayout, @NonNull ShadowLayout cardLayout,
      @NonNull RecyclerView tagList, @NonNull TextView positionTitle,
      @NonNull TextView companyName, @NonNull TextView salaryText, @NonNull TextView locationText,
      @NonNull TextView publishTimeText, @NonNull TextView experienceText,
      @NonNull TextView educationText, @NonNull TextView welfareText,
      @NonNull TextView descriptionText, @NonNull TextView contactText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.badgeIcon = badgeIcon;
    this.infoLayout = infoLayout;
    this.cardLayout = cardLayout;
    this.tagList = tagList;
    this.positionTitle = positionTitle;
    this.companyName = companyName;
    this.salaryText = salaryText;
    this.locationText = locationText;
    this.publishTimeText = publishTimeText;
    this.experienceText = experienceText;
    this.educationText = educationText;
    this.welfareText = welfareText;
    this.descriptionText = descriptionText;
    this.contactText = contactText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemNewestRecruitPositionTopBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    // The sixteen lookups share one id variable, and each assignment happens just before its
    // lookup. If rl_info is absent, the exception names rl_info even when later ids are missing
    // too.
    missingId: {
      id = RecruitResources.Id.iv_company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = RecruitResources.Id.iv_badge;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = RecruitResources.Id.rl_info;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The search is scoped to rootView, so other item layouts that reuse shadow_layout do not
      // interfere with this lookup.
      id = RecruitResources.Id.shadow_layout;
      ShadowLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.rv_tags;
      // A view of the wrong type under any of these ids causes a ClassCastException at the
      // assignment, not the missing-view exception, because the generic lookup casts without
      // checking.
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // Field names are chosen independently of id names: tv_name fills positionTitle and
      // tv_address fills locationText. When editing the layout, match views by the id used in
      // these lookups.
      id = RecruitResources.Id.tv_name;
      TextView positionTitle = ViewBindings.findChildViewById(rootView, id);
      if (positionTitle == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_position_salary;
      TextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_address;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_education;
      TextView publishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_tag;
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_position_education;
      TextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_welfare;
      TextView welfareText = ViewBindings.findChildViewById(rootView, id);
      if (welfareText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_contact;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = RecruitResources.Id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Most are TextView, so swapping
      // two would still compile and bind the wrong views to the fields.
      return new RecyclerItemNewestRecruitPositionTopBinding((FrameLayout) rootView, companyLogo,
          badgeIcon, infoLayout, cardLayout, tagList, positionTitle, companyName, salaryText,
          locationText, publishTimeText, experienceText, educationText, welfareText,
          descriptionText, contactText, statusText);
    }
    // getResourceName gives the package:type/name form of the failed id; an id the resources do
    // not know throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerItemNewestRecruitPositionTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so layout attributes declared on the root in XML are not turned into
    // LayoutParams until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemNewestRecruitPositionTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false whatever the flag says, so it returns the root itself rather than
    // the parent, and that root is what bind needs.
    View root = inflater.inflate(RecruitResources.Layout.recycler_item_newest_recruit_position_top,
        parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
