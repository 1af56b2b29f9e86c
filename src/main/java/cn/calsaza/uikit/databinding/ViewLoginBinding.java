/*
 * Binds the login layout: inflate builds the view tree from the login layout id, and bind looks up
 * ten required children by id and stores them, with the RelativeLayout root, in final public
 * fields. The lookups run in a fixed order, and the first one that comes back null ends the
 * search. The thrown message names that view, and the views after it are never checked. After one
 * bind, callers reach each child through these fields with no further id searches.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox rememberCheckBox;

  /**
   * Declared as plain View, so bind accepts any view type under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * A RelativeLayout child looked up by its own id, whereas rootView is the cast top-level view.
   */
  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final TextView noticeLabel;

  @NonNull
  public final TextView hintLabel;

  private ViewLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox rememberCheckBox,
      @NonNull View divider, @NonNull EditText usernameInput, @NonNull EditText passwordInput,
      @NonNull RelativeLayout loginLayout, @NonNull TextView actionLabel,
      @NonNull TextView helpLabel, @NonNull TextView linkLabel, @NonNull TextView noticeLabel,
      @NonNull TextView hintLabel) {
    this.rootView = rootView;
    this.rememberCheckBox = rememberCheckBox;
    this.divider = divider;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.loginLayout = loginLayout;
    this.actionLabel = actionLabel;
    this.helpLabel = helpLabel;
    this.linkLabel = linkLabel;
    this.noticeLabel = noticeLabel;
    this.hintLabel = hintLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to the check below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after any break, id is the one that failed.
      // For example, if remember_check_box is found but divider is not, id stays at divider, the
      // message reports divider, and the eight later lookups never run.
      id = AppResources.ViewIds.remember_check_box;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = AppResources.ViewIds.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.help_label;
      TextView helpLabel = ViewBindings.findChildViewById(rootView, id);
      if (helpLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.link_label;
      TextView linkLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notice_label;
      TextView noticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all ten children were found.
      return new ViewLoginBinding((RelativeLayout) rootView, rememberCheckBox, divider,
          usernameInput, passwordInput, loginLayout, actionLabel, helpLabel, linkLabel,
          noticeLabel, hintLabel);
    }
    // getResourceName turns the int id into its package:id/entry name for the message. The local
    // String shares its identifier with the label, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
