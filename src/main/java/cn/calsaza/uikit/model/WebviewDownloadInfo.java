/*
 * Describes a file to download by url, built either with a file name or with a Content-Disposition
 * value and a MIME type. Whichever fields the chosen constructor does not take stay null.
 */
package cn.calsaza.uikit.model;

/**
 * A file a web page asks to download.
 */
public class WebviewDownloadInfo {

    private String url;
    private String fileName;
    private String contentDisposition;
    private String mimeType;

    public WebviewDownloadInfo(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Leaves fileName null.
     */
    public WebviewDownloadInfo(String url, String contentDisposition, String mimeType) {
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentDisposition() {
        return contentDisposition;
    }

    public String getMimeType() {
        return mimeType;
    }
}
