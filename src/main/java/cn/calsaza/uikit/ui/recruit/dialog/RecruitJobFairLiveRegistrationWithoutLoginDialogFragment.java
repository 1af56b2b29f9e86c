/*
 * Shows an AlertDialog with two text fields, for an enterprise name and a phone number, and sends
 * them with the cached job fair's id through RecruitApiClient. The fair detail is passed in
 * through the TempDataCache singleton rather than fragment arguments. newInstance stores it,
 * onCreate reads it, and onSaveInstanceState stores it again so a recreated fragment can read it.
 * Pressing the positive button runs submit, which stops at the first empty field. On success it
 * dismisses the dialog and then calls the optional RegistrationListener.
 */
package cn.calsaza.uikit.ui.recruit.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.client.RecruitApiClient;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import error.ApiError;
import NetworkCallbacks.ResultCallback;

/**
 * Live job fair booking for a visitor who is not signed in: the enterprise name and a phone are
 * typed in and sent as the fair registration. Its class name also keys the TempDataCache entries
 * of the other registration dialogs.
 */
public class RecruitJobFairLiveRegistrationWithoutLoginDialogFragment extends BaseDialogFragment {
    /**
     * The cache key is the class's simple name plus ".jobFairDetail", for example
     * "RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.jobFairDetail".
     */
    private static final String JOB_FAIR_DETAIL_KEY = RecruitJobFairLiveRegistrationWithoutLoginDialogFragment.class.getSimpleName() + ".jobFairDetail";

    /**
     * Null when nothing was cached under the key, and submit then sends an empty fair id.
     */
    private RecruitJobFairDetailResp jobFairDetail;
    /**
     * Optional, set through setRegistrationListener. It stays null unless the host sets it, and a
     * success is then not reported.
     */
    private RecruitJobFairLiveRegistrationWithLoginDialogFragment.RegistrationListener registrationListener;

    public static RecruitJobFairLiveRegistrationWithoutLoginDialogFragment newInstance(RecruitJobFairDetailResp jobFairDetail) {
        // The detail goes into the shared cache and not into an arguments bundle. newInstance must
        // therefore run before this fragment's onCreate, or onCreate finds nothing.
        TempDataCache.getInstance().put(JOB_FAIR_DETAIL_KEY, jobFairDetail);
        return new RecruitJobFairLiveRegistrationWithoutLoginDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what newInstance or onSaveInstanceState stored, with a null default when the
        // key holds nothing.
        jobFairDetail = (RecruitJobFairDetailResp) TempDataCache.getInstance().takeValue(JOB_FAIR_DETAIL_KEY, null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the detail back under the same key so that onCreate of a recreated fragment can
        // read it again.
        TempDataCache.getInstance().put(JOB_FAIR_DETAIL_KEY, jobFairDetail);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        EditText nameEdit = new EditText(context);
        nameEdit.setHint(RecruitResources.StringRes2.please_enter_enterprise_full_name);
        EditText phoneEdit = new EditText(context);
        phoneEdit.setHint(RecruitResources.StringRes2.please_fill_in_phone_number);
        // Only selects a phone keypad. The number's format is never checked, because submit tests
        // for emptiness alone.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(nameEdit);
        form.addView(phoneEdit);
        // The base class watches the root view for the keyboard while resumed.
        form.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bindRootView(form);
        // The positive button gets a null listener here, and its real click handler is set once
        // the dialog shows.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(RecruitResources.StringRes2.enterprise_booking)
                .setView(form)
                .setPositiveButton(RecruitResources.StringRes2.registration_commit, null)
                .create();
        // The button is wired after show so an empty field keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                v -> submit(nameEdit.getText().toString(), phoneEdit.getText().toString())));
        // getButton returns null until the dialog is shown, hence the show listener. The click
        // lambda reads both fields at each press, so the latest text is sent.
        return dialog;
    }

    private void submit(String enterpriseName, String phone) {
        // getContext is null once the fragment is detached. A press at that point does nothing.
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The name is checked before the phone, so if both are empty only the first toast appears.
        // No request is sent until both fields are non-empty.
        if (TextUtils.isEmpty(enterpriseName)) {
            CommonUtil.showToast(context, "请填写公司名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(context, "请填写手机号");
            return;
        }
        // The fair id falls back to "" when no detail was cached. The third and fifth arguments
        // are always empty strings from this dialog.
        new RecruitApiClient(context).getSubmitResult(jobFairDetail == null ? "" : jobFairDetail.getId(),
                enterpriseName, "", phone, "", new ResultCallback<String, ApiError>() {
                    @Override
                    public void onFail(ApiError error) {
                        // A failure with an empty message shows nothing. Either way the dialog
                        // stays open, so the user can press the button again.
                        if (!TextUtils.isEmpty(error.getErrorMessage())) {
                            CommonUtil.showToast(context, error.getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // dismissAllowingStateLoss still works if the host's state was saved
                        // before the response came back. The listener is called after the dialog
                        // is dismissed.
                        dismissAllowingStateLoss();
                        if (registrationListener != null) {
                            registrationListener.onRegistrationSuccess();
                        }
                    }
                });
    }

    /**
     * Uses the RegistrationListener type declared in
     * RecruitJobFairLiveRegistrationWithLoginDialogFragment. It must be set before a submit
     * succeeds, or that success goes unreported.
     */
    public void setRegistrationListener(RecruitJobFairLiveRegistrationWithLoginDialogFragment.RegistrationListener registrationListener) {
        this.registrationListener = registrationListener;
    }
}
