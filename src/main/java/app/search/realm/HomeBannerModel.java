/*
 * Caches one function entry as three strings the caller passes in directly, with no response
 * object in between; the getters read them back.
 */
package app.search.realm;

import io.realm.RealmObject;

/**
 * Cached home function entry: name, icon and link, stored in function order.
 */
public class HomeBannerModel extends RealmObject {

    private String funcName;
    private String funcIconUrl;
    private String funcUrl;

    public HomeBannerModel() {
    }

    /**
     * Any argument may be null and is stored as it is.
     */
    public HomeBannerModel(String funcName, String funcIconUrl, String funcUrl) {
        this.funcName = funcName;
        this.funcIconUrl = funcIconUrl;
        this.funcUrl = funcUrl;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getFuncIconUrl() {
        return funcIconUrl;
    }

    public String getFuncUrl() {
        return funcUrl;
    }
}
