/*
 * Describes a custom home-page advert card: a list of adverts, a style block and a column count.
 * The style is parsed through MineAdvCardResp.LayoutAttrsInfo, and each layout getter returns 0
 * when that parse yields null.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomHomeAdvCardResp {
    @SerializedName("list")
    private JsonElement advListElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    /**
     * The column count as text, converted by getColumn.
     */
    private String column;

    /**
     * Calls getLayoutAttrsInfo twice, once for the null check and once for the value, so the style
     * tree is parsed twice on each read.
     */
    public float getAdvHeight() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getAdvHeight();
    }

    public List<MineAdvCardResp.AdvResp> getAdvList() {
        return JsonUtils.parseList(advListElement, MineAdvCardResp.AdvResp.class);
    }

    /**
     * An empty value gives 0 columns; non-numeric text makes Integer.parseInt throw.
     */
    public int getColumn() {
        return TextUtils.isEmpty(column) ? 0 : Integer.parseInt(column);
    }

    public MineAdvCardResp.LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, MineAdvCardResp.LayoutAttrsInfo.class);
    }

    public float getLayoutCornerRadius() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getCornerRadius();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public float getLayoutMarginTop() {
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getMarginTop();
    }

    /**
     * A nested style holder using the same keys. Its getters halve each parsed value, so a height
     * of "200" gives 100.0f, and an empty value gives 0.
     */
    static class LayoutAttrsInfo {
        @SerializedName("marginTop")
        private String marginTop;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("height")
        private String advHeight;
        @SerializedName("borderRadius")
        private String cornerRadius;

        public float getAdvHeight() {
            return TextUtils.isEmpty(advHeight) ? 0 : Float.parseFloat(advHeight) / 2;
        }

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0 : Float.parseFloat(cornerRadius) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }
    }

}
