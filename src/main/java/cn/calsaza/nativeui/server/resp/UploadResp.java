/*
 * Result of a file upload with eleven string fields, including width, height and file size, each
 * read from the key of its own name. None are converted, so a numeric size or dimension must be
 * parsed by whoever reads it.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped upload from the server's JSON.
 */
public class UploadResp {

    private String fileSize;
    private String fileType;
    private String height;
    private String name;
    private String original;
    private String poster;
    private String state;
    private String turl;
    private String type;
    private String url;
    private String width;

    public String getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public String getPoster() {
        return poster;
    }

    public String getState() {
        return state;
    }

    public String getTurl() {
        return turl;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }
}
