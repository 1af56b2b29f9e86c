/*
 * Declares Retrofit GET endpoints for an activity module's home screen: two ad banners, the type
 * list, the latest, recommended and organizer lists, and following an organizer. Each call returns
 * an untyped Gson JsonObject that the caller must unpack itself.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ActivityApi {
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=huodong&title=APP_活动_首页_广告一")
    Call<JsonObject> getBannerOne();

    @GET("/include/ajax.php?service=huodong&action=type")
    Call<JsonObject> getTypeList();

    @GET("/include/ajax.php?service=huodong&action=hlist&page=1&pageSize=5&flag=0")
    Call<JsonObject> getLatestList(@Query("page") int page);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=huodong&title=APP_活动_首页_广告二")
    Call<JsonObject> getBannerTwo();

    @GET("/include/ajax.php?service=huodong&action=hlist&page=1&pageSize=5&flag=1")
    Call<JsonObject> getRecommendedList();

    @GET("/include/ajax.php?service=huodong&action=organizer&page=1&pageSize=5")
    Call<JsonObject> getOrganizerList();

    /**
     * This is the only call in this interface that sends the NeedToken header.
     */
    @GET("/include/ajax.php?service=member&action=followMember")
    @Headers("NeedToken:true")
    Call<JsonObject> followOrganizer(@Query("id") String id);
}
