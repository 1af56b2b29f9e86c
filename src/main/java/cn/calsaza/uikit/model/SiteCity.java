package cn.calsaza.uikit.model;

import cn.calsaza.nativeui.server.resp.SiteCityResp;

/**
 * The current city as pages keep it: id, domain and name (from SiteCityResp or the stored city).
 */
public class SiteCity {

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

    public SiteCity(SiteCityResp resp) {
        if (resp != null) {
            this.cityId = resp.getCityId();
            this.domain = resp.getDomain();
            this.chineseName = resp.getChineseName();
        }
    }
}
