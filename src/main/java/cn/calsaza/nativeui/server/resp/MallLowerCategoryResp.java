/*
 * Describes one node of a category tree that Gson fills from JSON and that can travel between
 * Android components as a Parcelable. Child nodes stay as an unparsed JsonElement under "lowerarr"
 * or "sublowerarr" and become MallLowerCategoryResp objects only when getLowerCategoryList is
 * called, so nesting can repeat level after level. Only the five string fields go through a
 * Parcel; the children do not.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallLowerCategoryResp implements Parcelable {
    private String id;
    @SerializedName(value = "typename")
    private String name;
    private String url;
    @SerializedName("iconturl")
    private String iconUrl;
    @SerializedName("parentid")
    private String parentId;
    @SerializedName(value = "lowerarr", alternate = {"sublowerarr"})
    private JsonElement lowerJson;

    public MallLowerCategoryResp() {
    }

    public MallLowerCategoryResp(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Parses lowerJson again on every call rather than keeping the result, so callers that use the
     * list repeatedly should hold on to it.
     */
    public List<MallLowerCategoryResp> getLowerCategoryList() {
        return JsonUtils.parseList(lowerJson, MallLowerCategoryResp.class);
    }

    public JsonElement getLowerJson() {
        return lowerJson;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasLower() {
        return JsonUtils.isNonEmptyArray(lowerJson);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLowerJson(JsonElement lowerJson) {
        this.lowerJson = lowerJson;
    }

    /**
     * Converts the list back into a JSON tree through JsonUtils.toJsonTree2 so that both overloads
     * feed the same lowerJson field read by hasLower and getLowerCategoryList.
     */
    public void setLowerJson(List<MallLowerCategoryResp> lowerJson) {
        this.lowerJson = JsonUtils.toJsonTree2(lowerJson);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads must follow the exact order writeToParcel writes them: id, parentId, iconUrl, url,
     * name; changing one side alone shifts every later value. lowerJson is not read, so a
     * recreated node has null children.
     */
    protected MallLowerCategoryResp(Parcel in) {
        id = in.readString();
        parentId = in.readString();
        iconUrl = in.readString();
        url = in.readString();
        name = in.readString();
    }

    public static final Creator<MallLowerCategoryResp> CREATOR = new Creator<MallLowerCategoryResp>() {
        @Override
        public MallLowerCategoryResp createFromParcel(Parcel in) {
            return new MallLowerCategoryResp(in);
        }

        @Override
        public MallLowerCategoryResp[] newArray(int size) {
            return new MallLowerCategoryResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(iconUrl);
        dest.writeString(url);
        dest.writeString(name);
    }
}
