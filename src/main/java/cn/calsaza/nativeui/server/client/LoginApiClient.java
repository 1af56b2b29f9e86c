/*
 * Sends the sign-in requests of LoginApi and hands each reply to InfoCallback, which turns state
 * 100 into onSuccess with info parsed as the wanted type. The constructor reads the encryption
 * public key from the stored app config once. Per call, secret() then decides whether the password
 * or phone is encrypted, and rsa() decides which flag goes with it. Several methods are plain
 * aliases of others. The captcha parameters and the third-party login override InfoCallback's
 * parsing or failure path to fit their replies.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.LoginApi;
import cn.calsaza.business.model.AliLoginInfoModel;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.RsaUtil;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.LoginAreaCodeResp;
import cn.calsaza.nativeui.server.resp.LoginThirdPlatformResp;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import error.ApiError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Retrofit client for sign-in (LoginApi): password and SMS-code login, the SMS codes, the area
 * codes, the captcha parameters and the third-party login callbacks. Where the site config has a
 * public key, the password or phone is sent RSA-encrypted with rsaEncrypt=1.
 */
public class LoginApiClient extends RetrofitClient {

    private final LoginApi loginApi;
    /**
     * Public key read once at construction; an empty string, never null, means no encryption, and
     * later changes to the stored config are not seen by this instance.
     */
    private final String pubkey;

    public LoginApiClient(@NonNull Context context) {
        super();
        loginApi = createRetrofit(context).create(LoginApi.class);
        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        pubkey = config == null || config.getEncryptPubkey() == null ? "" : config.getEncryptPubkey();
    }

    /**
     * The rsaEncrypt flag sent with each call: 1 when a key is present, 0 otherwise. It tests the
     * same key as secret(), so the two stay in step.
     */
    private int rsa() {
        return TextUtils.isEmpty(pubkey) ? 0 : 1;
    }

    private String secret(String value) {
        // Encrypts only when a key exists and the value is not null; without a key the value goes
        // out as given, and a null value passes through unchanged.
        return TextUtils.isEmpty(pubkey) || value == null ? value : RsaUtil.encryptByPublicKey(value, pubkey);
    }

    public void passwordLogin(String username, String password, String deviceTitle, String deviceType, String deviceSerial,
                              @NonNull ResultCallback<LoginUserInfoResp, ApiError> callback) {
        // Only the password is encrypted; the username and device fields go out as given.
        loginApi.loginByPassword(username, secret(password), rsa(), deviceTitle, deviceType, deviceSerial)
                .enqueue(new InfoCallback<>(LoginUserInfoResp.class, callback));
    }

    public void loginBySmsCode(String areaCode, String phone, String code, String deviceTitle, String deviceType, String deviceSerial,
                               @NonNull ResultCallback<LoginUserInfoResp, ApiError> callback) {
        // The phone number is encrypted while the SMS code itself is sent plain.
        loginApi.loginBySms(areaCode, secret(phone), code, rsa(), deviceTitle, deviceType, deviceSerial)
                .enqueue(new InfoCallback<>(LoginUserInfoResp.class, callback));
    }

    public void loginByCode(String areaCode, String phone, String code, String deviceTitle, String deviceType, String deviceSerial,
                            @NonNull ResultCallback<LoginUserInfoResp, ApiError> callback) {
        // Alias of loginBySmsCode with the same arguments in the same order.
        loginBySmsCode(areaCode, phone, code, deviceTitle, deviceType, deviceSerial, callback);
    }

    /** The SMS code for SMS login, after the captcha (its three values, empty without one). */
    public void sendCode(String areaCode, String phone, String challenge, String validate, String seccode,
                         String deviceTitle, String deviceType, String deviceSerial, @NonNull ResultCallback<String, ApiError> callback) {
        // On success the callback gets info as text, because InfoCallback keeps String.class
        // results as the raw info string.
        loginApi.sendSmsLoginCode(areaCode, secret(phone), challenge, validate, seccode, rsa(), deviceTitle, deviceType, deviceSerial)
                .enqueue(new InfoCallback<>(String.class, callback));
    }

    public void sendLoginSmsCode(String areaCode, String phone, String challenge, String validate, String seccode,
                                 String deviceTitle, String deviceType, String deviceSerial, @NonNull ResultCallback<String, ApiError> callback) {
        // Alias of sendCode.
        sendCode(areaCode, phone, challenge, validate, seccode, deviceTitle, deviceType, deviceSerial, callback);
    }

    /** The SMS code that verifies a phone (not a login). */
    public void sendSmsCode(String areaCode, String phone, String challenge, String validate, String seccode,
                            @NonNull ResultCallback<String, ApiError> callback) {
        // Unlike sendCode, no device fields are sent with this request.
        loginApi.sendVerifyCode(areaCode, secret(phone), challenge, validate, seccode, rsa())
                .enqueue(new InfoCallback<>(String.class, callback));
    }

    public void getAreaCodes(@NonNull ResultCallback<List<LoginAreaCodeResp>, ApiError> callback) {
        // The TypeToken keeps the generic element type, so Gson builds LoginAreaCodeResp items
        // rather than maps.
        loginApi.getInternationalPhoneSection().enqueue(new InfoCallback<>(
                new TypeToken<List<LoginAreaCodeResp>>() {}.getType(), callback));
    }

    /** The captcha's first-step JSON (the "info" object, or the whole reply). */
    public void getGeetestParams(@NonNull ResultCallback<JSONObject, ApiError> callback) {
        loginApi.getGeetestData(System.currentTimeMillis()).enqueue(new InfoCallback<JSONObject>(JSONObject.class, callback) {
            @Override
            JSONObject parse(JsonObject body, JsonElement info) {
                try {
                    // info is used when it is a JSON object; otherwise the whole body, state
                    // included, is converted. The Gson tree is turned into an org.json object by
                    // way of its text.
                    return new JSONObject((info != null && info.isJsonObject() ? info : body).toString());
                } catch (JSONException e) {
                    // Rethrown unchecked so InfoCallback's RuntimeException catch reports it
                    // through onFail instead of letting it escape the Retrofit callback.
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public void loadThirdPlatforms(@NonNull ResultCallback<List<LoginThirdPlatformResp>, ApiError> callback) {
        loginApi.getLoginConnectConfig().enqueue(new InfoCallback<>(
                new TypeToken<List<LoginThirdPlatformResp>>() {}.getType(), callback));
    }

    public void loadAliAuthInfo(@NonNull ResultCallback<AliLoginInfoModel, ApiError> callback) {
        loginApi.getAlipayLoginParams().enqueue(new InfoCallback<>(AliLoginInfoModel.class, callback));
    }

    public void loginFacebook(String deviceTitle, String deviceType, String deviceSerial, String uid, String iconUrl, String name,
                              @NonNull ResultCallback<LoginUserInfoResp, ApiError> callback) {
        // No token here: the platform uid, avatar URL and name are sent as the identity, and
        // nothing is encrypted.
        loginApi.facebookLoginCallback(deviceTitle, deviceType, deviceSerial, uid, iconUrl, name)
                .enqueue(new InfoCallback<>(LoginUserInfoResp.class, callback));
    }

    /**
     * Login with a third-party token (wechat, qq, alipay, sina). A refusal that carries a "url"
     * (e.g. a page to bind the account) goes to urlHandler instead of onFail.
     */
    public void loginThirdParty(String type, String deviceTitle, String deviceType, String deviceSerial, String accessToken,
                                String openid, String unionid, @NonNull ResultCallback<LoginUserInfoResp, ApiError> callback,
                                app.callback.ResultCallback<String> urlHandler) {
        // Every third-party type goes through the same alipayLoginCallback request, and the type
        // argument is passed along to tell the platforms apart.
        loginApi.alipayLoginCallback(type, deviceTitle, deviceType, deviceSerial, accessToken, openid, unionid)
                .enqueue(new InfoCallback<LoginUserInfoResp>(LoginUserInfoResp.class, new ResultCallback<LoginUserInfoResp, ApiError>() {
                    @Override
                    public void onSuccess(LoginUserInfoResp result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // On a refusal the message is InfoCallback's failText. When info was an
                        // object that text is its JSON, which is what lets urlOf find a url field
                        // in it.
                        String url = urlOf(error.getMessage());
                        // The url route is taken only when a handler was given and a url was
                        // found. Otherwise the error reaches onFail, so exactly one of the two
                        // runs.
                        if (urlHandler != null && !TextUtils.isEmpty(url)) {
                            urlHandler.onResult(url);
                        } else {
                            callback.onFail(error);
                        }
                    }
                }));
    }

    private static String urlOf(String text) {
        // Only text starting with "{" is parsed, so a plain error message never reaches
        // JSONObject. For example, {"url":"x"} gives "x" and {} gives an empty string.
        if (text == null || !text.startsWith("{")) return "";
        try {
            return new JSONObject(text).optString("url", "");
        } catch (JSONException e) {
            // Malformed JSON yields an empty string, which the caller treats as no url.
            return "";
        }
    }
}
