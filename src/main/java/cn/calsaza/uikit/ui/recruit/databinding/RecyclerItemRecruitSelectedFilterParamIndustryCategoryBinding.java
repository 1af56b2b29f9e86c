/*
 * Binds a selected industry-category filter item, whose root is a FrameLayout holding one required
 * TextView found by the label_text id. inflate creates the view tree without attaching it unless
 * asked to, and bind either resolves the child or throws a NullPointerException naming label_text.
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

public final class RecyclerItemRecruitSelectedFilterParamIndustryCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView labelText;

  private RecyclerItemRecruitSelectedFilterParamIndustryCategoryBinding(
      @NonNull FrameLayout rootLayout, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemRecruitSelectedFilterParamIndustryCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitSelectedFilterParamIndustryCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_selected_filter_param_industry_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException at the return if the root is not a FrameLayout, and with
   * NullPointerException when label_text is absent beneath it.
   */
  @NonNull
  public static RecyclerItemRecruitSelectedFilterParamIndustryCategoryBinding bind(
      @NonNull View rootView) {
    // A missing required child leaves the block with its id still in "id".
    int id;
    missingId: {
      id = RecruitResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new RecyclerItemRecruitSelectedFilterParamIndustryCategoryBinding((FrameLayout) rootView, labelText);
    }
    // Reached only through the break above, so id is always label_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
