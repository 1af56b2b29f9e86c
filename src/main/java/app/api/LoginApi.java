/*
 * Declares Retrofit GET endpoints for signing in: Geetest captcha data, SMS code requests, login
 * by SMS code or password, Alipay and Facebook login callbacks, and lookups for login-connect
 * config and international phone sections. The two code-sending methods take the
 * geetest_challenge, geetest_validate and geetest_seccode values that a completed Geetest captcha
 * yields, so the captcha must be solved before a code can be requested. The four login calls and
 * sendSmsLoginCode also send deviceTitle, deviceType and deviceSerial. No method here sends the
 * NeedToken header.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginApi {
    @GET("/include/ajax.php?service=siteConfig&action=geetest&terminal=mobile")
    Call<JsonObject> getGeetestData(@Query("t") long t);

    /**
     * Area code and phone go out as separate parameters, so the caller must split a full number
     * into its dialing code and local part first.
     */
    @GET("/include/ajax.php?service=member&action=smsLogin&platform=app")
    Call<JsonObject> loginBySms(@Query("areaCode") String areaCode, @Query("phone") String phone, @Query("code") String code, @Query("rsaEncrypt") int rsaEncrypt, @Query("deviceTitle") String deviceTitle, @Query("deviceType") String deviceType, @Query("deviceSerial") String deviceSerial);

    @GET("/loginCheck.html?platform=app")
    Call<JsonObject> loginByPassword(@Query("username") String username, @Query("password") String password, @Query("rsaEncrypt") int rsaEncrypt, @Query("deviceTitle") String deviceTitle, @Query("deviceType") String deviceType, @Query("deviceSerial") String deviceSerial);

    @GET("/include/ajax.php?service=member&action=getAlipayAppLoginParams")
    Call<JsonObject> getAlipayLoginParams();

    /**
     * Here the provider is passed as type. facebookLoginCallback instead fixes type=facebook in
     * its path and sends uid, icon URL and name rather than access_token, openid and unionid.
     */
    @GET("/api/login.php?action=appback&platform=app")
    Call<JsonObject> alipayLoginCallback(@Query("type") String type, @Query("deviceTitle") String deviceTitle, @Query("deviceType") String deviceType, @Query("deviceSerial") String deviceSerial, @Query("access_token") String accessToken, @Query("openid") String openid, @Query("unionid") String unionid);

    @GET("/include/ajax.php?service=siteConfig&action=getLoginConnect")
    Call<JsonObject> getLoginConnectConfig();

    @GET("/api/login.php?action=appback&platform=app&type=facebook")
    Call<JsonObject> facebookLoginCallback(@Query("deviceTitle") String deviceTitle, @Query("deviceType") String deviceType, @Query("deviceSerial") String deviceSerial, @Query("uid") String uid, @Query("iconurl") String iconUrl, @Query("name") String name);

    /**
     * The two code requests differ in the fixed type value, verify versus sms_login, and only the
     * sms_login variant sends the device fields.
     */
    @GET("/include/ajax.php?service=siteConfig&action=getPhoneVerify&type=verify&terminal=mobile")
    Call<JsonObject> sendVerifyCode(@Query("areaCode") String areaCode, @Query("phone") String phone, @Query("geetest_challenge") String geetestChallenge, @Query("geetest_validate") String geetestValidate, @Query("geetest_seccode") String geetestSeccode, @Query("rsaEncrypt") int rsaEncrypt);

    @GET("/include/ajax.php?service=siteConfig&action=getPhoneVerify&type=sms_login&terminal=mobile")
    Call<JsonObject> sendSmsLoginCode(@Query("areaCode") String areaCode, @Query("phone") String phone, @Query("geetest_challenge") String geetestChallenge, @Query("geetest_validate") String geetestValidate, @Query("geetest_seccode") String geetestSeccode, @Query("rsaEncrypt") int rsaEncrypt, @Query("deviceTitle") String deviceTitle, @Query("deviceType") String deviceType, @Query("deviceSerial") String deviceSerial);

    @GET("/include/ajax.php?service=siteConfig&action=internationalPhoneSection")
    Call<JsonObject> getInternationalPhoneSection();
}
