package cn.calsaza.uikit.model;

/**
 * A privacy document: its name and page.
 */
public class PrivacyInfo {

    private String name;
    private String url;

    public PrivacyInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
