/*
 * Describes one tab of a custom page: a title shown as text or image, a link, a type, a list data
 * configuration and optional child tabs. Nested JSON is kept raw and parsed again on each getter
 * call. setChildTabList and setSelected write back into the raw fields, so later reads see the new
 * values. pageTabIndex has no JSON annotation and is set through its setter, on both the tab and
 * its child entries.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeTabInfoResp {
    private String id;

    @SerializedName("title")
    private JsonElement titleJE;

    private String link;

    private String type;

    private String subtitle;

    @SerializedName("linkInfo")
    private JsonElement linkInfoJE;

    @SerializedName("dataFormData")
    private JsonElement listDataConfigJE;

    /**
     * Stored as a string. setSelected writes "1" or "0", and isSelected treats "1" or "true" as
     * selected.
     */
    @SerializedName("default")
    private String isSelected;

    @SerializedName("children")
    private JsonElement childTabListJE;

    private int pageTabIndex;

    private TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleJE, TitleInfo.class);
    }

    public List<ChildListResp> getChildTabList() {
        return JsonUtils.parseList(childTabListJE, ChildListResp.class);
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public CustomHomeLinkInfoResp getLinkInfo() {
        return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
    }

    public CustomHomeListResp getListDataConfig() {
        return JsonUtils.parseObject(listDataConfigJE, CustomHomeListResp.class);
    }

    public int getPageTabIndex() {
        return pageTabIndex;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Both title getters give "" when the title element parses to null. Otherwise they return the
     * nested value, which may itself be null.
     */
    public String getTabNameImage() {
        return getTitleInfo() == null ? "" : getTitleInfo().getImage();
    }

    public String getTabNameText() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public String getType() {
        return type;
    }

    /**
     * A missing or empty type counts as 1, and non-numeric text throws NumberFormatException.
     * getType instead returns the raw string.
     */
    public int getTypeValue() {
        return TextUtils.isEmpty(type) ? 1 : Integer.parseInt(type);
    }

    public boolean isSelected() {
        return !TextUtils.isEmpty(isSelected) && (isSelected.equals("1") || isSelected.equals("true"));
    }

    /**
     * True only when the title's type is exactly "image". In that case getTabNameImage returns the
     * title's path value.
     */
    public boolean isTabNameImage() {
        return getTitleInfo() != null && "image".equals(getTitleInfo().getType());
    }

    /**
     * Converts the list back into a JSON tree. The next getChildTabList call parses that tree, so
     * it returns the new list's contents rather than the same objects.
     */
    public void setChildTabList(List<ChildListResp> childTabList) {
        this.childTabListJE = JsonUtils.toJsonTree2(childTabList);
    }

    public void setPageTabIndex(int pageTabIndex) {
        this.pageTabIndex = pageTabIndex;
    }

    public void setSelected(boolean selected) {
        isSelected = selected ? "1" : "0";
    }

    /**
     * Parsed from the title object. The image comes from its "path" key.
     */
    static class TitleInfo {
        private String text;

        private String type;

        @SerializedName("path")
        private String image;

        public String getImage() {
            return image;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One child tab. Its title is a plain string, unlike the parent's title object, and its list
     * configuration is parsed from dataFormData on each getListResp call.
     */
    public static class ChildListResp {
        @SerializedName("title")
        private String title;

        @SerializedName("dataFormData")
        private JsonElement childListDataConfigJE;

        private int pageTabIndex;

        public CustomHomeListResp getListResp() {
            return JsonUtils.parseObject(childListDataConfigJE, CustomHomeListResp.class);
        }

        public int getPageTabIndex() {
            return pageTabIndex;
        }

        public String getTitle() {
            return title;
        }

        public void setPageTabIndex(int pageTabIndex) {
            this.pageTabIndex = pageTabIndex;
        }
    }
}
