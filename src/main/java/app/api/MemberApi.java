/*
 * Declares Retrofit GET endpoints for a member's user and business centres: the configurable menus
 * for each, counters, messages, order and business statistics, the membership package, business
 * and store info, and member detail. Apart from the two menu calls, every request carries the
 * NeedToken header.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MemberApi {
    @GET("/include/ajax.php?service=siteConfig&action=userCenterDiy&platform=android")
    Call<JsonObject> getUserMenu();

    @GET("/include/ajax.php?service=siteConfig&action=busiCenterDiy&platform=android")
    Call<JsonObject> getBusiMenu();

    @GET()
    @Headers("NeedToken:true")
    Call<JsonObject> getOtherModuleCounter(@Url String url);

    @GET("/include/ajax.php?service=member&action=message&page=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getMessageList(@Query("pageSize") int pageSize);

    @GET("/include/ajax.php?service=member&action=getModuleOrderCount")
    @Headers("NeedToken:true")
    Call<JsonObject> getOrderCount(@Query("need_data") String needData);

    @GET("/include/ajax.php?service=member&action=getBusinessStatistics")
    @Headers("NeedToken:true")
    Call<JsonObject> getBusinessNum(@Query("ids") String ids);

    @GET("/include/ajax.php?service=member&action=memberPackage")
    @Headers("NeedToken:true")
    Call<JsonObject> getMemPackage();

    /**
     * service and u are fixed while action comes from the caller, so this one method covers
     * several business actions.
     */
    @GET("/include/ajax.php?service=business&u=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getBusiInfo(@Query("action") String action);

    @GET("/include/ajax.php?service=job&action=getCompanyStatistics")
    @Headers("NeedToken:true")
    Call<JsonObject> getJobStatistics(@Query("ids") String ids);

    @GET("/include/ajax.php?service=business&action=storeDetail")
    @Headers("NeedToken:true")
    Call<JsonObject> getBusinessStore();

    @GET("/include/ajax.php?service=member&action=detail")
    @Headers("NeedToken:true")
    Call<JsonObject> getMemberInfo(@Query("id") String id, @Query("need_data") String ids);
}
