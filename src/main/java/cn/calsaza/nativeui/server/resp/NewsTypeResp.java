/*
 * Holds one news category read by Gson. The child categories under the lower key are kept as raw
 * JSON and parsed into further NewsTypeResp objects each time getLowerNewsTypeList is called, so
 * the tree can nest to any depth.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsTypeResp {

    private String id;
    @SerializedName("lower")
    private JsonElement lowerJE;
    private String typename;
    private String url;

    public String getId() {
        return id;
    }

    /**
     * Parses again on every call; no setter writes lowerJE.
     */
    public List<NewsTypeResp> getLowerNewsTypeList() {
        return JsonUtils.parseList(lowerJE, NewsTypeResp.class);
    }

    public String getTypename() {
        return typename;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
}
