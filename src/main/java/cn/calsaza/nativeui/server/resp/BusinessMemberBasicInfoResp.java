/*
 * Models a business's basic info as read by Gson. The company name, user id, company URL and user
 * type are not fields; each is looked up on demand in the nested "member" JSON through
 * JsonParser2. The rating arrives as text under "sco1" and can be read either as that text or as a
 * number.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class BusinessMemberBasicInfoResp {
    private String id;
    private String title;
    private String url;
    private String logo;

    @SerializedName("sco1")
    private String rating;//评分

    @SerializedName("member")
    private JsonElement memberJE;

    public String getCompanyName() {
        return JsonParser2.getString(memberJE, "company");
    }

    //用户ID
    public String getUserId() {
        return JsonParser2.getString(memberJE, "userid");
    }

    public String getId() {
        return id;
    }

    public String getCompanyUrl() {
        return JsonParser2.getString(memberJE, "companyUrl");
    }

    public String getLogo() {
        return logo;
    }

    public JsonElement getMemberJE() {
        return memberJE;
    }

    public String getRating() {
        return rating;
    }

    public float getRatingValue() {
        // An empty or null rating gives 0, "4.5" gives 4.5f, and non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        return TextUtils.isEmpty(rating) ? 0 : Float.parseFloat(rating);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserType() {
        return JsonParser2.getString(memberJE, "userType");
    }
}
