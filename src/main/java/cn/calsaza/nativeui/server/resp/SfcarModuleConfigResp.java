/*
 * Read-only configuration filled by Gson, with no setters, giving a module's URL, title, sale
 * texts and share texts. The displayConfig JSON is kept raw and read on demand: the passenger
 * getters read the "title" and "subtitle" keys of its first array element, and the driver getters
 * read the same keys of its second element.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SfcarModuleConfigResp {

    @SerializedName("channelDomain")
    private String moduleUrl;

    @SerializedName("channelName")
    private String moduleTitle;

    @SerializedName("description")
    private String shareDesc;

    @SerializedName("displayConfig")
    private JsonElement displayInfoJE;

    private String saleState;

    private String saleSubTitle;

    private String saleTitle;

    @SerializedName("sharePic")
    private String shareImage;

    @SerializedName("title")
    private String shareTitle;

    /**
     * Needs at least two array elements. A missing, non-array or one-element displayConfig returns
     * "" instead of reaching an out-of-range index; otherwise the value comes from the "subtitle"
     * key of element 1.
     */
    public String getDriverDesc(){
        if(!JsonUtils.isNonEmptyArray(displayInfoJE)||displayInfoJE.getAsJsonArray().size()<=1){
            return "";
        }
        return JsonUtils.getString(displayInfoJE.getAsJsonArray().get(1),"subtitle");
    }

    public String getDriverTitle(){
        if(!JsonUtils.isNonEmptyArray(displayInfoJE)||displayInfoJE.getAsJsonArray().size()<=1){
            return "";
        }
        return JsonUtils.getString(displayInfoJE.getAsJsonArray().get(1),"title");
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    /**
     * One element is enough here because only index 0 is read; the check keeps a missing or empty
     * array from being indexed.
     */
    public String getPassengerDesc(){
        if(!JsonUtils.isNonEmptyArray(displayInfoJE)){
            return "";
        }
        return JsonUtils.getString(displayInfoJE.getAsJsonArray().get(0),"subtitle");
    }

    public String getPassengerTitle(){
        if(!JsonUtils.isNonEmptyArray(displayInfoJE)){
            return "";
        }
        return JsonUtils.getString(displayInfoJE.getAsJsonArray().get(0),"title");
    }

    public String getSaleState() {
        return saleState;
    }

    public String getSaleSubTitle() {
        return saleSubTitle;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }
}
