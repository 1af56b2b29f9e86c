/*
 * Declares Retrofit GET endpoints for the fifth home-screen template: two advertisement slots and
 * the city group-buying list.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getTuanListByCity takes longitude and latitude as strings and appends them as lng and lat, with
 * iscity=1 and pageSize=10 fixed in the path. The ad methods take no arguments.
 */
public interface HomeTemplateFiveApi {

    // APP首页模板五

    // 广告A
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP首页_模板五_广告一")
    retrofit2.Call<JsonObject> getTemplate5AdOne();

    // 查询本市的团购列表
    @GET("/include/ajax.php?service=tuan&action=tlist&iscity=1&page=1&pageSize=10")
    retrofit2.Call<JsonObject> getTuanListByCity(@Query("page") int page,
                                                 @Query("orderby") int orderBy,
                                                 @Query("lng") String longitude,
                                                 @Query("lat") String latitude);

    // 广告B
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP首页_模板五_广告二")
    retrofit2.Call<JsonObject> getTemplate5AdTwo();
}
