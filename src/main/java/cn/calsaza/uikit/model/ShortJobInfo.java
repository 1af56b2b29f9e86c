/*
 * Holds a short job posting's contact, phone, recent publish date, title and url as read-only
 * strings. Only getters are declared, so an instance made with the default constructor has every
 * field null.
 */
package cn.calsaza.uikit.model;

/**
 * Model: short job info.
 */
public class ShortJobInfo {

    private String contact;
    private String phone;
    private String publishRecentDate;
    private String title;
    private String url;

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getPublishRecentDate() {
        return publishRecentDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
