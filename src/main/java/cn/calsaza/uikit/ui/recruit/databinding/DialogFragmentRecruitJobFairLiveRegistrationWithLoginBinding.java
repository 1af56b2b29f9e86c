/*
 * Binds a dialog layout with a LinearLayout root to twelve typed fields: one plain View, one
 * EditText and ten TextViews. Both inflate overloads end in bind, which looks each id up in a
 * fixed order and builds a single immutable instance. If any view is absent, bind throws instead
 * and names the first missing id. Each call to bind returns a new object holding references into
 * the tree it was given, and instances share no state.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_job_fair_live_registration_with_login layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding implements ViewBinding {
    /**
     * The same object bind was given, cast to LinearLayout there, and the value getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared only as View, so the layout may put any view class under this id and bind accepts
     * it.
     */
    @NonNull
    public final View closeView;

    /**
     * The only field typed EditText. Apart from closeView, every other child field is a TextView.
     */
    @NonNull
    public final EditText etEnterpriseName;

    @NonNull
    public final TextView tvBookingDesc;

    @NonNull
    public final TextView tvContactInfo;

    @NonNull
    public final TextView tvContactPhone;

    @NonNull
    public final TextView tvContactStyleLabel;

    @NonNull
    public final TextView tvCustomerServiceHelp;

    @NonNull
    public final TextView tvCustomerServicePhone;

    @NonNull
    public final TextView tvModifyContactInfo;

    @NonNull
    public final TextView tvRecruitEnterprise;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reachable only through bind. The twelve child arguments are positional and ten of them share
     * the TextView type, so reordering them here or in bind's call compiles but silently swaps the
     * views the fields refer to.
     */
    private DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding(@NonNull LinearLayout rootView, @NonNull View closeView, @NonNull EditText etEnterpriseName, @NonNull TextView tvBookingDesc, @NonNull TextView tvContactInfo, @NonNull TextView tvContactPhone, @NonNull TextView tvContactStyleLabel, @NonNull TextView tvCustomerServiceHelp, @NonNull TextView tvCustomerServicePhone, @NonNull TextView tvModifyContactInfo, @NonNull TextView tvRecruitEnterprise, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.etEnterpriseName = etEnterpriseName;
        this.tvBookingDesc = tvBookingDesc;
        this.tvContactInfo = tvContactInfo;
        this.tvContactPhone = tvContactPhone;
        this.tvContactStyleLabel = tvContactStyleLabel;
        this.tvCustomerServiceHelp = tvCustomerServiceHelp;
        this.tvCustomerServicePhone = tvCustomerServicePhone;
        this.tvModifyContactInfo = tvModifyContactInfo;
        this.tvRecruitEnterprise = tvRecruitEnterprise;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type is narrowed from View to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the root's layout_* attributes do not become LayoutParams
        // here. A container that adds the view later supplies its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the manual addView below does the attaching.
        // Passing the parent still lets the inflater build LayoutParams of the parent's type from
        // the root's layout_* attributes.
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_job_fair_live_registration_with_login, parent, false);
        // Passing true together with a null parent makes this line throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it identifies the view that was not found.
        int id;
        // A break anywhere in this labeled block jumps past the return to the throw below. The
        // return is reached only when all twelve lookups find a view.
        missingId: {
            id = R.id.closeView;
            // The lookup order decides which id gets reported: closeView is checked first and
            // tvTitle last.
            View closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.etEnterpriseName;
            // The generic return type of findChildViewById turns into a cast at this assignment,
            // so a view under this id that is not an EditText throws ClassCastException rather
            // than counting as missing.
            EditText etEnterpriseName = ViewBindings.findChildViewById(rootView, id);
            if (etEnterpriseName == null) {
                break missingId;
            }

            id = R.id.tvBookingDesc;
            TextView tvBookingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDesc == null) {
                break missingId;
            }

            id = R.id.tvContactInfo;
            TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvContactInfo == null) {
                break missingId;
            }

            id = R.id.tvContactPhone;
            TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvContactPhone == null) {
                break missingId;
            }

            id = R.id.tvContactStyleLabel;
            TextView tvContactStyleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvContactStyleLabel == null) {
                break missingId;
            }

            id = R.id.tvCustomerServiceHelp;
            TextView tvCustomerServiceHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerServiceHelp == null) {
                break missingId;
            }

            id = R.id.tvCustomerServicePhone;
            TextView tvCustomerServicePhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerServicePhone == null) {
                break missingId;
            }

            id = R.id.tvModifyContactInfo;
            TextView tvModifyContactInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyContactInfo == null) {
                break missingId;
            }

            id = R.id.tvRecruitEnterprise;
            TextView tvRecruitEnterprise = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruitEnterprise == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout assumes the layout's root is one, and it runs only after
            // every child has been found.
            return new DialogFragmentRecruitJobFairLiveRegistrationWithLoginBinding((LinearLayout) rootView, closeView, etEnterpriseName, tvBookingDesc, tvContactInfo, tvContactPhone, tvContactStyleLabel, tvCustomerServiceHelp, tvCustomerServicePhone, tvModifyContactInfo, tvRecruitEnterprise, tvSubmit, tvTitle);
        }
        // For example, if both tvContactPhone and tvSubmit are absent, the break at tvContactPhone
        // fires first, so only its resource name, in package:id/entry form, appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
