package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.PhoneApi;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.CreateOrderForViewPhoneResp;
import cn.calsaza.nativeui.server.resp.CreatePrivacyPhoneCallResp;
import error.ApiError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Retrofit client for the phone endpoints (PhoneApi): the privacy number for a call, the paid
 * reveal of a number (payPhoneDeal), the call log, and checking, confirming or changing the
 * member's phone by SMS code.
 */
public class UserApiClient extends RetrofitClient {

    private final PhoneApi phoneApi;

    public UserApiClient(@NonNull Context context) {
        super();
        phoneApi = createRetrofit(context).create(PhoneApi.class);
    }

    /** Asks for a privacy number for the info without a new phone: the reply says what is next. */
    public void checkPrivacyPhoneCall(String module, String modulePage, String infoId,
                                      @NonNull ResultCallback<CreatePrivacyPhoneCallResp, ApiError> callback) {
        createPrivacyPhoneCall(module, modulePage, infoId, "", "", callback);
    }

    /** Creates the privacy number linking the member's phone (checked by code) to the info's. */
    public void createPrivacyPhoneCall(String module, String modulePage, String infoId, String phone, String code,
                                       @NonNull ResultCallback<CreatePrivacyPhoneCallResp, ApiError> callback) {
        phoneApi.createPrivateNumber(module, modulePage, infoId, phone, code)
                .enqueue(new InfoCallback<>(CreatePrivacyPhoneCallResp.class, callback));
    }

    /**
     * Creates the order that pays to view the info's number. A refusal hands onFail the whole
     * reply as JSON text, since it may carry the phone and title to show instead.
     */
    public void createOrderForViewPhone(String module, String modulePage, String infoId,
                                        @NonNull ResultCallback<CreateOrderForViewPhoneResp, ApiError> callback) {
        phoneApi.payPhoneCall(module, modulePage, infoId)
                .enqueue(new InfoCallback<CreateOrderForViewPhoneResp>(CreateOrderForViewPhoneResp.class, callback) {
                    @Override
                    String failText(JsonObject body, JsonElement info) {
                        return body.toString();
                    }
                });
    }

    /** Logs a call to the info's number; the reply is not needed. */
    public void reportInfoCall(String infoId, String cityId) {
        phoneApi.callLog(infoId, cityId).enqueue(new NoOpCallback(null));
    }

    /** Checks whether the phone may be used (checkPhoneBindState). */
    public void checkPhone(String phone, @NonNull ResultCallback<String, ApiError> callback) {
        phoneApi.checkPhoneBindState(phone).enqueue(new InfoCallback<>(String.class, callback));
    }

    /** Confirms the phone with its SMS code. */
    public void loginByCode(String phone, String code, @NonNull ResultCallback<String, ApiError> callback) {
        phoneApi.confirmPhone(phone, code).enqueue(new InfoCallback<>(String.class, callback));
    }

    /** Changes the member's phone to this one, checked by its SMS code. */
    public void resetByCode(String phone, String code, @NonNull ResultCallback<String, ApiError> callback) {
        phoneApi.changePhone(phone, code).enqueue(new InfoCallback<>(String.class, callback));
    }
}
