/*
 * Wraps one inflated view_recruit_general_labor_job_search_experience_expand layout and keeps
 * direct references to nine of its views, so callers avoid repeated id lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up every required child by id and
 * stops at the first missing one with an error; otherwise it builds the immutable holder. Callers
 * then reach the tree through getRoot and the public final fields. The constructor is private, so
 * an instance can only come from inflate or bind, and instances share no state.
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

import cn.calsaza.uikit.ui.recruit.R;
import cn.calsaza.uikit.ui.recruit.widget.RecruitGeneralLaborSelectionItemView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;

public final class ViewRecruitGeneralLaborJobSearchExperienceExpandBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts it to FrameLayout, so a root of any other type fails
   * with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  /**
   * This field is bound from R.id.selection_item_three, not from an id that matches the field
   * name, so renaming that id in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final RecruitGeneralLaborSelectionItemView selectionItem;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * bottomFrame and frameContainer are both FrameLayout, and subtitleText and titleText are both
   * TextView. Swapping either pair still compiles and silently binds the wrong view, so keep this
   * order in step with the call in bind.
   */
  private ViewRecruitGeneralLaborJobSearchExperienceExpandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull View divider, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeContainer,
      @NonNull ConsecutiveScrollView scrollView,
      @NonNull RecruitGeneralLaborSelectionItemView selectionItem,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.relativeContainer = relativeContainer;
    this.scrollView = scrollView;
    this.selectionItem = selectionItem;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecruitGeneralLaborJobSearchExperienceExpandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to supply layout params, with attach fixed to false, and
   * the view is added by hand below. attachToParent true therefore needs a non-null parent; with
   * false, the returned root has no parent.
   */
  @NonNull
  public static ViewRecruitGeneralLaborJobSearchExperienceExpandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recruit_general_labor_job_search_experience_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecruitGeneralLaborJobSearchExperienceExpandBinding bind(@NonNull View rootView) {
    // Each lookup breaks to the error below when its view is missing.
    int id;
    // id always holds the last id tried, so after a break it names exactly the view that was
    // absent. The lookup order only decides which id is reported when several views are missing.
    missingId: {
      id = R.id.scroll_view;
      ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selection_item_three;
      RecruitGeneralLaborSelectionItemView selectionItem = ViewBindings.findChildViewById(rootView, id);
      if (selectionItem == null) {
        break missingId;
      }

      return new ViewRecruitGeneralLaborJobSearchExperienceExpandBinding((FrameLayout) rootView,
          bottomFrame, divider, frameContainer, linearContainer, relativeContainer, scrollView,
          selectionItem, subtitleText, titleText);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the exception
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
