/*
 * Pairs the chosen Location with its SiteCity, both set once in the constructor and read through
 * getters. The constructor takes the city first and the location second, the reverse of the field
 * order.
 */
package cn.calsaza.uikit.common.event;

import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.model.SiteCity;

/**
 * EventBus event: select takeout address.
 */
public class EventOnSelectTakeoutAddress {

    private Location location;
    private SiteCity siteCity;

    public EventOnSelectTakeoutAddress(SiteCity siteCity, Location location) {
        this.siteCity = siteCity;
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public SiteCity getSiteCity() {
        return siteCity;
    }
}
