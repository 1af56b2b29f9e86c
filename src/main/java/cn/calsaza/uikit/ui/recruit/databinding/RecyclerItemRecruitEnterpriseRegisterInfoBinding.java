/*
 * Binds a two-text row for registration info on a LinearLayout root. inflate creates the row and
 * passes it to bind. bind looks up the label_text view, stored as detailText, and then the
 * content_text view, stored as nameText. If either is absent, it throws with the first missing
 * id's resource name.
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

public final class RecyclerItemRecruitEnterpriseRegisterInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  private RecyclerItemRecruitEnterpriseRegisterInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseRegisterInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseRegisterInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_enterprise_register_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitEnterpriseRegisterInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout lacking both children reports label_text.
      id = RecruitResources.Id.label_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = RecruitResources.Id.content_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerItemRecruitEnterpriseRegisterInfoBinding((LinearLayout) rootView,
          detailText, nameText);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
