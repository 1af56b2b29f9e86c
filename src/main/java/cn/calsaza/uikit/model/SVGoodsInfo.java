/*
 * Holds one goods item's image url, link, price and title as plain strings, filled through setters
 * after the no-argument constructor. The price is kept as text, not as a number.
 */
package cn.calsaza.uikit.model;

/**
 * Model: s v goods info.
 */
public class SVGoodsInfo {

    private String goodsImageUrl;
    private String link;
    private String price;
    private String title;

    /**
     * All four fields start null.
     */
    public SVGoodsInfo() {
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
