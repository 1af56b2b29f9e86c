/*
 * Holds one tag as a display value with its pinyin, either read by Gson from the JSON keys "py"
 * and "val" or built directly with the constructor.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

public class TagResp {
    @SerializedName("py")
    private String pinyin;//标签拼音
    @SerializedName("val")
    private String value;//标签名

    public TagResp(String pinyin, String value) {
        this.pinyin = pinyin;
        this.value = value;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getValue() {
        return value;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
