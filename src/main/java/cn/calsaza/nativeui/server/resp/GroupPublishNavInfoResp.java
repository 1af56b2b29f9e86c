/*
 * Describes one navigation group: its name, colour, column count and visibility, plus a raw JSON
 * content array that getNavList turns into FuncResp entries. The raw content is kept and is parsed
 * again on every getNavList call.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupPublishNavInfoResp {

    /**
     * code
     */
    private String code;

    /**
     * 分组名称
     */
    private String name;

    /**
     * 模块字体颜色
     */
    private String color;

    /**
     * 每标签按钮列数
     */
    private String column;

    /**
     * 是否显示当前标签 0不显示 1显示
     */
    @SerializedName("state")
    private String show;

    /**
     * 标签内容 json
     */
    private JsonElement content;

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public String getColumn() {
        return column;
    }

    public JsonElement getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public List<FuncResp> getNavList() {
        // Each call parses a fresh list, so removing entries below never changes content. A null
        // parse result is passed back as it is.
        List<FuncResp> list = JsonUtils.parseList(content, FuncResp.class);
        if (list != null && !list.isEmpty()) {
            // Keeps only entries whose "state" is "1" (FuncResp.isShowFunc). removeIf needs the
            // list from parseList to be mutable.
            list.removeIf(resp -> !resp.isShowFunc());
        }
        return list;
    }

    public boolean isShow() {
        return !TextUtils.isEmpty(show) && show.equals("1");
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setContent(JsonElement content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }
}
