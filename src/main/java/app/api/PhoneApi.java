/*
 * Declares Retrofit endpoints around phone numbers: checking whether a number is bound, changing
 * the account phone with a code, logging a call, creating a private number, the payPhoneDeal
 * action and job phone confirmation. The last three send the NeedToken header.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PhoneApi {

    @GET("/include/ajax.php?service=siteConfig&action=checkPhoneBindState")
    Call<JsonObject> checkPhoneBindState(@Query("phone") String phone);

    /**
     * Both this call and createPrivateNumber fix areaCode=86 in the path, so neither can target
     * another dialing code.
     */
    @GET("/include/ajax.php?service=member&action=updateAccount&do=chphone&areaCode=86")
    Call<JsonObject> changePhone(
            @Query("phone") String phone,
            @Query("vdimgck") String vdimgck
    );

    /**
     * The two POST methods put every argument in the URL query and send no request body.
     */
    @POST("/include/ajax.php?service=info&action=callLog")
    Call<JsonObject> callLog(@Query("aid")String aid, @Query("cityid")String cityid);
    @GET("/include/ajax.php?service=siteConfig&action=createPrivateNumber&areaCode=86")
    @Headers("NeedToken:true")
    Call<JsonObject> createPrivateNumber(@Query("module")String module, @Query("temp")String temp,
                                 @Query("aid")String aid, @Query("phone")String phone, @Query("vercode")String vercode);

    @POST("/include/ajax.php?service=siteConfig&action=payPhoneDeal")
    @Headers("NeedToken:true")
    Call<JsonObject> payPhoneCall(@Query("module")String module, @Query("temp")String temp, @Query("aid")String aid);

    @GET("/include/ajax.php?service=job&action=pgConfirmPhone")
    @Headers("NeedToken:true")
    Call<JsonObject> confirmPhone(@Query("phone") String phone, @Query("vercode") String code);
}
