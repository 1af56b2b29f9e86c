/*
 * Holds typed references to the views of the dialog_fragment_sfc_sort layout. inflate builds the
 * layout and passes its root to bind. bind checks for the sort list, shadow layout and title text
 * in that order, and throws naming the first id it cannot find. The root FrameLayout serves as
 * both rootView and contentFrame.
 */
package cn.calsaza.uikit.ui.shunfengche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.shunfengche.ResourceIds;
import cn.calsaza.uikit.ui.widget.ShadowLayout;

public final class DialogFragmentSfcSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView sortList;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView titleText;

  private DialogFragmentSfcSortBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView sortList,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.sortList = sortList;
    this.shadowLayout = shadowLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSfcSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSfcSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root; addView then attaches it
    // when asked, and parent must be non-null in that case.
    View root = inflater.inflate(ResourceIds.LayoutRes2.dialog_fragment_sfc_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSfcSortBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The cast needs the root to be a FrameLayout, otherwise a ClassCastException is thrown;
      // having no lookup, contentFrame can never be the reported missing id.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // Checks run in this order, so with both sort_list and title_text absent the error names
      // sort_list.
      id = ResourceIds.IdRes.sort_list;
      RecyclerView sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = ResourceIds.IdRes.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentFrame and rootView are passed as the same object.
      return new DialogFragmentSfcSortBinding((FrameLayout) rootView, contentFrame, sortList,
          shadowLayout, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
