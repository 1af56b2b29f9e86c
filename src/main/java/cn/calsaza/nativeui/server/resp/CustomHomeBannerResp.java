/*
 * Holds one banner image entry: image path, link, display text and a link-info block. The link
 * info is parsed into CustomHomeLinkInfoResp each time getLinkInfo is called.
 * CustomHomeBannerCardResp drops entries whose image is empty.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeBannerResp {
    @SerializedName("path")
    private String image;

    private String link;

    @SerializedName("linkInfo")
    private JsonElement linkInfoJE;

    private String text;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public CustomHomeLinkInfoResp getLinkInfo() {
        return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
    }

    public String getText() {
        return text;
    }
}
