package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.MemberApi;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.BusinessMemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.BusinessMineJobValueResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMerchantPrivilegeResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMsgNotificationCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineNumValueResp;
import cn.calsaza.nativeui.server.resp.BusinessMinePageStructureResp;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MinePageStructureResp;
import cn.calsaza.nativeui.server.resp.MyOrderInfoResp;
import error.ApiError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Retrofit client for the member and merchant centres (MemberApi): the DIY page structures, the
 * member and store info, order and statistic counters and the message list. Every call reports
 * once through its callback.
 */
public class MineClient extends RetrofitClient {

    private final MemberApi memberApi;

    public MineClient(@NonNull Context context) {
        super();
        memberApi = createRetrofit(context).create(MemberApi.class);
    }

    /** The member centre's DIY structure (userCenterDiy); the preview shows the same structure. */
    public void getPageStructure(boolean previewMode, @NonNull ResultCallback<MinePageStructureResp, ApiError> callback) {
        memberApi.getUserMenu().enqueue(new InfoCallback<>(MinePageStructureResp.class, callback));
    }

    /** The merchant centre's DIY structure (busiCenterDiy). */
    public void getBusinessPageStructure(boolean previewMode, @NonNull ResultCallback<BusinessMinePageStructureResp, ApiError> callback) {
        memberApi.getBusiMenu().enqueue(new InfoCallback<>(BusinessMinePageStructureResp.class, callback));
    }

    /** The member's details; needData names the extra counters wanted. */
    public void getMemberBasicInfo(String memberId, String needData, @NonNull ResultCallback<MemberBasicInfoResp, ApiError> callback) {
        memberApi.getMemberInfo(memberId, needData).enqueue(new InfoCallback<>(MemberBasicInfoResp.class, callback));
    }

    /** The logged-in merchant's store (business storeDetail). */
    public void getMemberBasicInfo(@NonNull ResultCallback<BusinessMemberBasicInfoResp, ApiError> callback) {
        memberApi.getBusinessStore().enqueue(new InfoCallback<>(BusinessMemberBasicInfoResp.class, callback));
    }

    /** The merchant's package: its modules and expiry (memberPackage). */
    public void getMerchantPrivilege(@NonNull ResultCallback<BusinessMineMerchantPrivilegeResp, ApiError> callback) {
        memberApi.getMemPackage().enqueue(new InfoCallback<>(BusinessMineMerchantPrivilegeResp.class, callback));
    }

    /** Order counts per state for the member's order card. */
    public void getOrderInfo(String needData, @NonNull ResultCallback<MyOrderInfoResp, ApiError> callback) {
        memberApi.getOrderCount(needData).enqueue(new InfoCallback<>(MyOrderInfoResp.class, callback));
    }

    /** The merchant statistics for the given ids, as {id, value} pairs. */
    public void fetchNumValues(List<String> ids, @NonNull ResultCallback<List<BusinessMineNumValueResp>, ApiError> callback) {
        memberApi.getBusinessNum(join(ids)).enqueue(new InfoCallback<>(
                new TypeToken<List<BusinessMineNumValueResp>>() {}.getType(), callback));
    }

    /** The recruitment statistics for the given ids. */
    public void fetchJobValues(List<String> ids, @NonNull ResultCallback<List<BusinessMineJobValueResp>, ApiError> callback) {
        memberApi.getJobStatistics(join(ids)).enqueue(new InfoCallback<>(
                new TypeToken<List<BusinessMineJobValueResp>>() {}.getType(), callback));
    }

    /** The first page of the member's messages (info.list), count items long. */
    public void loadNotifications(int count, @NonNull ResultCallback<List<BusinessMineMsgNotificationCardResp.RollNotification>, ApiError> callback) {
        memberApi.getMessageList(count).enqueue(new InfoCallback<List<BusinessMineMsgNotificationCardResp.RollNotification>>(
                new TypeToken<List<BusinessMineMsgNotificationCardResp.RollNotification>>() {}.getType(), callback) {
            @Override
            List<BusinessMineMsgNotificationCardResp.RollNotification> parse(JsonObject body, JsonElement info) {
                JsonElement list = info != null && info.isJsonObject() ? info.getAsJsonObject().get("list") : info;
                return super.parse(body, list);
            }
        });
    }

    /** A counter URL from the page structure; hands on its "info" object. */
    public void requestJson(String url, @NonNull ResultCallback<JsonObject, ApiError> callback) {
        memberApi.getOtherModuleCounter(url).enqueue(new InfoCallback<JsonObject>(JsonObject.class, callback) {
            @Override
            JsonObject parse(JsonObject body, JsonElement info) {
                return info != null && info.isJsonObject() ? info.getAsJsonObject() : body;
            }
        });
    }

    /** Whether the store has open orders of the given kind (e.g. "diancanOrder"). */
    public void checkOrderState(String key, @NonNull ResultCallback<Boolean, ApiError> callback) {
        memberApi.getBusiInfo(key).enqueue(new InfoCallback<Boolean>(Boolean.class, callback) {
            @Override
            Boolean parse(JsonObject body, JsonElement info) {
                if (info == null || !info.isJsonPrimitive()) return false;
                if (info.getAsJsonPrimitive().isBoolean()) return info.getAsBoolean();
                String text = info.getAsString();
                return !TextUtils.isEmpty(text) && !"0".equals(text);
            }
        });
    }

    private static String join(List<String> ids) {
        return ids == null ? "" : TextUtils.join(",", ids);
    }
}
