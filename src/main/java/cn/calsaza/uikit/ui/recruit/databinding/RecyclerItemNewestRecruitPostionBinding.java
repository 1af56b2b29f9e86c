/*
 * Binds the newest-recruit-position list item: a FrameLayout root holding a company logo, a badge,
 * an info RelativeLayout, a ShadowLayout card, a RecyclerView of tags and eleven text views.
 * inflate creates the view from the layout resource and hands it to bind. bind resolves all
 * sixteen children and then calls the private constructor, or throws with the name of the first id
 * it misses. The ids and their lookup order are the same as in
 * RecyclerItemNewestRecruitPositionTopBinding; only the inflated layout differs.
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

public final class RecyclerItemNewestRecruitPostionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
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
   * Only located by bind; the caller supplies the adapter and layout manager that make the tag
   * list show anything.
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
   * Stores the references bind found and checks nothing itself, so it relies on bind having
   * rejected any null first.
   */
  private RecyclerItemNewestRecruitPostionBinding(@NonNull FrameLayout rootView,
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
  public static RecyclerItemNewestRecruitPostionBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    // Example: if the first twelve ids resolve but tv_welfare does not, id holds tv_welfare when
    // the break fires, and that name appears in the message even if tv_description, tv_contact and
    // tv_status are also missing.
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

      // The lookup is scoped to this root, so reusing shadow_layout in other item layouts does not
      // affect which view is found here.
      id = RecruitResources.Id.shadow_layout;
      ShadowLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.rv_tags;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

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

      // salaryText here comes from tv_position_salary, while the enterprise item fills its
      // salaryText from tv_salary, so the two item layouts use different ids for their salary
      // views.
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

      // Reached only once all sixteen lookups succeed. The root cast throws ClassCastException if
      // the root is not a FrameLayout, and the argument order must follow the constructor's
      // parameter list.
      return new RecyclerItemNewestRecruitPostionBinding((FrameLayout) rootView, companyLogo,
          badgeIcon, infoLayout, cardLayout, tagList, positionTitle, companyName, salaryText,
          locationText, publishTimeText, experienceText, educationText, welfareText,
          descriptionText, contactText, statusText);
    }
    // Converts the failed id to its package:type/name string; an id the resources do not know
    // makes this call throw Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerItemNewestRecruitPostionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater creates no LayoutParams for the root and the adding
    // container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemNewestRecruitPostionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(RecruitResources.Layout.recycler_item_newest_recruit_postion,
        parent, false);
    // When the flag is true, the view is added before bind checks its children, and a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
