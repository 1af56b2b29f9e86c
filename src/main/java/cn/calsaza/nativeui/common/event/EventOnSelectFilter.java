/*
 * Carries one filter alias string, set once by the constructor and read through getFilterAlias.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: select filter.
 */
public class EventOnSelectFilter {

    private String filterAlias;

    public EventOnSelectFilter(String filterAlias) {
        this.filterAlias = filterAlias;
    }

    public String getFilterAlias() {
        return filterAlias;
    }
}
