/*
 * Describes one right-side button of the search bar, with its icon, text, link and visibility. The
 * dropdown menu and link info are kept as raw JSON and parsed into their response types only when
 * requested.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeSearchRightBtnInfo {
    // 右侧按钮信息
    @SerializedName("dropMenu")
    private JsonElement dropdownMenuJE;

    private String link;

    @SerializedName("linkInfo")
    private JsonElement linkInfoJE;

    /**
     * This is a primitive field, so it stays false when "show" is absent from the JSON.
     */
    @SerializedName("show")
    private boolean isShow;

    private String icon;
    private String newIcon;
    private String text;
    private String iconColor;

    /**
     * Parses again on every call, and getLinkInfo does the same, so callers should keep the result
     * instead of calling these repeatedly.
     */
    public CustomHomeDropdownMenuResp getDropdownMenu() {
        return JsonUtils.parseObject(dropdownMenuJE, CustomHomeDropdownMenuResp.class);
    }

    public String getIcon() {
        return icon;
    }

    public String getIconColor() {
        return iconColor;
    }

    public String getLink() {
        return link;
    }

    public CustomHomeLinkInfoResp getLinkInfo() {
        return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
    }

    public String getNewIcon() {
        return newIcon;
    }

    public String getText() {
        return text;
    }

    public boolean isShow() {
        return isShow;
    }
}
