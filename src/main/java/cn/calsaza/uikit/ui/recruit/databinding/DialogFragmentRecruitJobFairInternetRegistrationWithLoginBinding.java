/*
 * Binds R.layout.dialog_fragment_recruit_job_fair_internet_registration_with_login to twelve typed
 * child fields plus a LinearLayout root, the most views of any binding here. inflate builds the
 * tree and passes its root to bind. bind looks up each id in field-name order, which is
 * alphabetical here, and only then calls the private constructor. A missing id stops the sequence
 * and throws a NullPointerException naming it, so callers either get every view or no instance.
 * Code that inflates the layout itself can call bind on the root directly.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_job_fair_internet_registration_with_login layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so any other top-level
     * element fails with ClassCastException before any lookup runs.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so the lookup accepts whatever widget class the layout places under
     * R.id.btnClose; the eleven other fields are TextViews and fail with ClassCastException if the
     * layout uses another class.
     */
    @NonNull
    public final View btnClose;

    @NonNull
    public final TextView tvAllPositions;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvContactPhone;

    @NonNull
    public final TextView tvContactStyle;

    @NonNull
    public final TextView tvCustomerServiceHelp;

    @NonNull
    public final TextView tvCustomerServicePhone;

    @NonNull
    public final TextView tvModifyContact;

    @NonNull
    public final TextView tvPositionCount;

    @NonNull
    public final TextView tvRecruitPosition;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; the only caller is bind, which passes twelve views it has already found to be
     * non-null.
     */
    private DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding(@NonNull LinearLayout rootView, @NonNull View btnClose, @NonNull TextView tvAllPositions, @NonNull TextView tvCommit, @NonNull TextView tvContactName, @NonNull TextView tvContactPhone, @NonNull TextView tvContactStyle, @NonNull TextView tvCustomerServiceHelp, @NonNull TextView tvCustomerServicePhone, @NonNull TextView tvModifyContact, @NonNull TextView tvPositionCount, @NonNull TextView tvRecruitPosition, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvAllPositions = tvAllPositions;
        this.tvCommit = tvCommit;
        this.tvContactName = tvContactName;
        this.tvContactPhone = tvContactPhone;
        this.tvContactStyle = tvContactStyle;
        this.tvCustomerServiceHelp = tvCustomerServiceHelp;
        this.tvCustomerServicePhone = tvCustomerServicePhone;
        this.tvModifyContact = tvModifyContact;
        this.tvPositionCount = tvPositionCount;
        this.tvRecruitPosition = tvRecruitPosition;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container; whoever adds it later
     * supplies them.
     */
    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. The root is added to parent afterwards only when attachToParent is
     * true, and that path needs a non-null parent.
     */
    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_job_fair_internet_registration_with_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block and skips the constructor call. Because id
        // is assigned before every lookup, it holds the failing one at the throw. For example,
        // with tvModifyContact missing, the eight views before it are found, id is
        // R.id.tvModifyContact, and tvPositionCount, tvRecruitPosition and tvTitle are never
        // searched.
        missingId: {
            id = R.id.btnClose;
            View btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tvAllPositions;
            TextView tvAllPositions = ViewBindings.findChildViewById(rootView, id);
            if (tvAllPositions == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tvContactName;
            TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tvContactPhone;
            TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvContactPhone == null) {
                break missingId;
            }

            id = R.id.tvContactStyle;
            TextView tvContactStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvContactStyle == null) {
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

            id = R.id.tvModifyContact;
            TextView tvModifyContact = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyContact == null) {
                break missingId;
            }

            id = R.id.tvPositionCount;
            TextView tvPositionCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionCount == null) {
                break missingId;
            }

            id = R.id.tvRecruitPosition;
            TextView tvRecruitPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruitPosition == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the cast of rootView here is
            // the one getRoot later relies on.
            return new DialogFragmentRecruitJobFairInternetRegistrationWithLoginBinding((LinearLayout) rootView, btnClose, tvAllPositions, tvCommit, tvContactName, tvContactPhone, tvContactStyle, tvCustomerServiceHelp, tvCustomerServicePhone, tvModifyContact, tvPositionCount, tvRecruitPosition, tvTitle);
        }
        // Runs only after a break; getResourceName gives the readable name of the first missing id
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
