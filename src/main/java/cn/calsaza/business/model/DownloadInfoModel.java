/*
 * Read-only download url and file name; with no setters, only reflective mapping fills them.
 */
package cn.calsaza.business.model;

/**
 * Model: download info model.
 */
public class DownloadInfoModel {

    private String fileName;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
