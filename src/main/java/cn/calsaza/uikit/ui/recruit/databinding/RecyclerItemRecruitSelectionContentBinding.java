/*
 * Binds one selection-content item, a FrameLayout root wrapping a TextView. The field named
 * labelText is filled from the content_text id, so the layout must define content_text, not
 * label_text, for bind to succeed. Otherwise bind throws a NullPointerException naming
 * content_text.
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

public final class RecyclerItemRecruitSelectionContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView labelText;

  private RecyclerItemRecruitSelectionContentBinding(@NonNull FrameLayout rootLayout,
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
  public static RecyclerItemRecruitSelectionContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRecruitSelectionContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(RecruitResources.Layout2.recycler_item_recruit_selection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemRecruitSelectionContentBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id still in "id".
    int id;
    missingId: {
      id = RecruitResources.Id.content_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new RecyclerItemRecruitSelectionContentBinding((FrameLayout) rootView, labelText);
    }
    // content_text is the only id tried, so getResourceName always yields its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
