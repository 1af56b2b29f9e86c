/*
 * Wraps the view_recruit_general_labor_list_recommend layout, whose whole content is a single
 * TextView at the root. Because of that, bind does no child lookups: it checks for null, casts the
 * root and stores it twice. Both inflate overloads end in bind.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.recruit.R;

public final class ViewRecruitGeneralLaborListRecommendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so text or state set through either field changes the one
   * view.
   */
  @NonNull
  public final TextView textView;

  private ViewRecruitGeneralLaborListRecommendBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecruitGeneralLaborListRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecruitGeneralLaborListRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recruit_general_labor_list_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecruitGeneralLaborListRecommendBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected here with an exception
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made, because the root itself is the bound view. A layout whose root is not
    // a TextView fails here with a ClassCastException.
    TextView textView = (TextView) rootView;

    return new ViewRecruitGeneralLaborListRecommendBinding((TextView) rootView, textView);
  }
}
