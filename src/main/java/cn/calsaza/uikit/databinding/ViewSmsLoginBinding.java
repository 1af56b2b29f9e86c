/*
 * Binds the SMS login layout: a RelativeLayout root with phone, code and submit rows, phone and
 * code EditTexts with their labels, a send-code TextView, a login TextView, an agreement text, a
 * hint and two divider Views. Both inflate overloads build the tree and pass its root to bind.
 * bind looks up all thirteen children by id in a fixed order, each check nested inside the
 * previous one. The first absent child ends the search, and its resource name goes into a
 * NullPointerException. When all children are present, the root is cast and every reference is
 * handed to the private constructor, so the binding holds only these final references.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewSmsLoginBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * divider and topDivider are typed as plain View, so the layout may use any view class for
     * them.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View topDivider;

    @NonNull
    public final RelativeLayout phoneRow;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final RelativeLayout codeRow;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView codeLabel;

    /**
     * Held as a TextView, so only TextView methods are available on it without a cast.
     */
    @NonNull
    public final TextView sendCodeButton;

    @NonNull
    public final RelativeLayout submitRow;

    @NonNull
    public final TextView loginButton;

    /**
     * Resolved from the title_text id rather than an sms_login id, the same id the separate title
     * card uses for its title.
     */
    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView hintText;

    /**
     * Parameter order follows the fields, not the lookup order in bind; the root comes first and
     * is the cast view.
     */
    private ViewSmsLoginBinding(
            @NonNull RelativeLayout root,
            @NonNull View divider,
            @NonNull View topDivider,
            @NonNull RelativeLayout phoneRow,
            @NonNull EditText phoneInput,
            @NonNull TextView phoneLabel,
            @NonNull RelativeLayout codeRow,
            @NonNull EditText codeInput,
            @NonNull TextView codeLabel,
            @NonNull TextView sendCodeButton,
            @NonNull RelativeLayout submitRow,
            @NonNull TextView loginButton,
            @NonNull TextView agreementText,
            @NonNull TextView hintText) {
        this.root = root;
        this.divider = divider;
        this.topDivider = topDivider;
        this.phoneRow = phoneRow;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.codeRow = codeRow;
        this.codeInput = codeInput;
        this.codeLabel = codeLabel;
        this.sendCodeButton = sendCodeButton;
        this.submitRow = submitRow;
        this.loginButton = loginButton;
        this.agreementText = agreementText;
        this.hintText = hintText;
    }

    /**
     * Returns the RelativeLayout that bind received or that inflate created.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself rather than the parent.
        // The view is added below only when attachToParent is true, and then parent must not be
        // null.
        View root = inflater.inflate(AppResources.LayoutIds.view_sms_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSmsLoginBinding bind(@NonNull View view) {
        View divider;
        View topDivider;
        RelativeLayout phoneRow;
        EditText phoneInput;
        TextView phoneLabel;
        RelativeLayout codeRow;
        EditText codeInput;
        TextView codeLabel;
        TextView sendCodeButton;
        RelativeLayout submitRow;
        TextView loginButton;
        TextView agreementText;
        TextView hintText;

        // Lookup order is divider, phone input, code input, phone row, code row, submit row, phone
        // label, code label, top divider, send code, login button, agreement text, hint. id is
        // reassigned before each lookup, so the exception names the first failure in this order.
        // For example, with both the phone row and the hint missing, the exception names the phone
        // row.
        int id = AppResources.ViewIds.sms_login_divider;
        divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = AppResources.ViewIds.sms_login_phone_input;
            phoneInput = ViewBindings.findChildViewById(view, id);
            if (phoneInput != null) {
                id = AppResources.ViewIds.sms_login_code_input;
                codeInput = ViewBindings.findChildViewById(view, id);
                if (codeInput != null) {
                    id = AppResources.ViewIds.sms_login_phone_row;
                    phoneRow = ViewBindings.findChildViewById(view, id);
                    if (phoneRow != null) {
                        id = AppResources.ViewIds.sms_login_code_row;
                        codeRow = ViewBindings.findChildViewById(view, id);
                        if (codeRow != null) {
                            id = AppResources.ViewIds.sms_login_submit_row;
                            submitRow = ViewBindings.findChildViewById(view, id);
                            if (submitRow != null) {
                                id = AppResources.ViewIds.sms_login_phone_label;
                                phoneLabel = ViewBindings.findChildViewById(view, id);
                                if (phoneLabel != null) {
                                    id = AppResources.ViewIds.sms_login_code_label;
                                    codeLabel = ViewBindings.findChildViewById(view, id);
                                    if (codeLabel != null) {
                                        id = AppResources.ViewIds.sms_login_top_divider;
                                        topDivider = ViewBindings.findChildViewById(view, id);
                                        if (topDivider != null) {
                                            id = AppResources.ViewIds.sms_login_send_code;
                                            sendCodeButton = ViewBindings.findChildViewById(view, id);
                                            if (sendCodeButton != null) {
                                                id = AppResources.ViewIds.sms_login_button;
                                                loginButton = ViewBindings.findChildViewById(view, id);
                                                if (loginButton != null) {
                                                    id = AppResources.ViewIds.title_text;
                                                    agreementText = ViewBindings.findChildViewById(view, id);
                                                    if (agreementText != null) {
                                                        id = AppResources.ViewIds.sms_login_hint;
                                                        hintText = ViewBindings.findChildViewById(view, id);
                                                        if (hintText != null) {
                                                            // The root cast happens only after all thirteen
                                                            // lookups succeed. A root that is not a
                                                            // RelativeLayout throws ClassCastException here
                                                            // instead of the missing-view error.
                                                            return new ViewSmsLoginBinding(
                                                                    (RelativeLayout) view,
                                                                    divider,
                                                                    topDivider,
                                                                    phoneRow,
                                                                    phoneInput,
                                                                    phoneLabel,
                                                                    codeRow,
                                                                    codeInput,
                                                                    codeLabel,
                                                                    sendCodeButton,
                                                                    submitRow,
                                                                    loginButton,
                                                                    agreementText,
                                                                    hintText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed check falls through to this point with id still set to the failed lookup's
        // id, and getResourceName turns it into a readable resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
