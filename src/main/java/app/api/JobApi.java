/*
 * Gathers the Retrofit calls for the job module, all on /include/ajax.php: most fix service and
 * action in the path, while the QueryMap calls leave the whole query to the caller's map. Calls
 * marked with the NeedToken: true header are the ones that read or change the user's own resumes,
 * collections, deliveries and expected positions. Every call returns an unexecuted Call whose body
 * is an untyped Gson JsonObject, so callers run execute or enqueue and read fields by name.
 */
package app.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JobApi {

    /**
     * The QueryMap calls share the bare path, so the map must carry service and action itself; a
     * map of service=job, action=post, page=2 becomes
     * /include/ajax.php?service=job&action=post&page=2. Retrofit throws IllegalArgumentException
     * for a null key or value in the map.
     */
    @GET("/include/ajax.php")
    Call<JsonObject> queryJobData(@QueryMap Map<String, String> params);

    /**
     * Builds the same request shape as queryJobData; the request is decided wholly by the map
     * passed in.
     */
    @GET("/include/ajax.php")
    Call<JsonObject> queryJobInfo(@QueryMap Map<String, String> params);

    @GET("/include/ajax.php")
    Call<JsonObject> queryJobList(@QueryMap Map<String, String> params);

    /**
     * Like queryJobData, but also sends the NeedToken: true header that the per-user calls below
     * carry.
     */
    @GET("/include/ajax.php")
    @Headers("NeedToken:true")
    Call<JsonObject> queryJobDataWithToken(@QueryMap Map<String, String> params);

    @GET("/include/ajax.php?service=job&action=fairsDetail")
    Call<JsonObject> getFairDetail(@Query("id") String id);

    @GET("/include/ajax.php?service=siteConfig&action=hotkeywords&module=job_pg")
    Call<JsonObject> getPgHotKeywords();

    /**
     * u=1 and the NeedToken header set this apart from getPgListPage, which reads pgList with
     * fixed page=1 and pageSize=10 and no header.
     */
    @GET("/include/ajax.php?service=job&action=pgList&u=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getPartTimeList();

    /**
     * The five home banners differ only in the fixed title naming the ad slot; each passes cityid
     * through unchanged.
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=APP_招聘_首页_广告一")
    Call<JsonObject> getHomeBanner1(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=APP_招聘_首页_广告二")
    Call<JsonObject> getHomeBanner2(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=APP_招聘_首页_广告三")
    Call<JsonObject> getHomeBanner3(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=APP_招聘_首页_广告四")
    Call<JsonObject> getHomeBanner4(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=APP_招聘_首页_广告五")
    Call<JsonObject> getHomeBanner5(@Query("cityid") String cityid);

    /**
     * getJobSettings builds a request identical to this one.
     */
    @GET("/include/ajax.php?service=job&action=config")
    Call<JsonObject> getJobConfig();

    /**
     * operation=query is fixed here; getExpectedPositionAll at the end uses operation=all and
     * takes a jobId.
     */
    @GET("/include/ajax.php?service=job&action=opExpectedPosition&operation=query")
    @Headers("NeedToken:true")
    Call<JsonObject> getExpectedPositionQuery();

    @GET("/include/ajax.php?service=job&action=config")
    Call<JsonObject> getJobSettings();

    @GET("/include/ajax.php?service=job&action=type&son=1")
    Call<JsonObject> getJobTypes();

    @GET("/include/ajax.php?service=job&action=getItem")
    Call<JsonObject> getItemByName(@Query("name") String key);

    @GET("/include/ajax.php?service=job&action=qzDetail")
    Call<JsonObject> getQzDetail(@Query("id") String id);

    @GET("/include/ajax.php?service=job&action=qzList&u=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getQzList();

    @GET("/include/ajax.php?service=job&action=postDetailAll")
    @Headers("NeedToken:true")
    Call<JsonObject> getPostDetailAll(@Query("id") String id);

    /**
     * challenge, validate and seccode are forwarded unchanged under the geetest_ names, and
     * areaCode and phone identify the number. rsaEncrypt is sent as an int, so 1 becomes
     * rsaEncrypt=1. Retrofit leaves a null String argument out of the query.
     */
    @GET("/include/ajax.php?service=siteConfig&action=getPhoneVerify&type=verify&terminal=mobile")
    Call<JsonObject> getPhoneVerifyCode(@Query("areaCode") String areaCode,
                                        @Query("phone") String phone,
                                        @Query("geetest_challenge") String challenge,
                                        @Query("geetest_validate") String validate,
                                        @Query("geetest_seccode") String seccode,
                                        @Query("rsaEncrypt") int rsaEncrypt);

    @GET("/include/ajax.php?service=job&action=newsType&son=1")
    Call<JsonObject> getNewsTypes();

    @GET("/include/ajax.php?service=job&action=industry&son=1")
    Call<JsonObject> getIndustries();

    /**
     * Another free-form QueryMap call on the bare path; the same rule against null keys and values
     * applies.
     */
    @GET("/include/ajax.php")
    Call<JsonObject> queryJobItems(@QueryMap Map<String, String> params);

    @GET("/include/ajax.php?service=job&action=companyList&page=1&pageSize=16")
    Call<JsonObject> getCompanyList();

    @GET("/include/ajax.php?service=job&action=hasDeliveryCompany")
    @Headers("NeedToken:true")
    Call<JsonObject> hasDeliveryCompany(@Query("cid") String companyId);

    @GET("/include/ajax.php?service=job&action=resumeDetail&default=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getResumeDetailDefault();

    @GET("/include/ajax.php?service=job&action=delivery")
    @Headers("NeedToken:true")
    Call<JsonObject> deliverResume(@Query("rid") String resumeId,
                                   @Query("pid") String postId);

    @GET("/include/ajax.php?service=job&action=pgDetail")
    Call<JsonObject> getPgDetail(@Query("id") String id);

    @GET("/include/ajax.php?service=job&action=pgList&page=1&pageSize=10")
    Call<JsonObject> getPgListPage();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_普工_广告一")
    Call<JsonObject> getJobAdBannerA();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_普工_广告二")
    Call<JsonObject> getJobAdBannerG();

    /**
     * The general-labour home banner.
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_普工_广告一")
    Call<JsonObject> getJobAdBannerList();

    /**
     * Banner methods B, C, F, E and D map to fixed slot titles in an order the letters don't
     * follow, so match a slot by its title when changing one.
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_广告一")
    Call<JsonObject> getJobAdBannerB();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_广告二")
    Call<JsonObject> getJobAdBannerC();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_广告三")
    Call<JsonObject> getJobAdBannerF();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_职场资讯1")
    Call<JsonObject> getJobAdBannerE();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=job&title=招聘求职_模板二_APP_职场资讯2")
    Call<JsonObject> getJobAdBannerD();

    @GET("/include/ajax.php?service=job&action=resumeList&u=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getResumeList();

    @GET("/include/ajax.php?service=siteConfig&action=hotkeywords&module=job")
    Call<JsonObject> getHotKeywords();

    /**
     * Retrofit drops any null String argument, so listNews(2, null, null, null) requests
     * ...&pageSize=10&page=2.
     */
    @GET("/include/ajax.php?service=job&action=news&pageSize=10")
    Call<JsonObject> listNews(@Query("page") int page,
                              @Query("skeyWord") String skeyWord,
                              @Query("typeid") String typeid,
                              @Query("orderby") String orderby);

    @GET("/include/ajax.php?service=job&action=newsDetail")
    Call<JsonObject> getNewsDetail(@Query("id") String id);

    @GET("/include/ajax.php?service=job&action=fairNews&page=1&pageSize=10")
    Call<JsonObject> getFairNews();

    /**
     * type=1 with addrid here, and type=2 in listFairsPaged, select two listings from the same
     * fairs action; both return pages of ten.
     */
    @GET("/include/ajax.php?service=job&action=fairs&type=1&pageSize=10")
    Call<JsonObject> listFairsByAddress(@Query("addrid") String addrid,
                                        @Query("page") int page);

    @GET("/include/ajax.php?service=job&action=fairs&type=2&pageSize=10")
    Call<JsonObject> listFairsPaged(@Query("page") int page);

    /**
     * type is passed through from the caller, so one method serves both directions of the collect
     * action, which the sfcar calls split into fixed add and del.
     */
    @GET("/include/ajax.php?service=member&action=collect&module=job&temp=company")
    @Headers("NeedToken:true")
    Call<JsonObject> collectCompany(@Query("id") String id,
                                    @Query("type") String type);

    @GET("/include/ajax.php?service=member&action=collect&module=job&temp=job")
    @Headers("NeedToken:true")
    Call<JsonObject> collectJob(@Query("id") String id,
                                @Query("type") String type);

    @GET("/include/ajax.php?service=job&action=fairsJoinCJ_company&pageSize=10")
    Call<JsonObject> listFairCompaniesPaged(@Query("page") int page,
                                            @Query("fid") String fid);

    /**
     * listFairCandidatesByAddr uses the same action but drops the fixed pageSize=10 and adds
     * addrid.
     */
    @GET("/include/ajax.php?service=job&action=fairsJoinCJ_xc&pageSize=10")
    Call<JsonObject> listFairCandidates(@Query("page") int page,
                                        @Query("fid") String fid,
                                        @Query("keyword") String keyword);

    @GET("/include/ajax.php?service=job&action=fairsJoinCJ_xc")
    Call<JsonObject> listFairCandidatesByAddr(@Query("page") int page,
                                              @Query("fid") String fid,
                                              @Query("keyword") String keyword,
                                              @Query("addrid") String addrid);

    @FormUrlEncoded
    @Headers("NeedToken:true")
    @POST("/include/ajax.php?service=job&action=joinFairs")
    Call<JsonObject> joinFair(@Query("fid") String fid,
                              @Field("company") String company,
                              @Field("areaCode") String areaCode,
                              @Field("phone") String phone,
                              @Field("vercode") String vercode);

    @GET("/include/ajax.php?service=job&action=post&pageSize=10")
    Call<JsonObject> listPosts(@Query("cityid") String cityid,
                               @Query("page") int page);

    @GET("/include/ajax.php?service=job&action=makePoster")
    Call<JsonObject> makePoster(@Query("id") String id,
                                @Query("mid") String mid,
                                @Query("type") String type);

    /**
     * Unlike listFairCompaniesPaged, this is a POST with every filter in the query string and no
     * body. The caller sets pageSize, and Retrofit omits a null keyword, addrid or salary bound.
     */
    @POST("/include/ajax.php?service=job&action=fairsJoinCJ_company")
    Call<JsonObject> listFairCompanies(@Query("page") int page,
                                       @Query("pageSize") int pageSize,
                                       @Query("fid") String fid,
                                       @Query("keyword") String keyword,
                                       @Query("addrid") String addrid,
                                       @Query("min_salary") String minSalary,
                                       @Query("max_salary") String maxSalary);

    @GET("/include/ajax.php?service=job&action=getPosterTemplate")
    Call<JsonObject> getPosterTemplate(@Query("type") String type);

    @GET("/include/ajax.php?service=job&action=opExpectedPosition&operation=all")
    @Headers("NeedToken:true")
    Call<JsonObject> getExpectedPositionAll(@Query("jobId") String jobId);
}
