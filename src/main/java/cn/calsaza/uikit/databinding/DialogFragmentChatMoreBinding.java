/*
 * Binds the chat-more dialog layout to typed fields. The inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind looks up ten child views by id and
 * hands them, with the root cast to LinearLayout, to the private constructor. bind is the only
 * caller of the constructor, so each field of a returned binding holds a view found under the same
 * root. A missing child stops bind with a NullPointerException naming that id, so a partly filled
 * binding is never returned.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentChatMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Reached only from bind after every lookup has succeeded; it stores the references and does no
   * lookups of its own.
   */
  private DialogFragmentChatMoreBinding(@NonNull LinearLayout root,
      @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox,
      @NonNull CheckBox thirdCheckBox, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.root = root;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view yet. With true, inflate would return parent rather than the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_fragment_chat_more, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChatMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Control then falls to the
    // exception with id still set to the view that was not found.
    missingId: {
      id = AppResources.ViewIds.chat_more_first_check_box;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_second_check_box;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_third_check_box;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_first_layout;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_third_layout;
      RelativeLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // This text is found by the shared dialog_primary_text id rather than a chat_more_ id, so
      // the layout must contain a view with that id.
      id = AppResources.ViewIds.dialog_primary_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_more_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root is not cast until here, so a root that is not a LinearLayout raises
      // ClassCastException only after all ten lookups have succeeded.
      return new DialogFragmentChatMoreBinding((LinearLayout) rootView, firstCheckBox,
          secondCheckBox, thirdCheckBox, firstLayout, secondLayout, thirdLayout, firstText,
          secondText, thirdText, fourthText);
    }
    // Example: if the third check box is absent, id holds chat_more_third_check_box and
    // getResourceName supplies its full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
