/*
 * Binds a short-term recruitment application item: a RelativeLayout root with an action
 * LinearLayout, a footer FrameLayout and six text views. inflate produces an unattached view tree
 * unless told to attach, then passes it to bind. bind resolves the eight children in turn and
 * builds the binding through the private constructor. The first child not found ends the lookups
 * with a NullPointerException naming its id.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemShortRecruitApplyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  /**
   * Bound from the apply_address_text id; salaryText likewise comes from apply_salary_text.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView experienceText;

  /**
   * Called only from bind, with eight non-null children.
   */
  private RecyclerItemShortRecruitApplyBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout actionLayout, @NonNull FrameLayout footerFrame,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView addressText,
      @NonNull TextView salaryText, @NonNull TextView educationText,
      @NonNull TextView experienceText) {
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.footerFrame = footerFrame;
    this.titleText = titleText;
    this.timeText = timeText;
    this.addressText = addressText;
    this.salaryText = salaryText;
    this.educationText = educationText;
    this.experienceText = experienceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemShortRecruitApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's layout_ attributes, so callers adding the
    // view later must set layout params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemShortRecruitApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the view is added with addView below, and
    // parent must be non-null in that case.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_short_recruit_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the return throws ClassCastException after
   * all lookups have passed.
   */
  @NonNull
  public static RecyclerItemShortRecruitApplyBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id still in "id".
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the rest.
      id = RecruitResources.Id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = RecruitResources.Id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RecruitResources.Id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Example: with action_layout, footer_frame, title_text and time_text present but
      // apply_address_text absent, the fifth lookup breaks out and the message names
      // apply_address_text; salary, education and experience are never checked.
      id = RecruitResources.Id.apply_address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = RecruitResources.Id.apply_salary_text;
      TextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
        break missingId;
      }

      id = RecruitResources.Id.education_text;
      TextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = RecruitResources.Id.experience_text;
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      return new RecyclerItemShortRecruitApplyBinding((RelativeLayout) rootView, actionLayout,
          footerFrame, titleText, timeText, addressText, salaryText, educationText,
          experienceText);
    }
    // Resolves the int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
