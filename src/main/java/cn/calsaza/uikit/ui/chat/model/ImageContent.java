/*
 * Image entry with a remote url, a local path, an original flag and a size; getSummary returns the
 * local path, not the url.
 */
package cn.calsaza.uikit.ui.chat.model;

public class ImageContent implements ChatContent {

    private String  url;
    private String  path;
    private boolean original;

    public ImageContent(String url, String path) {
        this.url = url;
        this.path = path;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.IMAGE;
    }

    @Override
    public String getSummary() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Declared last, but an ordinary field: it stays 0 until setSize is called, since the
     * constructor does not take it.
     */
    private int size;
}
