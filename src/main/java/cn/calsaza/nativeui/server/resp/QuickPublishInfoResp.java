/*
 * Wraps a quick-publish configuration whose title, children and config parts stay as raw
 * JsonElements until a getter asks for them. getTitle and isShowTitle read keys of the title
 * object. getGroupPublishNavList and getConfigNavList parse their arrays into item lists and drop
 * every entry that the item itself marks as hidden.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickPublishInfoResp {
    @SerializedName("title")
    private JsonElement titleElement;

    @SerializedName("children")
    private JsonElement childrenElement;

    @SerializedName("config")
    private JsonElement configElement;

    /**
     * 获取分类导航列表项JSON元素
     */
    public JsonElement getChildrenElement() {
        return childrenElement;
    }

    /**
     * 获取导航配置列表项JSON元素
     */
    public JsonElement getConfigElement() {
        return configElement;
    }

    /**
     * 获取导航配置列表项
     */
    public List<FuncResp> getConfigNavList() {
        List<FuncResp> list = JsonParser2.parseList(configElement, FuncResp.class);

        if (list != null && !list.isEmpty()) {
            // removeIf needs the parsed list to be mutable. Items whose isShowFunc returns false
            // are removed, and a null or empty list is returned as it is. getGroupPublishNavList
            // filters in the same way using isShow.
            list.removeIf(item -> !item.isShowFunc());
        }

        return list;
    }

    /**
     * 获取分类导航列表项
     */
    public List<GroupPublishNavInfoResp> getGroupPublishNavList() {
        List<GroupPublishNavInfoResp> list = JsonParser2.parseList(childrenElement, GroupPublishNavInfoResp.class);

        if (list != null && !list.isEmpty()) {
            list.removeIf(item -> !item.isShow());
        }

        return list;
    }

    /**
     * 获取标题名称
     */
    public String getTitle() {
        return JsonParser2.getString(titleElement, "title");
    }

    /**
     * 是否显示标题
     *
     * @return true：是，false：否
     */
    public boolean isShowTitle() {
        String state = JsonParser2.getString(titleElement, "state");
        // Only a state of exactly "1" shows the title. Null, empty or any other value hides it.
        return !TextUtils.isEmpty(state) && state.equals("1");
    }

    public void setChildrenElement(JsonElement childrenElement) {
        this.childrenElement = childrenElement;
    }

    public void setConfigElement(JsonElement configElement) {
        this.configElement = configElement;
    }

    public void setTitleElement(JsonElement titleElement) {
        this.titleElement = titleElement;
    }
}
