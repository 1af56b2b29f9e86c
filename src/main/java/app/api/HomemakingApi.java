/*
 * Declares Retrofit GET endpoints for the homemaking home screen: three advertisement slots, the
 * service category list, recommended and ordered store lists, and two service lists that differ in
 * ordering and size.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getHomemakingStoreList and getHomemakingHListPaged are the paged calls, each appending page to a
 * ten-item request. getHomemakingHList fixes orderby=6 and five items, while the paged service
 * list uses orderby=5. The other methods take no arguments and return the raw JSON for the caller
 * to read.
 */
public interface HomemakingApi {

    // APP家政首页

    // 广告A
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=homemaking&title=APP_家政_首页_广告一")
    retrofit2.Call<JsonObject> getHomemakingAdOne();

    // 查询推荐的家政门店
    @GET("/include/ajax.php?service=homemaking&action=storeList&rec=1&pageSize=10")
    retrofit2.Call<JsonObject> getHomemakingStoreList(@Query("page") int page);

    // 广告C
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=homemaking&title=APP_家政_首页_广告三")
    retrofit2.Call<JsonObject> getHomemakingAdThree();

    // 查询家政分类列表
    @GET("/include/ajax.php?service=homemaking&action=type")
    retrofit2.Call<JsonObject> getHomemakingTypes();

    // 按排序查询家政门店
    @GET("/include/ajax.php?service=homemaking&action=storeList&orderby=1&pageSize")
    retrofit2.Call<JsonObject> getHomemakingStoreListByOrder();

    // 广告B
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=homemaking&title=APP_家政_首页_广告二")
    retrofit2.Call<JsonObject> getHomemakingAdTwo();

    // 家政服务列表
    @GET("/include/ajax.php?service=homemaking&action=hList&orderby=6&pageSize=5")
    retrofit2.Call<JsonObject> getHomemakingHList();

    // 家政服务分页列表
    @GET("/include/ajax.php?service=homemaking&action=hList&orderby=5&pageSize=10")
    retrofit2.Call<JsonObject> getHomemakingHListPaged(@Query("page") int page);
}
