/*
 * Text entry whose content type is chosen by the caller instead of being fixed, so one class can
 * stand for several ContentType values; the text and the summary are held separately.
 */
package cn.calsaza.uikit.ui.chat.model;

public class TextContent implements ChatContent {

    private String text;
    private String summary;
    private ContentType type;

    public TextContent(ContentType type, String text, String summary) {
        this.type = type;
        this.text = text;
        this.summary = summary;
    }

    @Override
    public ContentType getContentType() {
        return type;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Changing the type changes what getContentType reports for this same object.
     */
    public void setType(ContentType type) {
        this.type = type;
    }
}
