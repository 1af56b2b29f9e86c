/*
 * Holds a dropdown menu block: a style type string and the linkArr array, which is parsed into
 * MenuItem objects, each with its own raw link info, whenever getMenuItemList is called.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeDropdownMenuResp {
    /**
     * 下拉菜单样式
     * 2: 白色
     */
    @SerializedName("styletype")
    private String type;

    @SerializedName("linkArr")
    private JsonElement menuListJE;

    public String getType() {
        return type;
    }

    /**
     * Only styletype "2" selects the white background; any other value, null or empty gives false.
     */
    public boolean isBgWhite() {
        return !TextUtils.isEmpty(type) && type.equals("2");
    }

    public List<MenuItem> getMenuItemList() {
        return JsonUtils.parseList(menuListJE, MenuItem.class);
    }

    public static class MenuItem {
        private String text;
        private String icon;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        /**
         * linkInfo stays raw until this call, which parses it anew each time.
         */
        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }
    }
}
