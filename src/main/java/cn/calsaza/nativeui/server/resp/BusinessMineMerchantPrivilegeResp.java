/*
 * Wraps the server JSON describing which merchant privilege modules are open. Module names come in
 * one of two shapes: a flat moduleList string array, or a modules object whose store and privilege
 * arrays hold entries with a name field. getAllModuleList prefers the flat list and falls back to
 * the nested names only when it has none. isOpenMerchantPrivileges is true when that merged list
 * has any entry. The modules object can also be parsed into PrivilegeInfo lists, and homepageList
 * is exposed for raw key lookups.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家权益相关
 */
public class BusinessMineMerchantPrivilegeResp {

    private String id;

    private String expired;

    @SerializedName("moduleList")
    private JsonElement moduleListJE;

    @SerializedName("homepageList")
    private JsonElement homepageListJE;

    @SerializedName("modules")
    private JsonElement modulesJE;

    @SerializedName("item")
    private JsonElement itemJE;

    private List<String> getModuleList() {
        return JsonUtils.parseList(moduleListJE, String.class);
    }

    private List<String> getModules() {
        // Returns null when modules is absent or not a JSON object, which getAllModuleList treats
        // the same as an empty list.
        if (!JsonUtils.isObject(modulesJE)) {
            return null;
        }

        // Store names come before privilege names, and duplicates between the two are kept.
        List<String> list = new ArrayList<>();
        List<String> storeList = JsonUtils.getStringList(modulesJE.getAsJsonObject().get("store"), "name");
        if (storeList != null && !storeList.isEmpty()) {
            list.addAll(storeList);
        }

        List<String> privilegeList = JsonUtils.getStringList(modulesJE.getAsJsonObject().get("privilege"), "name");
        if (privilegeList != null && !privilegeList.isEmpty()) {
            list.addAll(privilegeList);
        }


        return list;
    }


    private ModulePrivilegeInfo getModulePrivileges() {
        return JsonUtils.parseObject(modulesJE, ModulePrivilegeInfo.class);
    }

    /**
     * 取moduleList字符串数组的数据，没有时改取modules中store和privilege的name字段值
     */
    public List<String> getAllModuleList() {
        List<String> allList = new ArrayList<>();

        // 1、moduleList字符串数组
        List<String> oldList = getModuleList();
        // The fallback runs only when moduleList is absent or empty, so a non-empty moduleList
        // hides the modules names entirely. The result is never null, only empty when neither
        // source has names.
        if (oldList != null && !oldList.isEmpty()) {
            allList.addAll(oldList);
        } else {
            // 2、modules中的数据，取得是name字段的值
            List<String> newList = getModules();
            if (newList != null && !newList.isEmpty()) {
                allList.addAll(newList);
            }
        }
        return allList;
    }


    /**
     * 判断是否有数据，有即为商家开放了权益
     */
    public boolean isOpenMerchantPrivileges() {
        List<String> list = getAllModuleList();
        // getAllModuleList never returns null, so only the emptiness test decides the result.
        return list != null && !list.isEmpty();
    }

    public List<PrivilegeInfo> getModuleStorePrivilegeList() {
        // Returns null when modules does not parse; otherwise it returns whatever the store array
        // parses to.
        return getModulePrivileges() == null ? null : getModulePrivileges().getStorePrivilegeList();
    }


    public List<PrivilegeInfo> getModuleBusinessPrivilegeList() {
        return getModulePrivileges() == null ? null : getModulePrivileges().getBusinessPrivilegeList();
    }


    /**
     * 获取首页选项
     */
    public String getHomepageLink(String key) {
        return JsonUtils.getString(homepageListJE, key);
    }


    /**
     * 获取首页数据原始节点，配合上面getHomepageLink的key使用
     */
    public JsonObject getHomePageList() {
        // Returns null unless homepageList is a JSON object.
        return JsonUtils.isObject(homepageListJE) ? homepageListJE.getAsJsonObject() : null;
    }


    public String getId() {
        return id;
    }

    public JsonElement getItemJE() {
        return itemJE;
    }

    public long getExpiredTimestamp() {
        // Empty gives 0; the value must suit Long.parseLong, so a decimal or non-numeric string
        // throws NumberFormatException.
        return TextUtils.isEmpty(expired) ? 0 : Long.parseLong(expired);
    }


    /**
     * modules含有store和privilege两个字段的数据，整合在一个数据类中
     */
    class ModulePrivilegeInfo {
        @SerializedName("store")
        private JsonElement storeJE;

        @SerializedName("privilege")
        private JsonElement privilegeJE;

        public List<PrivilegeInfo> getStorePrivilegeList() {
            return JsonUtils.parseList(storeJE, PrivilegeInfo.class);
        }


        public List<PrivilegeInfo> getBusinessPrivilegeList() {
            return JsonUtils.parseList(privilegeJE, PrivilegeInfo.class);
        }
    }


    /**
     * store和privilege字段中的数据，内容都是title，name，expired
     */
    static class PrivilegeInfo {
        private String name;
        private String expired;
        private String title;

        public long getExpiredTimeStamp() {
            return TextUtils.isEmpty(expired) ? 0 : Long.parseLong(expired);
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
