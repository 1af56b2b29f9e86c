/*
 * Declares the Retrofit calls for the sfcar module on /include/ajax.php: detail, click update,
 * config, an ad slot, a filtered list, and collect or uncollect. Each returns an unexecuted Call
 * yielding a raw Gson JsonObject.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SfcarApi {

    @GET("/include/ajax.php?service=sfcar&action=updateClick")
    Call<JsonObject> updateSfcarClick(@Query("id") String id);

    @GET("/include/ajax.php?service=sfcar&action=detail")
    Call<JsonObject> getSfcarDetail(@Query("id") String id);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=sfcar&title=APP_顺风车_首页_广告一")
    Call<JsonObject> getSfcarAdBanner();

    /**
     * Null String filters such as cartype, startplace or endplace are left out of the query, while
     * the int arguments page, type and orderby are always sent.
     */
    @GET("/include/ajax.php?service=sfcar&action=getsfcarlist&page=1&pageSize=10")
    Call<JsonObject> listSfcars(@Query("page") int page,
                                @Query("cityid") String cityid,
                                @Query("type") int type,
                                @Query("cartype") String cartype,
                                @Query("orderby") int orderby,
                                @Query("startplace") String startplace,
                                @Query("endplace") String endplace);

    /**
     * Adding and removing a collection use the same action and differ only in the fixed type=add
     * or type=del.
     */
    @GET("/include/ajax.php?service=member&action=collect&module=sfcar&temp=detail&type=add")
    Call<JsonObject> collectSfcarDetail(@Query("id") String id);

    @GET("/include/ajax.php?service=member&action=collect&module=sfcar&temp=detail&type=del")
    Call<JsonObject> uncollectSfcarDetail(@Query("id") String id);

    @GET("/include/ajax.php?action=config&service=sfcar")
    Call<JsonObject> getSfcarConfig();
}
