/*
 * Models an ad card read by Gson: a column count, a list of ads and a "style" object. The ad list
 * and style stay as raw JSON and are read on demand. Each size getter takes one key from "style"
 * as text, returns 0 when it is missing or empty, and otherwise returns half its numeric value.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessMineAdvCardResp {
    private String column;

    @SerializedName("list")
    private JsonElement advListElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    public float getAdvHeight() {
        // The "height" text is halved, so "200" gives 100f; text that is not a number throws
        // NumberFormatException.
        String heightStr = JsonParser2.getString(layoutAttrsElement, "height");
        if(TextUtils.isEmpty(heightStr)){
            return 0;
        }
        return Float.parseFloat(heightStr) / 2;
    }

    public List<MineAdvCardResp.AdvResp> getAdvList() {
        // Each list element is parsed as MineAdvCardResp.AdvResp.
        return JsonParser2.parseList(advListElement, MineAdvCardResp.AdvResp.class);
    }

    public int getColumn() {
        // The column text becomes an int, for example "3" gives 3; an empty or null value gives 0.
        return TextUtils.isEmpty(column)? 0:Integer.parseInt(column);
    }

    public float getLayoutCornerRadius(){
        // The corner radius, left margin and top margin follow the same halving rule as the
        // height, for example "24" gives 12f.
        String borderRadiusStr = JsonParser2.getString(layoutAttrsElement, "borderRadius");
        if(TextUtils.isEmpty(borderRadiusStr)){
            return 0;
        }
        return Float.parseFloat(borderRadiusStr) / 2;
    }

    public float getLayoutHorizontalMargin(){
        String marginStr = JsonParser2.getString(layoutAttrsElement, "marginLeft");
        if(TextUtils.isEmpty(marginStr)){
            return 0;
        }
        return Float.parseFloat(marginStr) / 2;
    }

    public float getLayoutMarginTop(){
        String marginStr = JsonParser2.getString(layoutAttrsElement, "marginTop");
        if(TextUtils.isEmpty(marginStr)){
            return 0;
        }
        return Float.parseFloat(marginStr) / 2;
    }

}
