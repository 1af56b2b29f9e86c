/*
 * Binds a general-labor tag layout made of one TextView that is both the root and labelText.
 * inflate creates it detached or adds it to the given parent, and bind only checks for null before
 * casting.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class ViewFlowItemRecruitGeneralLaborTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  @NonNull
  public final TextView labelText;

  private ViewFlowItemRecruitGeneralLaborTagBinding(@NonNull TextView rootText,
      @NonNull TextView labelText) {
    this.rootText = rootText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static ViewFlowItemRecruitGeneralLaborTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowItemRecruitGeneralLaborTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(RecruitResources.Layout2.view_flow_item_recruit_general_labor_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowItemRecruitGeneralLaborTagBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is caught here and reported with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView labelText = (TextView) rootView;

    // Both constructor arguments are the same view; a root that is not a TextView fails the cast
    // with ClassCastException.
    return new ViewFlowItemRecruitGeneralLaborTagBinding((TextView) rootView, labelText);
  }
}
