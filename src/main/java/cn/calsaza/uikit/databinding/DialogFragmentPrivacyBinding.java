/*
 * Binds a dialog layout whose root is a RelativeLayout and exposes five required text views from
 * it. inflate inflates the layout without attaching it, optionally adds it to a parent and passes
 * the root to bind. bind checks the text views in order and throws on the first one missing.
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

public final class DialogFragmentPrivacyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The same object as rootView, because bind passes the one cast root for both.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;

    /**
     * The five TextView arguments are matched by position only, so this order must follow bind's
     * call exactly.
     */
    private DialogFragmentPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @NonNull
    public static DialogFragmentPrivacyBinding bind(@NonNull View view) {
        // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before any child is checked.
        RelativeLayout rootLayout = (RelativeLayout) view;
        // i follows the lookup in progress so the throw names the first absent view; if the third
        // text view is missing, i equals privacy_third_text_view at the throw.
        int i = AppResources.ViewIds.privacy_first_text_view;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.privacy_first_text_view);
        if (firstTextView != null) {
            i = AppResources.ViewIds.privacy_second_text_view;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.privacy_second_text_view);
            if (secondTextView != null) {
                i = AppResources.ViewIds.privacy_third_text_view;
                TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.privacy_third_text_view);
                if (thirdTextView != null) {
                    i = AppResources.ViewIds.privacy_fourth_text_view;
                    TextView fourthTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.privacy_fourth_text_view);
                    if (fourthTextView != null) {
                        // dialog_last_text_view is also looked up by other bindings in this
                        // package; the search is limited to views under this root, so the shared
                        // id does not clash.
                        i = AppResources.ViewIds.dialog_last_text_view;
                        TextView fifthTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.dialog_last_text_view);
                        if (fifthTextView != null) {
                            return new DialogFragmentPrivacyBinding(rootLayout, rootLayout, firstTextView, secondTextView,
                                    thirdTextView, fourthTextView, fifthTextView);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of the id left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFragmentPrivacyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentPrivacyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflated without attaching, with viewGroup used only for layout parameters.
        // attachToParent true with a null viewGroup fails at addView, and the root is added before
        // bind can throw.
        View root = layoutInflater.inflate(AppResources.LayoutIds.dialog_fragment_privacy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
