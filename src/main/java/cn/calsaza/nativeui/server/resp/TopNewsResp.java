package cn.calsaza.nativeui.server.resp;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.calsaza.function.util.JsonParser2;

/**
 * Gson-mapped top news from the server's JSON.
 */
public class TopNewsResp {

    private String id;
    private String title;
    // article&action=alist, as NewsInfoResp reads it: the image is litpic, the types the typeName array
    @SerializedName("litpic")
    private String topShowUrl;
    @SerializedName("typeName")
    private JsonElement type;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTopShowUrl() {
        return topShowUrl;
    }

    public String getType() {
        List<String> types = JsonParser2.parseList(type, String.class);
        return types == null || types.isEmpty() ? null : types.get(0);
    }

    public String getUrl() {
        return url;
    }
}
