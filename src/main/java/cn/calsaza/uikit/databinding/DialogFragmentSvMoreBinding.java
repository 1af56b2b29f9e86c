/*
 * Binds three option text views of the dialog_fragment_sv_more layout, whose root is a
 * RelativeLayout. Both inflate overloads pass the new root to bind, which resolves first_option,
 * second_option and third_option in that order and throws on the first absent one.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentSvMoreBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so getRoot narrows its return type to match and bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView thirdOption;

  private DialogFragmentSvMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstOption, @NonNull TextView secondOption,
      @NonNull TextView thirdOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSvMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSvMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_sv_more, parent, false);
    if (attachToParent) {
      // Adds the root after inflation, so if bind then throws, the view is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSvMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress; for example, if only second_option is absent, the first
    // lookup passes and id holds second_option's id at the break.
    missingId: {
      id = AppResources.ViewIds.first_option;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second_option;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.third_option;
      TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new DialogFragmentSvMoreBinding((RelativeLayout) rootView, firstOption, secondOption,
          thirdOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
