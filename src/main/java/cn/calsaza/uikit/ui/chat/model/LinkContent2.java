/*
 * Link entry holding a title, url, description, icon and summary; the summary is stored as given
 * rather than built from the other fields.
 */
package cn.calsaza.uikit.ui.chat.model;

public class LinkContent2 implements ChatContent {

    private String title;
    private String url;
    private String description;
    private String summary;
    private String icon;

    /**
     * Parameters come in the order title, url, description, icon, summary, which differs from the
     * field order; icon and summary are both strings, so swapping them still compiles.
     */
    public LinkContent2(String title, String url, String description, String icon, String summary) {
        this.title = title;
        this.url = url;
        this.description = description;
        this.icon = icon;
        this.summary = summary;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.LINK;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
