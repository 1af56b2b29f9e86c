/*
 * Wraps the SiteCityResp of the chosen hot city, set once in the constructor; unlike
 * EventOnSelectCity it carries no picker parameters.
 */
package cn.calsaza.uikit.common.event;

import cn.calsaza.nativeui.server.resp.SiteCityResp;

/**
 * EventBus event: select hot city.
 */
public class EventOnSelectHotCity {

    private SiteCityResp hotCityResp;

    public EventOnSelectHotCity(SiteCityResp hotCityResp) {
        this.hotCityResp = hotCityResp;
    }

    public SiteCityResp getHotCityResp() {
        return hotCityResp;
    }
}
