/*
 * Binds a selectable position item: a FrameLayout root with an image, a RelativeLayout and a text
 * view, each found by id anywhere below it. inflate creates the item and calls bind, which
 * resolves the image, then the RelativeLayout, then the text. The binding is built only if all
 * three exist; otherwise bind throws, naming the first missing id. The iconImage field is filled
 * from the select_image view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemRecruitEnterpriseSelectPositionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout positionLayout;

  @NonNull
  public final TextView positionText;

  private RecyclerItemRecruitEnterpriseSelectPositionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull RelativeLayout positionLayout,
      @NonNull TextView positionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.positionLayout = positionLayout;
    this.positionText = positionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseSelectPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseSelectPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root itself is returned and bound.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_select_position, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseSelectPositionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = RecruitResources.Id.select_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = RecruitResources.Id.position_layout;
      // A child with this id that is not a RelativeLayout makes this assignment throw
      // ClassCastException rather than yield null.
      RelativeLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new RecyclerItemRecruitEnterpriseSelectPositionBinding((FrameLayout) rootView,
          iconImage, positionLayout, positionText);
    }
    // id holds the failed lookup; for example, with select_image present but position_layout
    // absent, the message names position_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
