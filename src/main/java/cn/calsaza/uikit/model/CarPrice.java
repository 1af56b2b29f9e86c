/*
 * Immutable pair of a price kept as display text and the url it links to.
 */
package cn.calsaza.uikit.model;

/**
 * Model: car price.
 */
public class CarPrice {

    private String price;
    private String url;

    public CarPrice(String price, String url) {
        this.price = price;
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
