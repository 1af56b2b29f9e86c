/*
 * Models an image advert that is filled either by Gson from server JSON or from a stored
 * AdvertInfo record. Besides the image, link, title and description, it carries two state strings
 * and a position string. isShowAdvTag and getAdvMarkPosition turn these into whether an ad badge
 * appears and which corner it sits in. Corners are the int constants 0 to 3, held as text.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.search.realm.AdvertInfo;

public class ImageAdResp {
    /**
     * 右上角
     */
    public static final int ADV_TOP_RIGHT = 1;
    /**
     * 左下角
     */
    public static final int ADV_BOTTOM_LEFT = 2;
    /**
     * 右下角
     */
    public static final int ADV_BOTTOM_RIGHT = 3;
    /**
     * 左上角
     */
    public static final int ADV_TOP_LEFT = 0;

    /**
     * A source-only marker for ints that are meant to be one of the ADV_* corner constants.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdvTagPosition {
    }

    /**
     * Reads "turl", or "src" as an alternate name. Serialization writes "turl".
     */
    @SerializedName(value = "turl", alternate = "src")
    private String imgUrl;

    private String desc;

    /**
     * Reads "link", or "href" as an alternate name.
     */
    @SerializedName(value = "link", alternate = "href")
    private String link;

    private String title;

    private String advMarkState;
    private String markState;
    private String advMarkPosition;

    public ImageAdResp() {
    }

    /**
     * A null info leaves every field null. The int position is stored as its decimal text, so 2
     * becomes "2".
     */
    public ImageAdResp(AdvertInfo info) {
        this.imgUrl = info == null ? null : info.getImgUrl();
        this.link = info == null ? null : info.getLink();
        this.title = info == null ? null : info.getTitle();
        this.desc = info == null ? null : info.getDesc();
        this.advMarkState = info == null ? null : info.getAdvMarkState();
        this.markState = info == null ? null : info.getMarkState();
        this.advMarkPosition = info == null ? null : String.valueOf(info.getAdvMarkPosition());
    }

    /**
     * @return {@link AdvTagPosition} 如果{@link #advMarkPosition}为空，为null或不为数字时默认返回
     * {@link #ADV_BOTTOM_RIGHT} 右下角
     */
    public int getAdvMarkPosition() {
        // isDigitsOnly rejects signs and decimals, so "-1" or "1.5" fall back to 3. Digits outside
        // 0 to 3, such as "7", are returned unchanged. A digit string beyond int range makes
        // parseInt throw.
        if (!TextUtils.isEmpty(advMarkPosition)
                && TextUtils.isDigitsOnly(advMarkPosition)) {
            return Integer.parseInt(advMarkPosition);
        }
        return ADV_BOTTOM_RIGHT;
    }

    public String getAdvMarkState() {
        return advMarkState;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getMarkState() {
        return markState;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The badge shows only when advMarkState is exactly "1" and markState is exactly "0". Any
     * other value, or a null, hides it.
     */
    public boolean isShowAdvTag() {
        return advMarkState != null
                && markState != null
                && advMarkState.equals("1")
                && markState.equals("0");
    }

    public void setAdvMarkPosition(String advMarkPosition) {
        this.advMarkPosition = advMarkPosition;
    }

    public void setAdvMarkState(String advMarkState) {
        this.advMarkState = advMarkState;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMarkState(String markState) {
        this.markState = markState;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
