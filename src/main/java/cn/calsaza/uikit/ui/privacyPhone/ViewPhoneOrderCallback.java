/*
 * Receives the reply to the view-phone order request from startPayFlow and turns it into a payment
 * screen, a pay-or-free choice or the privacy-call flow. On success the order fields become
 * PayParams marked for phone viewing. On failure the error message is parsed as a JSON object
 * whose fields drive a toast or a new PrivacyCallInfo. PayGetPhoneCallback later reads activity,
 * toPhone and realPhoneTitle from these fields.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import android.text.TextUtils;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.PayParams;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.CreateOrderForViewPhoneResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.PrivacyCallInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

class ViewPhoneOrderCallback implements ResultCallback<CreateOrderForViewPhoneResp, ApiError> {
    final BaseActivity activity;
    final String infoId;
    final String module;
    final String modulePage;
    final boolean payToGet;
    final String toPhone;
    final String realPhoneTitle;

    ViewPhoneOrderCallback(BaseActivity activity, String infoId, String module, String modulePage, boolean payToGet, String phone, String realPhoneTitle) {
        this.activity = activity;
        this.infoId = infoId;
        this.module = module;
        this.modulePage = modulePage;
        this.payToGet = payToGet;
        this.toPhone = phone;
        this.realPhoneTitle = realPhoneTitle;
    }

    @Override
    public void onSuccess(CreateOrderForViewPhoneResp resp) {
        // A null reply is dropped without any feedback.
        if (resp == null) return;
        PayParams params = new PayParams(resp.getOrderAmount(),
                "", resp.getOrderNum(),
                resp.getOrderUrl(), resp.getDeadlineTimeStamp(),
                "siteConfig",
                false,
                "");
        params.setForGetPhone(true);
        params.setPageModule(module);
        params.setPage(modulePage);
        params.setInfoId(infoId);
        // The payment dialog opens directly when payToGet is set, when logging is on, or when the
        // channel value is empty; the choice dialog appears only when all three are false.
        if (payToGet || AppConfig.getInstance().getLogEnabled() || TextUtils.isEmpty(AppConfig.getInstance().getUmengChannel())) {
            PrivacyPhoneDialogFragment.startPayDialog(activity, params);
        } else {
            PayToGetPhoneStyleDialogFragment dialog = PayToGetPhoneStyleDialogFragment.newInstance(params.getPayAmount());
            dialog.setListener(new PayGetPhoneCallback(this, params));

            activity.getSupportFragmentManager().beginTransaction()
                    .add(dialog, "")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onFail(ApiError error) {
        int errCode = error == null ? -1 : error.getCode();
        String errorMsg = error == null ? null : error.getMsg();
        // With no message there is nothing to parse, so the failure is dropped silently.
        if (errorMsg == null || TextUtils.isEmpty(errorMsg)) {
            return;
        }
        JsonElement element = JsonParser.parseString(errorMsg);
        // Only a JSON object carries the fields read below; any other JSON value ends handling.
        if (element == null || element.isJsonNull() || !element.isJsonObject()) {
            return;
        }
        JsonElement infoElement = element.getAsJsonObject().get("info");
        // A missing or JSON-null "info" gives an empty string, which suppresses the toast for code
        // 101.
        String msgInfo = (infoElement == null || infoElement.isJsonNull()) ? "" : infoElement.getAsString();
        switch (errCode) {
            case 101:
                if (!TextUtils.isEmpty(msgInfo)) CommonUtil.showToast(activity, msgInfo);
                break;
            case 201:
            // Both codes build fresh call info marked pay-to-get, with the phone and title from
            // the error body, and restart through openPrivacyPhone.
            case 202:
                JsonElement phoneElement = element.getAsJsonObject().get("phone");
                String phoneInfo = (phoneElement == null || phoneElement.isJsonNull()) ? "" : phoneElement.getAsString();
                JsonElement titleElement = element.getAsJsonObject().get("title");
                String titleInfo = (titleElement == null || titleElement.isJsonNull()) ? "" : titleElement.getAsString();
                final PrivacyCallInfo info = new PrivacyCallInfo(infoId, module, modulePage);
                info.setPayToGetPhone(true);
                info.setToPhone(phoneInfo);
                info.setRealPhoneTitle(titleInfo);
                PrivacyPhoneDialogFragment.openPrivacyPhone(activity, info);
                break;
        }
    }
}
