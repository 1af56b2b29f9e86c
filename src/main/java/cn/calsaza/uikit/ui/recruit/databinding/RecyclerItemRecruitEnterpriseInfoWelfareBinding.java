/*
 * Binds a welfare tag item whose FrameLayout root contains a LinearLayout, an icon and a label.
 * inflate builds the item and hands it to bind, which checks the icon, then the inner layout, then
 * the label. bind returns a binding only when all three are found; otherwise it throws with the
 * resource name of the first missing id. welfareLayout exposes the inner row as a whole, separate
 * from the root.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class RecyclerItemRecruitEnterpriseInfoWelfareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout welfareLayout;

  /**
   * Comes from the child with id label_text.
   */
  @NonNull
  public final TextView welfareText;

  private RecyclerItemRecruitEnterpriseInfoWelfareBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout welfareLayout,
      @NonNull TextView welfareText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.welfareLayout = welfareLayout;
    this.welfareText = welfareText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseInfoWelfareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseInfoWelfareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, is returned to bind.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_info_welfare, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseInfoWelfareBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = RecruitResources.Id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = RecruitResources.Id.welfare_layout;
      // Must be a LinearLayout; a different view type under this id makes the assignment throw
      // ClassCastException.
      LinearLayout welfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (welfareLayout == null) {
        break missingId;
      }

      id = RecruitResources.Id.label_text;
      TextView welfareText = ViewBindings.findChildViewById(rootView, id);
      if (welfareText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new RecyclerItemRecruitEnterpriseInfoWelfareBinding((FrameLayout) rootView, iconImage,
          welfareLayout, welfareText);
    }
    // id is the last value set before the break; for example, it is welfare_layout when the icon
    // exists but the inner layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
