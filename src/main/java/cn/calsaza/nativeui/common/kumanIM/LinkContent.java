/*
 * Plain holder of a shared link's image, title, price and url; all are strings with no checks or
 * defaults, so any field left unset stays null.
 */
package cn.calsaza.nativeui.common.kumanIM;

/**
 * The page a link message shares: image, title, price and url.
 */
public class LinkContent {
    private String linkImage;
    private String title;
    /**
     * Price is a String, so it keeps whatever text it is given, with no numeric parsing.
     */
    private String price;
    private String link;

    public String getLinkImage() {
        return linkImage;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
