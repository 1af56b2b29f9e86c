package app.api;

import cn.calsaza.nativeui.server.resp.AllBottomNavigationResp;
import cn.calsaza.nativeui.server.resp.AllFuncNavigationResp;
import cn.calsaza.nativeui.server.resp.ChatResultResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.LiveOnlineResp;
import cn.calsaza.nativeui.server.resp.RongTokenResp;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 主服务接口 - 系统信息获取，用户基本操作，功能模块配置等API
 */
public interface MainServiceApi {

    /**
     * 获取融云Token
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=siteConfig&action=getRongCloudToken")
    retrofit2.Call<RongTokenResp> getRongCloudToken(@Query("id") String id,
                                                    @Query("type") String contentType);

    /**
     * 获取APP配置信息
     */
    @Headers("NeedToken:false")
    @GET("/api/appConfig.json")
    retrofit2.Call<JsonObject> getAppConfig(@Query("v") double version,
                                            @Query("customer") String customer);

    /**
     * 获取系统基本配置信息
     */
    @GET("/include/ajax.php?service=siteConfig&action=config")
    retrofit2.Call<JsonObject> getSiteConfig();


    /**
     * 获取所有功能模块列表
     */
    @GET("/include/ajax.php?service=siteConfig&action=siteModule&page=touchHome")
    retrofit2.Call<AllFuncNavigationResp> getFuncNavigation();

    /**
     * 获取首页全部区块
     */
    @GET("/include/ajax.php?service=siteConfig&action=touchAllBlock")
    retrofit2.Call<JsonObject> getAllHomeBlocks();

    /**
     * 获取所有的底部导航菜单
     */
    @GET("/include/ajax.php?service=siteConfig&action=touchHomePageFooter&version=2.0")
    retrofit2.Call<AllBottomNavigationResp> getBottomNavigation();



    /**
     * APP在线直播获取直播人数
     */
    @GET("/include/ajax.php?service=live&action=getLiveNum")
    @Headers("NeedToken:true")
    retrofit2.Call<JsonObject> getLiveStreamNum(@Query("Streamname") String streamName);

    /**
     * APP在线直播更新主播直播时长
     */
    @GET("/include/ajax.php?service=live&action=updateTime")
    @Headers("NeedToken:true")
    retrofit2.Call<JsonObject> updateLiveTime(@Query("id") int id,
                                              @Query("time") String time,
                                              @Query("livetime") String liveTime);

    /**
     * APP直播播放聊天记录
     */
    @GET("/include/ajax.php?service=live&action=getChatDetail&type=1")
    @Headers("NeedToken:true")
    retrofit2.Call<JsonObject> getChatDetail(@Query("h_id") String hId);

    /**
     * APP在线直播获取在线人数
     */
    @GET("/include/ajax.php?service=live&action=describeLiveStreamOnlineUserNum")
    @Headers("NeedToken:true")
    retrofit2.Call<LiveOnlineResp> getLiveOnlineUserNum(@Query("StreamName") String streamName);

    /**
     * APP直播间聊天
     */
    @GET("/include/ajax.php?service=live&action=chatTalk")
    @Headers("NeedToken:true")
    retrofit2.Call<JsonObject> sendLiveChatMessage(@Query("chatid") String chatId,
                                                   @Query("userid") String userId,
                                                   @Query("username") String userName,
                                                   @Query("userphoto") String userPhoto,
                                                   @Query("content") String content);

    // APP直播创建直播间
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=live&action=createRoom")
    retrofit2.Call<JsonObject> createLiveRoom(@Query("userid") String userId,
                                              @Query("id") int id);

    /**
     * 获取地图定位信息
     */
    @GET("/include/ajax.php?service=siteConfig&action=getLocationByGeocoding")
    retrofit2.Call<JsonObject> getLocationByGeocoding(@Query("coordtype") String coordtype,
                                                      @Query("location") String location);

    /**
     * 通过城市名验证城市站点
     */
    @GET("/include/ajax.php?service=siteConfig&action=verifyCity")
    retrofit2.Call<JsonObject> verifyCityRegion(@Query("region") String province,
                                                @Query("city") String cityName,
                                                @Query("district") String district,
                                                @Query("town") String town,
                                                @Query("module") String module);
    /**
     * 验证城市域名
     */
    @GET("/include/ajax.php?service=siteConfig&action=verifyCityDomain")
    retrofit2.Call<JsonObject> verifyCityDomain(@Query("domain") String domain);

    /**
     * 获取首页广告列表
     */
    @GET("/include/json.php?action=adjs&model=siteConfig&title=appHomeAdv&type=json")
    retrofit2.Call<List<ImageAdResp>> getHomeAdvList(@Query("cityid") String cityId);

    /**
     * 获取在线的站点城市列表
     */
    @GET("/include/ajax.php?service=siteConfig&action=siteCity")
    retrofit2.Call<JsonObject> getSiteCities(@Query("module") String module);

    /**
     * 获取相应tab页（根据module参数）
     */
    @GET("/include/ajax.php?service=siteConfig&action=touchHomePageFooter&version=2.0")
    retrofit2.Call<JsonObject> getHomeFooterByModule(@Query("module") String module);

    /**
     * Umeng第三方一键登录
     */
    @GET("/include/ajax.php?service=member&action=umengPhoneVerifyLogin&deviceType=android")
    retrofit2.Call<JsonObject> loginWithUmeng(@Query("token") String token,
                                              @Query("deviceTitle") String deviceTitle,
                                              @Query("deviceSerial") String deviceSerial);

    /**
     * 更新access_token
     */
    @GET("/include/ajax.php?service=member&action=updateAccessToken")
    retrofit2.Call<JsonObject> refreshAccessToken(@Query("refresh_token") String refreshToken);

    /**
     * 发送约会聊天信息
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=siteConfig&action=sendChatTalk&mod=dating")
    retrofit2.Call<JsonObject> sendDatingChatMessage(@Query("from") int from,
                                                     @Query("to") int to,
                                                     @Query("msg") String message,
                                                     @Query("date") String date);

    /**
     * 获取约会聊天人员信息
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=dating&action=getChatUserInfo")
    retrofit2.Call<ChatResultResp> getChatUserInfo(@Query("from") int from,
                                                   @Query("to") int to);

    /**
     * 获取约会聊天记录
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=siteConfig&action=getChatTalk&mod=dating&app=1")
    retrofit2.Call<JsonObject> getDatingChatHistory(@Query("userid1") int userId1,
                                                    @Query("userid2") int userId2,
                                                    @Query("page") int page,
                                                    @Query("pageSize") int pageSize);

    /**
     * The same dating chat history, paged by the last message id and time instead of a page number.
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=siteConfig&action=getChatTalk&mod=dating&app=1")
    retrofit2.Call<JsonObject> getChatHistory(@Query("id") int msgId,
                                              @Query("userid1") int fromId,
                                              @Query("userid2") int toId,
                                              @Query("time") int time);

    /**
     * 获取相应广告信息
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv")
    retrofit2.Call<JsonObject> getAdvertisement(@Query("model") String model,
                                                @Query("title") String title);

    // 获取会员详细信息
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=member&action=detail")
    retrofit2.Call<JsonObject> getMemberDetail(@Query("id") String id);

    // 更新用户状态
    @Headers("NeedToken:true")
    @POST("/include/ajax.php?service=dating&action=visitOper&type=stealth")
    retrofit2.Call<JsonObject> updateVisitStealthStatus(@Query("id") int id,
                                                        @Query("type10") int type10,
                                                        @Query("type11") int type11,
                                                        @Query("type12") int type12);
    /**
     * 获取消息统计
     */
    @GET("/include/ajax.php?service=member&action=message&type=tongji&im=1")
    @Headers("NeedToken:true")
    retrofit2.Call<JsonObject> getMessageStatistics(@Query("userid") String userId);


    /**
     * 删除用户上传的动态视频
     */
    @Headers("NeedToken:true")
    @POST("/include/upload.inc.php?mod=dating&type=delVideo")
    retrofit2.Call<JsonObject> deleteVideoFile(@Query("picpath") String filePath);

    /**
     * 删除用户上传的动态图片
     */
    @Headers("NeedToken:true")
    @POST("/include/upload.inc.php?mod=dating&type=delatlas")
    retrofit2.Call<JsonObject> deleteLatlasPic(@Query("picpath") String filePath);

    /**
     * 发布圈子动态
     */
    @Headers("NeedToken:true")
    @POST("/include/ajax.php?service=dating&action=putCircle&app=1")
    retrofit2.Call<JsonObject> publishCircle(@Body JsonObject jsonBody);

    /**
     * 查询授权状态
     */
    @GET("https://www.vendor.example/include/ajax.php?action=verifyAuthorization")
    retrofit2.Call<JsonObject> verifyAuthorization(@Query("domain") String domain,
                                                   @Query("accesskey_id") String accessKeyId);


    /**
     * 获取指定模块配置
     */
    @GET("/include/ajax.php?action=config")
    retrofit2.Call<JsonObject> getConfigByService(@Query("service") String service);


    /**
     * 统计打开APP
     */
    @GET("/include/ajax.php?service=member&action=openAppLog")
    retrofit2.Call<JsonObject> logAppOpen();

    /**
     * 下载文件
     */
    @GET
    @Streaming
    retrofit2.Call<okhttp3.ResponseBody> downloadFile(@retrofit2.http.Url String url);

    /**
     * 获取语言包
     */
    @GET("/include/json.php?action=lang&type=app")
    retrofit2.Call<JsonObject> getLanguagePack(@Query("region") String region);

    /**
     * 获取地区列表
     */
    @GET("/include/ajax.php?service=siteConfig&action=addr&son=1")
    retrofit2.Call<JsonObject> getAddressList(@Query("type") String type);


}
