/*
 * Gives typed access to the three text views of an available-position list item whose root is a
 * LinearLayout. inflate creates the layout and passes it to bind, which looks up each child by id
 * in a fixed order. bind either returns a binding holding all three or throws, naming the first id
 * it could not find. All fields are final and set once, so a binding stays tied to the views it
 * was built from.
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

public final class RecyclerItemRecruitEnterpriseAvailablePositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailText;

  /**
   * Taken from the child whose id is position_text.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private RecyclerItemRecruitEnterpriseAvailablePositionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAvailablePositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the item root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAvailablePositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself; attaching, if asked for, happens
    // on the next line.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_available_position, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAvailablePositionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = RecruitResources.Id.detail_text;
      // findChildViewById returns null when no descendant has the id, which sends control to the
      // throw after the block.
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = RecruitResources.Id.position_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = RecruitResources.Id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RecyclerItemRecruitEnterpriseAvailablePositionBinding((LinearLayout) rootView,
          detailText, subtitleText, titleText);
    }
    // id still holds the lookup that failed; for example, if only title_text is absent, the
    // message names title_text's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
