/*
 * Hint entry holding only a text; getSummary always returns an empty string, so the text is read
 * only through getText.
 */
package cn.calsaza.uikit.ui.chat.model;

public class HintContent implements ChatContent{

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public ContentType getContentType() {
        return ContentType.HINT;
    }
}
