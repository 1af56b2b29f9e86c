/*
 * Read-only commodity target holding a url, a miniProgramGhId with a path, and a platform name;
 * with no setters, only reflective mapping fills these fields.
 */
package cn.calsaza.business.model;

/**
 * Model: out commodity info model.
 */
public class OutCommodityInfoModel {

    private String miniProgramGhId;
    private String path;
    private String platform;
    private String url;

    public String getMiniProgramGhId() {
        return miniProgramGhId;
    }

    public String getPath() {
        return path;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }
}
