/*
 * Binds a selected position-category item: a FrameLayout root with a single TextView under the
 * label_text id. Both inflate overloads end in bind, which either returns a binding with that
 * child set or throws a NullPointerException carrying the resource name of the missing id.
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

public final class RecyclerItemRecruitSelectedPositionCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView labelText;

  private RecyclerItemRecruitSelectedPositionCategoryBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerItemRecruitSelectedPositionCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitSelectedPositionCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_selected_position_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitSelectedPositionCategoryBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id still in "id".
    int id;
    missingId: {
      // label_text is searched among the root's descendants, so the root itself is not matched
      // even if it carries that id.
      id = RecruitResources.Id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // This cast needs the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new RecyclerItemRecruitSelectedPositionCategoryBinding((FrameLayout) rootView,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
