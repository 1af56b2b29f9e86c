/*
 * Binds a list item whose FrameLayout root holds one text view and exposes it as infoText. inflate
 * builds the layout and delegates to bind, which looks up that single child. If the child is
 * absent, bind throws a NullPointerException naming its id.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemRecruitEnterpriseAvailablePositionInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the id detail_text.
   */
  @NonNull
  public final TextView infoText;

  private RecyclerItemRecruitEnterpriseAvailablePositionInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAvailablePositionInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAvailablePositionInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_available_position_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseAvailablePositionInfoBinding bind(
      @NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Only one lookup is made, so any failure message names detail_text.
      id = RecruitResources.Id.detail_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new RecyclerItemRecruitEnterpriseAvailablePositionInfoBinding((FrameLayout) rootView,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
