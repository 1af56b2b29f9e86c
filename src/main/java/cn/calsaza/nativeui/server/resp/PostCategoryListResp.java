package cn.calsaza.nativeui.server.resp;

import com.google.gson.JsonElement;

import cn.calsaza.function.util.JsonParser2;

import java.util.List;

/**
 * Gson-mapped post category list from the server's JSON: state, and info holding the categories
 * (or the error text when state is not 100).
 */
public class PostCategoryListResp {

    private int state;
    private JsonElement info;

    public int getState() {
        return state;
    }

    public List<CategoryResp> getCategoryList() {
        return info != null && info.isJsonArray() ? JsonParser2.parseList(info, CategoryResp.class) : null;
    }

    public String getMessage() {
        return info != null && info.isJsonPrimitive() ? info.getAsString() : "";
    }
}
