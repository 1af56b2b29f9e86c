/*
 * Holds six strings describing one yellow book entry: title, yellowBookShowUrl, type, address,
 * phone and url. All are set by the constructor and exposed only through getters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: yellow book.
 */
public class YellowBook {

    private String title;
    private String yellowBookShowUrl;
    private String type;
    private String address;
    private String phone;
    private String url;

    /**
     * Every argument is a string, so callers must pass title, show url, type, address, phone and
     * url in exactly this order.
     */
    public YellowBook(String title, String yellowBookShowUrl, String type, String address, String phone, String url) {
        this.title = title;
        this.yellowBookShowUrl = yellowBookShowUrl;
        this.type = type;
        this.address = address;
        this.phone = phone;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getYellowBookShowUrl() {
        return yellowBookShowUrl;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }
}
