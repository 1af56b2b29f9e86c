/*
 * Binds a flow-layout tag whose whole layout is a single TextView, so the root and labelText are
 * the same view. bind needs no child lookup: it only rejects a null root and casts it.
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

public final class ViewFlowItemRecruitGeneralLaborRecruitmentTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  @NonNull
  public final TextView labelText;

  private ViewFlowItemRecruitGeneralLaborRecruitmentTagBinding(@NonNull TextView rootText,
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
  public static ViewFlowItemRecruitGeneralLaborRecruitmentTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowItemRecruitGeneralLaborRecruitmentTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(RecruitResources.Layout2.view_flow_item_recruit_general_labor_recruitment_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowItemRecruitGeneralLaborRecruitmentTagBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is not enforced at run time; a null root fails here
    // with the message rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a TextView.
    TextView labelText = (TextView) rootView;

    return new ViewFlowItemRecruitGeneralLaborRecruitmentTagBinding((TextView) rootView, labelText);
  }
}
