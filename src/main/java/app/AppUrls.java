/*
 * Builds the app's web URLs from a scheme and a host, and serves them through one lazily created
 * shared instance. The fields start from the configured protocol and domain. updateServer swaps
 * the scheme and host and then rebuilds every derived URL, so the getters return new values only
 * after that call.
 */
package app;

import cn.calsaza.AppConfig;

/**
 * @Description: app url config by domain
 */
public class AppUrls {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AppUrls instance;

    private String scheme = AppConfig.getInstance().getProtocol() + "://"; // current scheme
    private String host = AppConfig.getInstance().getDomain(); // current host

    private String baseUrl = scheme + host;

    /**
     * The random version value is fixed when the field is built or refreshed, not on each getter
     * call.
     */
    private String appConfigUrl = scheme + host + "/api/appConfig.json?v=" + Math.random();

    private String searchUrl = scheme + host + "/search.html";

    private String appIndexUrl = scheme + host + "/appindex.html";

    private String cityIndexUrl = appIndexUrl + "?city=";


    public static AppUrls getInstance() {
        if (instance == null) {
            synchronized (AppUrls.class) {
                if (instance == null) {
                    instance = new AppUrls();
                }
            }
        }
        return instance;
    }

    private void refreshUrls() {
        this.baseUrl = scheme + host;
        this.appConfigUrl = scheme + host + "/api/appConfig.json?v=" + Math.random();
        this.searchUrl = scheme + host + "/search.html";
        this.appIndexUrl = scheme + host + "/appindex.html";
        // Must run after appIndexUrl is rebuilt, because it appends to the new value.
        this.cityIndexUrl = appIndexUrl + "?city=";
    }

    public String getAppConfigUrl() {
        return appConfigUrl;
    }

    public String getCityIndexUrl() {
        return cityIndexUrl;
    }

    public String getAppIndexUrl() {
        return appIndexUrl;
    }


    public String getBaseUrl() {
        return this.baseUrl;
    }


    public String getSearchUrl() {
        return this.searchUrl;
    }

    public void updateServer(String scheme, String host) {

        this.scheme = scheme + "://";
        this.host = host;
        refreshUrls();
    }

}
