/*
 * Gives typed access to a list row whose root is a RelativeLayout holding two text views. Both
 * inflate overloads inflate the layout and pass the root to bind, which finds each child by id and
 * throws if one is absent, so every instance holds all three references.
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

public final class RecyclerItemLoginAraeCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RecyclerItemLoginAraeCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemLoginAraeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemLoginAraeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets a non-null parent supply layout parameters without attaching the view.
    // Attaching happens below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(AppResources.LayoutIds.recycler_item_login_arae_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemLoginAraeCodeBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of the block names exactly the view that was
    // missing.
    missingId: {
      id = AppResources.ViewIds.area_code_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.area_code_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecyclerItemLoginAraeCodeBinding((RelativeLayout) rootView, firstText, secondText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
