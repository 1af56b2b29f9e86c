/*
 * Binds the fourth member data style item, whose root is a LinearLayout. It has the same field set
 * and field types as style 1, but it reads the layout resource for style 4. bind requires a
 * divider, a data layout, a name and a name tip, and the private constructor then adds four fields
 * found on the same root. Because only the inflated resource differs from style 1, picking the
 * wrong class still compiles but inflates the other layout.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemBusinessMineMemberDataStyle4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View view;

  @NonNull
  public final View dataDivider;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final TextView dataNameTip;

  private RecyclerItemBusinessMineMemberDataStyle4Binding(@NonNull LinearLayout rootView,
      @NonNull View dataDivider, @NonNull LinearLayout dataLayout, @NonNull TextView dataName,
      @NonNull TextView dataNameTip) {
    this.rootView = rootView;
    this.dataDivider = dataDivider;
    this.dataLayout = dataLayout;
    this.dataName = dataName;
    this.dataNameTip = dataNameTip;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.firstTextView = ViewBindings.findChildViewById(rootView, res.R.id.firstTextView);
    // linearLayout is found under its own ID, separate from the dataLayout that bind checks, so
    // the two fields may refer to different containers.
    this.linearLayout = ViewBindings.findChildViewById(rootView, res.R.id.linearLayout);
    this.secondTextView = ViewBindings.findChildViewById(rootView, res.R.id.secondTextView);
    this.view = ViewBindings.findChildViewById(rootView, res.R.id.view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineMemberDataStyle4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineMemberDataStyle4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is the only thing that differs from the style 1 inflate. Passing the parent
    // here gives layout params without attaching, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.recyclerItemBusinessMineMemberDataStyle4,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineMemberDataStyle4Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // The checks run divider, layout, name, tip, and the first one missing is named.
    missingId: {
      id = AppResources.ViewIds.dataDivider;
      View dataDivider = ViewBindings.findChildViewById(rootView, id);
      if (dataDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // The name is read from the itemName ID, the same ID the other styles and the order info
      // item use.
      id = AppResources.ViewIds.itemName;
      TextView dataName = ViewBindings.findChildViewById(rootView, id);
      if (dataName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dataNameTip;
      TextView dataNameTip = ViewBindings.findChildViewById(rootView, id);
      if (dataNameTip == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new RecyclerItemBusinessMineMemberDataStyle4Binding((LinearLayout) rootView,
          dataDivider, dataLayout, dataName, dataNameTip);
    }
    // getResourceName throws Resources.NotFoundException for an ID that is not a resource, in
    // place of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
