/*
 * Declares Retrofit GET endpoints for the education home screen: three advertisement slots
 * selected by a fixed title parameter, the education type list, a two-item store list and a paged
 * course list.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Only getCourseList takes input. Its page is appended to a path that fixes orderby=1 and
 * pageSize=6, so each call asks for six courses of the given page.
 */
public interface EducationApi {

    // 教育首页广告一
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=education&title=APP_教育_首页_广告一")
    retrofit2.Call<JsonObject> getEducationAdvertisementOne();

    // 教育类型列表
    @GET("/include/ajax.php?service=education&action=educationtype")
    retrofit2.Call<JsonObject> getEducationTypes();

    // 教育首页广告二
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=education&title=APP_教育_首页_广告二")
    retrofit2.Call<JsonObject> getEducationAdvertisementTwo();

    // 教育首页广告三
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=education&title=APP_教育_首页_广告三")
    retrofit2.Call<JsonObject> getEducationAdvertisementThree();

    // 教育门店列表
    @GET("/include/ajax.php?service=education&action=storeList&orderby=3&pageSize=2")
    retrofit2.Call<JsonObject> getEducationStoreList();

    // 课程列表
    @GET("/include/ajax.php?service=education&action=coursesList&orderby=1&pageSize=6")
    retrofit2.Call<JsonObject> getCourseList(@Query("page") int page);
}
