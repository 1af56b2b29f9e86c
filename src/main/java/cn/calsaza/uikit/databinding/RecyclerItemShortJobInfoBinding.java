/*
 * Binds a LinearLayout job-info item holding four text views to typed fields. inflate turns the
 * layout resource into an unattached tree and passes it to bind. bind finds the four text views in
 * order and returns a binding only when every one of them exists.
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

public final class RecyclerItemShortJobInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private RecyclerItemShortJobInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemShortJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached root whose layout_ attributes
    // have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemShortJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the item root rather than parent. The manual
    // addView below keeps attaching optional without changing what bind receives.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_short_job_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemShortJobInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out, skipping the return and leaving id at the failed ID. For
    // example, id is text_three when text_one and text_two were found but text_three was not. The
    // cast at the return fails if the root is not a LinearLayout.
    missingId: {
      id = AppResources.ViewIds.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      return new RecyclerItemShortJobInfoBinding((LinearLayout) rootView, textOne, textTwo,
          textThree, textFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
