/*
 * Gives typed access to the views of the emphasis button-group card layout: an icon, three button
 * containers found by id, and title and subtitle texts. The inflate overloads build the tree from
 * AppResources.LayoutIds.view_business_mine_emphasis_btn_group_card and pass its root to bind.
 * bind checks six child ids in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. The root LinearLayout is stored as both rootView and fourthButtonGroup, so
 * those two fields hold the same view.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewBusinessMineEmphasisBtnGroupCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Found by id first_button_group; like thirdButtonGroup it is a LinearLayout child, while
   * secondButtonLayout is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout firstButtonGroup;

  @NonNull
  public final RelativeLayout secondButtonLayout;

  @NonNull
  public final LinearLayout thirdButtonGroup;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of looking up a child
   * by id.
   */
  @NonNull
  public final LinearLayout fourthButtonGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ViewBusinessMineEmphasisBtnGroupCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout firstButtonGroup,
      @NonNull RelativeLayout secondButtonLayout, @NonNull LinearLayout thirdButtonGroup,
      @NonNull LinearLayout fourthButtonGroup, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstButtonGroup = firstButtonGroup;
    this.secondButtonLayout = secondButtonLayout;
    this.thirdButtonGroup = thirdButtonGroup;
    this.fourthButtonGroup = fourthButtonGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusinessMineEmphasisBtnGroupCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusinessMineEmphasisBtnGroupCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only contributes layout parameters; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.view_business_mine_emphasis_btn_group_card,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusinessMineEmphasisBtnGroupCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup result is cast to the declared type at assignment, so a view with this id but
      // another class fails with ClassCastException instead of the missing-view message.
      id = AppResources.ViewIds.emphasis_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.first_button_group;
      LinearLayout firstButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstButtonGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second_button_layout;
      // Must be a RelativeLayout, unlike the neighbouring groups; a LinearLayout under
      // second_button_layout fails with ClassCastException here.
      RelativeLayout secondButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondButtonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.third_button_group;
      LinearLayout thirdButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdButtonGroup == null) {
        break missingId;
      }

      // Four lookups run before this cast, so any of their ids that is missing is reported before
      // a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout fourthButtonGroup = (LinearLayout) rootView;

      id = AppResources.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ViewBusinessMineEmphasisBtnGroupCardBinding((LinearLayout) rootView, iconImage,
          firstButtonGroup, secondButtonLayout, thirdButtonGroup, fourthButtonGroup, titleText,
          subtitleText);
    }
    // For example, if third_button_group and subtitle_text are both absent, third_button_group is
    // checked fourth and subtitle_text sixth, so third_button_group is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
