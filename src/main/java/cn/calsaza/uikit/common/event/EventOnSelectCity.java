package cn.calsaza.uikit.common.event;

import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.uikit.model.CitySelectParams;

/**
 * EventBus event: a city was picked, with how the picker was opened.
 */
public class EventOnSelectCity {

    private SiteCityResp siteCity;
    private CitySelectParams citySelectParams;

    public EventOnSelectCity(SiteCityResp siteCity, CitySelectParams citySelectParams) {
        this.siteCity = siteCity;
        this.citySelectParams = citySelectParams;
    }

    public SiteCityResp getSiteCity() {
        return siteCity;
    }

    public CitySelectParams getCitySelectParams() {
        return citySelectParams;
    }

    /**
     * True when the picker served one module only and the app-wide city stays as it was.
     */
    public boolean isSeparateCitySelect() {
        return citySelectParams != null && citySelectParams.isSeparateCitySelect();
    }
}
