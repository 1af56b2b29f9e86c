/*
 * Keeps a city's id, domain and Chinese name and passes them between components as a Parcelable.
 * It can be built empty and filled by setters, built from the three values, or built from a
 * SiteCityResp. It stays mutable whichever way it was built.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.calsaza.nativeui.server.resp.SiteCityResp;

/**
 * The current city as pages keep it: id, domain and name (from SiteCityResp or the stored city).
 */
public class SiteCity implements Parcelable {

    private String cityId;
    private String domain;
    private String chineseName;

    public SiteCity() {
    }

    public SiteCity(String cityId, String domain, String chineseName) {
        this.cityId = cityId;
        this.domain = domain;
        this.chineseName = chineseName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Copies the three values from the response. A null response leaves every field null, as the
     * empty constructor does.
     */
    public SiteCity(SiteCityResp resp) {
        if (resp != null) {
            this.cityId = resp.getCityId();
            this.domain = resp.getDomain();
            this.chineseName = resp.getChineseName();
        }
    }

    /**
     * Reads id, domain and name in the same order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected SiteCity(Parcel in) {
        cityId = in.readString();
        domain = in.readString();
        chineseName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityId);
        dest.writeString(domain);
        dest.writeString(chineseName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild SiteCity objects.
     */
    public static final Creator<SiteCity> CREATOR = new Creator<SiteCity>() {
        @Override
        public SiteCity createFromParcel(Parcel in) {
            return new SiteCity(in);
        }

        @Override
        public SiteCity[] newArray(int size) {
            return new SiteCity[size];
        }
    };
}
