/*
 * Binds the third member data style item. Its root is a LinearLayout, but its data layout is a
 * FrameLayout, unlike styles 1, 2 and 4. bind requires a divider, the data layout, a name and a
 * name tip, then calls the private constructor. The constructor fills firstTextView, frameLayout,
 * secondTextView and view from lookups on the same root. The holder's field types follow this
 * layout, so swapping style layouts requires the matching binding class.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemBusinessMineMemberDataStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View view;

  @NonNull
  public final View dataDivider;

  @NonNull
  public final FrameLayout dataLayout;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final TextView dataNameTip;

  private RecyclerItemBusinessMineMemberDataStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull View dataDivider, @NonNull FrameLayout dataLayout, @NonNull TextView dataName,
      @NonNull TextView dataNameTip) {
    this.rootView = rootView;
    this.dataDivider = dataDivider;
    this.dataLayout = dataLayout;
    this.dataName = dataName;
    this.dataNameTip = dataNameTip;
    // Views the callers use beyond the ones bind() checks; looked up here from the same root.
    this.firstTextView = ViewBindings.findChildViewById(rootView, res.R.id.firstTextView);
    // frameLayout takes the place of linearLayout in the other styles, so code written against
    // those styles cannot read this field under the same name.
    this.frameLayout = ViewBindings.findChildViewById(rootView, res.R.id.frameLayout);
    this.secondTextView = ViewBindings.findChildViewById(rootView, res.R.id.secondTextView);
    this.view = ViewBindings.findChildViewById(rootView, res.R.id.view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBusinessMineMemberDataStyle3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBusinessMineMemberDataStyle3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and the returned view is the item root. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.LayoutIds.recyclerItemBusinessMineMemberDataStyle3,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBusinessMineMemberDataStyle3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    // The first missing view in the order divider, layout, name, tip is the one reported.
    missingId: {
      id = AppResources.ViewIds.dataDivider;
      View dataDivider = ViewBindings.findChildViewById(rootView, id);
      if (dataDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dataLayout;
      // findChildViewById's generic return is cast to FrameLayout at this assignment. A layout
      // whose dataLayout is a LinearLayout would throw ClassCastException here, not take the
      // missing-view path.
      FrameLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // The name comes from the shared itemName ID, not an ID named dataName.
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

      // The root cast still expects a LinearLayout even though dataLayout is a FrameLayout.
      return new RecyclerItemBusinessMineMemberDataStyle3Binding((LinearLayout) rootView,
          dataDivider, dataLayout, dataName, dataNameTip);
    }
    // The resource name gives the message a readable ID, and it throws Resources.NotFoundException
    // if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
