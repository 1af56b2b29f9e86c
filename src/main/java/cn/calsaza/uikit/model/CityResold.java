/*
 * Classified item model with two constructors. The short one leaves picCount at 0 and address
 * null, and the long one sets every field except id. id is the only mutable field and is filled in
 * later through setId.
 */
package cn.calsaza.uikit.model;

/**
 * A classified item as a list shows it (built from CityResoldItemResp).
 */
public class CityResold {

    private String id;
    private String title;
    private String resoldItemShowUrl;
    private int picCount;
    /**
     * price is a float, so large or fractional amounts may not be exact. priceType is an int that
     * goes with it.
     */
    private float price;
    private int priceType;
    private String publishDate;
    private String address;
    private String url;
    private String color;

    /**
     * Short form: picCount stays 0 and address stays null, so views should not assume either one
     * is set.
     */
    public CityResold(String title, String resoldItemShowUrl, float price, int priceType, String publishDate, String url, String color) {
        this.title = title;
        this.resoldItemShowUrl = resoldItemShowUrl;
        this.price = price;
        this.priceType = priceType;
        this.publishDate = publishDate;
        this.url = url;
        this.color = color;
    }

    public CityResold(String title, String resoldItemShowUrl, int picCount, float price, int priceType, String publishDate, String address, String url, String color) {
        this.title = title;
        this.resoldItemShowUrl = resoldItemShowUrl;
        this.picCount = picCount;
        this.price = price;
        this.priceType = priceType;
        this.publishDate = publishDate;
        this.address = address;
        this.url = url;
        this.color = color;
    }

    /**
     * Returns null until setId is called, because neither constructor sets id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getResoldItemShowUrl() {
        return resoldItemShowUrl;
    }

    public int getPicCount() {
        return picCount;
    }

    public float getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }
}
