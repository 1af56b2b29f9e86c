/*
 * Adds a store section for sales and stock text to the inherited marketing block, and parses the
 * inherited data config element as flash-sale settings on each call.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeFlashResp extends CustomHomeMarketingResp{
    @SerializedName("store")
    private JsonElement salesInventoryJE;

    public CustomHomeFlashDataConfigResp getDataConfig() {
        return JsonUtils.parseObject(getDataConfigJE(), CustomHomeFlashDataConfigResp.class);
    }

    /**
     * 销量/库存展示类型
     */
    public String getStoreShowType() {
        // Raw show value from store, returned unchanged.
        return JsonUtils.getString(salesInventoryJE, "show");
    }

    /**
     * 字体颜色
     */
    public String getSalesInventoryTextColor() {
        return JsonUtils.getNestedString(salesInventoryJE, "style", "textColor");
    }
}
