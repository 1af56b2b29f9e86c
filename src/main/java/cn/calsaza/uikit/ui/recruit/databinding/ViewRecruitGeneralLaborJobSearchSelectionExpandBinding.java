/*
 * Wraps one inflated view_recruit_general_labor_job_search_selection_expand layout and keeps
 * direct references to thirteen of its views, four of which are selection item views. Both inflate
 * overloads build the tree and pass it to bind. bind resolves every required child by id in a
 * fixed order and aborts at the first one absent; otherwise it builds the immutable holder.
 * Callers use getRoot and the public final fields afterwards. The private constructor means
 * instances come only from inflate or bind, and no state is shared between them.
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

public final class ViewRecruitGeneralLaborJobSearchSelectionExpandBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout whose top view has a different type fails with
   * a ClassCastException, not the missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The four item fields map one to one onto R.id.selection_item_one through selection_item_four.
   * Their declaration order here is alphabetical, not numeric.
   */
  @NonNull
  public final RecruitGeneralLaborSelectionItemView itemFour;

  @NonNull
  public final RecruitGeneralLaborSelectionItemView itemOne;

  @NonNull
  public final RecruitGeneralLaborSelectionItemView itemThree;

  @NonNull
  public final RecruitGeneralLaborSelectionItemView itemTwo;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ConsecutiveScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The item parameters arrive in the order itemFour, itemOne, itemThree, itemTwo, which differs
   * from the lookup order in bind. All four share one type, as do the two frames and the two text
   * views, so a swapped argument compiles and silently binds the wrong view. Check the call in
   * bind whenever this list changes.
   */
  private ViewRecruitGeneralLaborJobSearchSelectionExpandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull View divider, @NonNull FrameLayout frameContainer,
      @NonNull RecruitGeneralLaborSelectionItemView itemFour,
      @NonNull RecruitGeneralLaborSelectionItemView itemOne,
      @NonNull RecruitGeneralLaborSelectionItemView itemThree,
      @NonNull RecruitGeneralLaborSelectionItemView itemTwo,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeContainer,
      @NonNull ConsecutiveScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.linearContainer = linearContainer;
    this.relativeContainer = relativeContainer;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecruitGeneralLaborJobSearchSelectionExpandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params and never attaches. Attaching happens
   * here, so attachToParent true requires a non-null parent, and with false the root stays
   * detached.
   */
  @NonNull
  public static ViewRecruitGeneralLaborJobSearchSelectionExpandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recruit_general_labor_job_search_selection_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecruitGeneralLaborJobSearchSelectionExpandBinding bind(@NonNull View rootView) {
    // Each lookup breaks to the error below when its view is missing.
    int id;
    // id keeps the last id attempted, so the message below names the first view found missing.
    // Lookups run scroll view, containers, texts, item one, divider, then items two to four, and
    // that order decides which id is reported when several are absent.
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

      id = R.id.selection_item_one;
      RecruitGeneralLaborSelectionItemView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selection_item_two;
      RecruitGeneralLaborSelectionItemView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.selection_item_three;
      RecruitGeneralLaborSelectionItemView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.selection_item_four;
      RecruitGeneralLaborSelectionItemView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      return new ViewRecruitGeneralLaborJobSearchSelectionExpandBinding((FrameLayout) rootView,
          bottomFrame, divider, frameContainer, itemFour, itemOne, itemThree, itemTwo,
          linearContainer, relativeContainer, scrollView, subtitleText, titleText);
    }
    // getResourceName expands the integer id into its package:type/entry name so the exception is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
