/*
 * Holds one plate-type entry as Gson reads it from JSON, mapping the typename key onto carTypeName
 * next to an icon and a target url, and only stores and returns these strings.
 */
package cn.calsaza.uikit.ui.car.server.resp;

import com.google.gson.annotations.SerializedName;

//车牌信息
public class CarNumberPlateResp {
    //车牌型号
    @SerializedName("typename")
    private String carTypeName;

    //icon
    private String icon;

    //url 跳转地址
    private String url;

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
