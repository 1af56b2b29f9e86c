/*
 * Holds a news-list display config that Gson deserializes. The image ratio arrives as a plain
 * string, while each display section (style, read count, read icon, publish date, feed ad) stays a
 * raw JsonElement that the getters query by key through JsonUtils on every call. Each isShow
 * method counts only the exact strings "true" or "1" as shown, so an empty value or any other text
 * means hidden.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeListNewsConfigResp {

    @SerializedName("imgScale")
    private String imageRatio;

    @SerializedName("style")
    private JsonElement styleJE;

    @SerializedName("read")
    private JsonElement browseJE;

    @SerializedName("flowAdv")
    private JsonElement expressAdJE;

    @SerializedName("readIcon")
    private JsonElement browseIconJE;

    @SerializedName("pubDate")
    private JsonElement publishDateJE;

    public String getTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    public String getMediaColor() {
        return JsonUtils.getString(styleJE, "sourceColor");
    }

    /**
     * The comparison is case-sensitive, so values such as "TRUE" or "yes" give false.
     */
    public boolean isShowBrowse() {
        String show = JsonUtils.getString(browseJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getBrowseColor() {
        return JsonUtils.getString(browseJE, "color");
    }

    public boolean isShowPublishDate() {
        String show = JsonUtils.getString(publishDateJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getPublishDateColor() {
        return JsonUtils.getString(publishDateJE, "color");
    }

    public boolean isShowBrowseIcon() {
        String show = JsonUtils.getString(browseIconJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getBrowseIconColor() {
        return JsonUtils.getString(browseIconJE, "color");
    }

    public boolean isShowExpressAd() {
        String show = JsonUtils.getString(expressAdJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getExpressAdPositionId() {
        // The ad placement id is read from the nested "android" object inside the "flowAdv"
        // section, not from the top level of that section.
        return JsonUtils.getNestedString(expressAdJE, "android", "placement_id");
    }

    /**
     * Traced through the switch: "2" gives 1.0 and "4" gives 1.5. Code "1", code "3", an empty
     * value or any other code keep the 4:3 default of about 1.333.
     */
    public float getImageRatio() {
        // 图片尺寸比例: 2 为 1:1, 4 为 3:2, 其余为 4:3
        float ratio = 4.0f / 3.0f;
        if (TextUtils.isEmpty(imageRatio)) {
            return ratio;
        }
        switch (imageRatio) {
            case "1":
                // Code "1" keeps the 4:3 default set above and changes nothing.
                break;
            case "2":
                ratio = 1.0f;
                break;
            case "3":
                ratio = 4.0f / 3.0f;
                break;
            case "4":
                ratio = 3.0f / 2.0f;
                break;
        }
        return ratio;
    }

}
