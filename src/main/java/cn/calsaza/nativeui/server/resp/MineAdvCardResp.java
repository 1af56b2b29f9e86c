/*
 * Holds a card of advertisement items: a column count, a list of items with an image, a link and
 * nested link info, and a style object with a corner radius, a height and margins. Nested JSON is
 * parsed again on every getter call, and each layout dimension is halved before it is returned. A
 * style that does not parse gives 0 for every dimension.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MineAdvCardResp {
    public static class AdvResp {
        private String image;
        private String link;
        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public CustomHomeLinkInfoResp getLinkInfo() {
            // Parsed into CustomHomeLinkInfoResp on each call.
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }
    }

    /**
     * Server sizes arrive as strings and every getter halves them, so a "height" of "200" gives
     * 100 and an empty value gives 0.
     */
    static class LayoutAttrsInfo {
        @SerializedName("borderRadius")
        private String cornerRadius;
        @SerializedName("height")
        private String advHeight;
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("marginTop")
        private String marginTop;

        public float getAdvHeight() {
            // Text that is not a number makes parseFloat throw NumberFormatException.
            return TextUtils.isEmpty(advHeight) ? 0 : Float.parseFloat(advHeight) / 2F;
        }

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0 : Float.parseFloat(cornerRadius) / 2F;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2F;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2F;
        }
    }

    private String column;
    @SerializedName("list")
    private JsonElement advListElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    public float getAdvHeight() {
        // Parses the style object twice per call, and a null parse result gives 0.
        return getLayoutAttrsInfo() == null ? 0 : getLayoutAttrsInfo().getAdvHeight();
    }

    public List<AdvResp> getAdvList() {
        return JsonUtils.parseList(advListElement, AdvResp.class);
    }

    public int getColumn() {
        // An empty column value reads as 0, and text that is not an integer makes parseInt throw.
        return TextUtils.isEmpty(column) ? 0 : Integer.parseInt(column);
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    public float getLayoutCornerRadius() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getCornerRadius();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public float getLayoutMarginTop() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getMarginTop();
    }
}
