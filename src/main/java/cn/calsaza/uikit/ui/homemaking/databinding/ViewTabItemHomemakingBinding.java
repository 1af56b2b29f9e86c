/*
 * Binds a tab item layout rooted at a LinearLayout that holds a title text, a subtitle text and an
 * underline view. inflate produces the tree and passes it to bind, which looks up each child in
 * turn. bind throws with the resource name of the first child that is not found.
 */
package cn.calsaza.uikit.ui.homemaking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.homemaking.HomeMakingResource;

public final class ViewTabItemHomemakingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View underline;

  private ViewTabItemHomemakingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View underline) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.underline = underline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabItemHomemakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabItemHomemakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(HomeMakingResource.Layout2.Rc, parent, false);
    // parent must be non-null when attachToParent is true. Otherwise it is only used to build
    // layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabItemHomemakingBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so on a break it names the child that was missing. For
    // example, if the title is found but the subtitle is not, the message reports the second ID
    // and the underline is never searched.
    missingId: {
      id = HomeMakingResource.Id.Yq;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.Zq;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = HomeMakingResource.Id.iA;
      // This lookup is typed as a plain View, so any view class with this ID is accepted.
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout and throws
      // ClassCastException otherwise.
      return new ViewTabItemHomemakingBinding((LinearLayout) rootView, titleText, subtitleText,
          underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
