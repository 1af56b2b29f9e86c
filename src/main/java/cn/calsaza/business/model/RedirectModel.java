/*
 * Read-only redirect request with eight string fields and no setters, so only reflection fills it;
 * getPageTypeValue is its one derived value.
 */
package cn.calsaza.business.model;

import android.text.TextUtils;

/**
 * Where an H5 page asks the app to go: a native page (module, template, id) or a url.
 */
public class RedirectModel {

    private String id;
    private String keyword;
    private String module;
    private String name;
    private String pageType;
    private String templates;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getPageType() {
        return pageType;
    }

    public int getPageTypeValue() {
        // Example: "3" gives 3, and an empty or null value gives 0. A non-numeric value such as
        // "x" throws NumberFormatException out of this method.
        return TextUtils.isEmpty(pageType) ? 0 : Integer.parseInt(pageType);
    }

    public String getTemplates() {
        return templates;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
