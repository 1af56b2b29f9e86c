/*
 * Maps one wedding hotel listing from server JSON through Gson and shapes some values for display.
 * getPrice trims a whole-number price to its integer form, getFlags pulls the "jc" text from each
 * flag object, and the table count is kept as text but read and written as an int.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarriageHotelResp {
    private String title;
    private String url;
    private String typename;
    // 大图的url
    @SerializedName("litpic")
    private String cover;
    @SerializedName("hotelprice")
    private String price;
    // 标签列表，取其中的"jc"字段
    @SerializedName("flagAll")
    private JsonElement flags;
    // 共多少桌
    @SerializedName("planmealCount")
    private String tableCount;

    public String getCover() {
        return cover;
    }

    public List<String> getFlags() {
        return JsonUtils.getStringList(flags, "jc");
    }

    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        // Float.valueOf throws NumberFormatException for non-numeric text. For example, "1888.00"
        // becomes 1888.0, whose intValue 1888 equals it, so "1888" is returned, while "1888.5" is
        // returned as "1888.5".
        Float oriPrice = Float.valueOf(price);
        int intPrice = oriPrice.intValue();
        if (intPrice == oriPrice) { // 判断价格是否包含小数位
            return String.valueOf(intPrice);
        } else {
            return String.valueOf(oriPrice);
        }
    }

    public int getTableCount() {
        return TextUtils.isEmpty(tableCount) ? 0 : Integer.parseInt(tableCount);
    }

    public String getTitle() {
        return title;
    }

    public String getTypename() {
        return typename;
    }

    public String getUrl() {
        return url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The objects are turned into a JSON tree so getFlags reads them the same way as flags parsed
     * from JSON.
     */
    public void setFlags(List<JsonObject> flags) {
        this.flags = JsonUtils.toJsonTree2(flags);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stored as text so that getTableCount parses it back; null or empty text coming from JSON
     * reads as 0.
     */
    public void setTableCount(int tableCount) {
        this.tableCount = String.valueOf(tableCount);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
