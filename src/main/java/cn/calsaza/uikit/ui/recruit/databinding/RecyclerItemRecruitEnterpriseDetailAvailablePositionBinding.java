/*
 * Binds a detailed position item: a LinearLayout root containing three text views, a
 * SingleLineFlowLayout of tags and a NoTouchRecyclerView list. inflate creates the layout and
 * passes it to bind, which resolves five children by id in a fixed order: tags, list, position
 * text, info text, then title. The binding is built only when all five exist. A missing child ends
 * the lookup at once, so the exception names only the first absent id even if others are missing
 * too.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.flow.SingleLineFlowLayout;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

public final class RecyclerItemRecruitEnterpriseDetailAvailablePositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the child with id info_text.
   */
  @NonNull
  public final TextView detailText;

  /**
   * Filled from the child with id position_text.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NoTouchRecyclerView positionList;

  @NonNull
  public final SingleLineFlowLayout tagLayout;

  private RecyclerItemRecruitEnterpriseDetailAvailablePositionBinding(
      @NonNull LinearLayout rootView, @NonNull TextView detailText,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull NoTouchRecyclerView positionList, @NonNull SingleLineFlowLayout tagLayout) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.positionList = positionList;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseDetailAvailablePositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseDetailAvailablePositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root itself is returned and handed to bind.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_detail_available_position, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseDetailAvailablePositionBinding bind(
      @NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Looked up first; if the layout lacked both tag_layout and title_text, the message would
      // name tag_layout.
      id = RecruitResources.Id.tag_layout;
      SingleLineFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.position_list;
      // A child with this id but of another view type makes this assignment throw
      // ClassCastException instead of yielding null.
      NoTouchRecyclerView positionList = ViewBindings.findChildViewById(rootView, id);
      if (positionList == null) {
        break missingId;
      }

      id = RecruitResources.Id.position_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = RecruitResources.Id.info_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = RecruitResources.Id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order, so they
      // must be matched by name; the root cast throws if the root is not a LinearLayout.
      return new RecyclerItemRecruitEnterpriseDetailAvailablePositionBinding((LinearLayout) rootView,
          detailText, subtitleText, titleText, positionList, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
