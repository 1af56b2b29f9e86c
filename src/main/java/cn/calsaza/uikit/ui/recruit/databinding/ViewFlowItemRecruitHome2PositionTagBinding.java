/*
 * Binds a position tag used in a flow layout; the layout root is itself the TextView, stored as
 * both the root and labelText. Creating one goes through inflate and then bind, and bind only
 * null-checks and casts.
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

public final class ViewFlowItemRecruitHome2PositionTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootText;

  @NonNull
  public final TextView labelText;

  private ViewFlowItemRecruitHome2PositionTagBinding(@NonNull TextView rootText,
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
  public static ViewFlowItemRecruitHome2PositionTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowItemRecruitHome2PositionTagBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used for layout params; it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(RecruitResources.Layout2.view_flow_item_recruit_home2_position_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowItemRecruitHome2PositionTagBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root of the layout is not a TextView.
    TextView labelText = (TextView) rootView;

    return new ViewFlowItemRecruitHome2PositionTagBinding((TextView) rootView, labelText);
  }
}
