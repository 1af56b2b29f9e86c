/*
 * Describes one function or module entry (name, icon, target URL and display flags) that can come
 * from Gson, from hand-built constructors, or be copied from NavFuncResp or MoreModuleResp, and
 * that passes between Android components as a Parcelable. Boolean flags are stored as "1"/"0"
 * strings, so one field serves both the JSON form and the parcel. writeToParcel and the Parcel
 * constructor must handle the thirteen string fields in exactly the same order. The Drawable icon
 * is not written, so it is null on any copy rebuilt from a parcel.
 */
package cn.calsaza.nativeui.server.resp;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FuncResp implements Parcelable {
    private String id;
    private String name;

    @SerializedName("icon")
    private String iconUrl;
    private String url;
    // 搜索地址
    private String searchUrl;

    // 模块code码
    private String code;
    // 模块标题
    private String title;
    // 模块描述
    private String description;
    // 模块logo地址
    private String logo;

    /**
     * Filled from the JSON key "disabled". isShowH5() is true only when that key's value is "1",
     * and setShowH5 writes "1" or "0" back into this field.
     */
    @SerializedName("disabled")
    private String showH5;

    /**
     * transient keeps Gson from reading or writing the Drawable. It is set only by the Drawable
     * constructors or setIconDrawable, and writeToParcel skips it.
     */
    private transient Drawable iconDrawable;
    /**
     * JSON key "state". isShowFunc() treats only "1" as visible, and
     * GroupPublishNavInfoResp.getNavList drops entries for which it is false. The constructors
     * here leave it null, so such objects report false.
     */
    @SerializedName("state")
    private String show;

    private String redirectUrl;
    @SerializedName("paotui")
    private String paotui;

    public FuncResp(String name, String iconUrl, String url) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public FuncResp(String name, String iconUrl, String url, boolean showH5) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
        setShowH5(showH5);
    }

    public FuncResp(String id, String name, String iconUrl, String url) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
    }


    public FuncResp(String name, Drawable iconDrawable, String url) {
        this.name = name;
        this.iconDrawable = iconDrawable;
        this.url = url;
    }

    public FuncResp(String name, Drawable iconDrawable, String url, boolean showH5) {
        this.name = name;
        this.iconDrawable = iconDrawable;
        this.url = url;
        setShowH5(showH5);
    }

    /**
     * A null source leaves every field null instead of throwing. The source's link becomes url and
     * its redirect becomes redirectUrl; the icon Drawable, code and the H5 flag stay unset.
     */
    public FuncResp(NavFuncResp resp) {
        if (resp == null) return;
        id = resp.getId();
        name = resp.getName();
        title = resp.getTitle();
        iconUrl = resp.getIconUrl();
        url = resp.getLink();
        redirectUrl = resp.getRedirect();
        paotui = resp.getPaotui();
    }

    /**
     * A null source returns an empty object. Copies the module's display text and converts its
     * boolean H5 flag to the "1"/"0" string form via setShowH5; id, redirectUrl and paotui stay
     * null.
     */
    public FuncResp(MoreModuleResp resp) {
        if (resp == null) return;
        name = resp.getName();
        iconUrl = resp.getIconUrl();
        url = resp.getUrl();
        code = resp.getCode();
        title = resp.getTitle();
        description = resp.getDescription();
        logo = resp.getLogo();
        setShowH5(resp.isShowH5());
    }

    public FuncResp() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPaotui() {
        return paotui;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPaotui() {
        return !TextUtils.isEmpty(paotui) && "1".equals(paotui);
    }

    public boolean isShowFunc() {
        return !TextUtils.isEmpty(show) && show.equals("1");
    }

    public boolean isShowH5() {
        return !TextUtils.isEmpty(showH5) && showH5.equals("1");
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaotui(String paotui) {
        this.paotui = paotui;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    /**
     * Inverse of isShowH5: true stores "1" and false stores "0", so a value set here always reads
     * back unchanged.
     */
    public void setShowH5(boolean showH5) {
        this.showH5 = showH5 ? "1" : "0";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.url);
        dest.writeString(this.searchUrl);
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.logo);
        dest.writeString(this.showH5);
        dest.writeString(this.show);
        dest.writeString(this.redirectUrl);
        dest.writeString(this.paotui);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Inserting or reordering a field
     * on one side only would shift every later value into the wrong field.
     */
    protected FuncResp(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.url = in.readString();
        this.searchUrl = in.readString();
        this.code = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.logo = in.readString();
        this.showH5 = in.readString();
        this.show = in.readString();
        this.redirectUrl = in.readString();
        this.paotui = in.readString();
    }

    public static final Parcelable.Creator<FuncResp> CREATOR = new Parcelable.Creator<FuncResp>() {
        @Override
        public FuncResp createFromParcel(Parcel source) {
            return new FuncResp(source);
        }

        @Override
        public FuncResp[] newArray(int size) {
            return new FuncResp[size];
        }
    };
}
