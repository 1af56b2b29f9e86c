/*
 * Holds the btnsArr array of floating buttons, parses it into CustomHomeFloatingBtnInfoResp items
 * on each getFloatingBtnList call, and lets code replace the array directly through the setter.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeFloatingBtnsResp {
    @SerializedName("btnsArr")
    private JsonElement floatingBtnsJE;

    public List<CustomHomeFloatingBtnInfoResp> getFloatingBtnList() {
        return JsonUtils.parseList(floatingBtnsJE, CustomHomeFloatingBtnInfoResp.class);
    }

    public void setFloatingBtnsJE(JsonElement json) {
        this.floatingBtnsJE = json;
    }
}
