/*
 * Binds the view_sv_record_rate layout, a RadioGroup root with five RadioButton children, to typed
 * fields. Both inflate overloads end in bind, which looks up the five buttons by id in order and
 * throws a NullPointerException naming the first absent one; on success the root is also exposed
 * as rateGroup.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewSvRecordRateBinding implements ViewBinding {
  @NonNull
  private final RadioGroup root;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioButton option5;

  /**
   * Not a separate view: bind assigns the root itself here, so rateGroup and getRoot() return the
   * same object.
   */
  @NonNull
  public final RadioGroup rateGroup;

  private ViewSvRecordRateBinding(@NonNull RadioGroup root, @NonNull RadioButton option1,
      @NonNull RadioButton option2, @NonNull RadioButton option3, @NonNull RadioButton option4,
      @NonNull RadioButton option5, @NonNull RadioGroup rateGroup) {
    this.root = root;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.rateGroup = rateGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static ViewSvRecordRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSvRecordRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the RadioGroup root, not the
    // parent; attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_sv_record_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSvRecordRateBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one missing breaks out and is reported by its id.
    int id;
    // A break leaves id set to the failed lookup's value; for instance, if only rate_option4 is
    // absent, three lookups succeed and the message names rate_option4.
    missingId: {
      id = AppResources.ViewIds.rate_option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rate_option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rate_option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rate_option4;
      RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rate_option5;
      RadioButton option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      // This cast, like the one passed to the constructor, throws ClassCastException if the root
      // is not a RadioGroup; it runs only after all five buttons were found.
      RadioGroup rateGroup = (RadioGroup) rootView;

      return new ViewSvRecordRateBinding((RadioGroup) rootView, option1, option2, option3, option4,
          option5, rateGroup);
    }
    // Converts the id recorded at the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
