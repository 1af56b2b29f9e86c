/*
 * Holds a post-list display config that Gson deserializes. The image ratio code is a plain string.
 * Each section (style, category, publish date, grid ads, feed ad, click count, IP, comment, likes)
 * is kept as a raw JsonElement that the getters query by key through JsonUtils each time they are
 * called. Show flags accept only the exact strings "true" or "1". Unlike the news config, a
 * missing or unknown image ratio code here falls back to 1:1 rather than 4:3, and the title font
 * size is halved before it is returned.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeListPostConfigResp {

    @SerializedName("imgScale")
    private String imageRatioType;

    @SerializedName("style")
    private JsonElement styleJE;

    @SerializedName("conType")
    private JsonElement postCategoryJE;

    @SerializedName("pubDate")
    private JsonElement publishDateJE;

    @SerializedName("advList")
    private JsonElement gridAdListJE;

    @SerializedName("flowAdv")
    private JsonElement expressAdJE;

    @SerializedName("click")
    private JsonElement browseJE;

    @SerializedName("ip")
    private JsonElement ipAddressJE;

    @SerializedName("comment")
    private JsonElement commentJE;

    @SerializedName("zan")
    private JsonElement upJE;

    /**
     * Returns 0 when "fontSize" is absent or empty, and otherwise half the configured number, so
     * "32" becomes 16.0. Float.parseFloat throws NumberFormatException on a non-numeric value such
     * as "32px", and this method does not catch it.
     */
    public float getTitleTextSize() {
        String str = JsonUtils.getString(styleJE, "fontSize");
        if (TextUtils.isEmpty(str)) {
            return 0.0f;
        } else {
            return Float.parseFloat(str) / 2.0f;
        }
    }

    public String getTextColor() {
        return JsonUtils.getString(styleJE, "color");
    }

    public String getAuthorColor() {
        return JsonUtils.getString(styleJE, "authColor");
    }

    public boolean isShowPostCategory() {
        String show = JsonUtils.getString(postCategoryJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getPostCategoryColor() {
        return JsonUtils.getString(postCategoryJE, "color");
    }

    public boolean isShowPublishDate() {
        String show = JsonUtils.getString(publishDateJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getPublishDateColor() {
        return JsonUtils.getString(publishDateJE, "color");
    }

    public String getPublishDateIconColor() {
        return JsonUtils.getString(publishDateJE, "iconColor");
    }

    /**
     * Returns the raw "posi" string unchanged; no position values are interpreted here.
     */
    public String getPublishDatePosition() {
        return JsonUtils.getString(publishDateJE, "posi");
    }

    /**
     * Only a show flag is read from the "advList" section; this class exposes none of the list's
     * contents.
     */
    public boolean isShowGridAd() {
        String show = JsonUtils.getString(gridAdListJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public boolean isShowExpressAd() {
        String show = JsonUtils.getString(expressAdJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    /**
     * The placement id comes from the nested "android" object of the "flowAdv" section.
     */
    public String getExpressAdPositionId() {
        return JsonUtils.getNestedString(expressAdJE, "android", "placement_id");
    }

    public boolean isShowBrowse() {
        String show = JsonUtils.getString(browseJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getBrowseColor() {
        return JsonUtils.getString(browseJE, "color");
    }

    public boolean isShowIPAddress() {
        String show = JsonUtils.getString(ipAddressJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getIPAddressColor() {
        return JsonUtils.getString(ipAddressJE, "color");
    }

    public boolean isShowComment() {
        String show = JsonUtils.getString(commentJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getCommentColor() {
        return JsonUtils.getString(commentJE, "color");
    }

    public String getCommentIconColor() {
        return JsonUtils.getString(commentJE, "iconColor");
    }

    public boolean isShowUp() {
        String show = JsonUtils.getString(upJE, "show");
        return !TextUtils.isEmpty(show) && (show.equals("true") || show.equals("1"));
    }

    public String getUpColor() {
        return JsonUtils.getString(upJE, "color");
    }

    public String getUpIconColor() {
        return JsonUtils.getString(upJE, "iconColor");
    }

    /**
     * "has_color" is a separate colour key in the same "zan" section that getUpColor and
     * getUpIconColor read.
     */
    public String getHasUpColor() {
        return JsonUtils.getString(upJE, "has_color");
    }

    /**
     * Calling equals on the literal keeps a null code from throwing. "3" gives about 1.333 and "4"
     * gives 1.5, while "1", "2", null or any other value give 1.0.
     */
    public float getImageRatio() {
        // 列表图片尺寸比例: 2 为 1:1, 3 为 4:3, 4 为 3:2, 其余为 1:1
        if ("2".equals(imageRatioType)) {
            return 1.0f;
        } else if ("3".equals(imageRatioType)) {
            return 4.0f / 3.0f;
        } else if ("4".equals(imageRatioType)) {
            return 3.0f / 2.0f;
        } else {
            return 1.0f;
        }
    }
}
