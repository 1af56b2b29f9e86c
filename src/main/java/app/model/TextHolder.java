/*
 * Mutable holder for one text string, which is null until set.
 */
package app.model;

public class TextHolder {
    private String text;

    public TextHolder() {

    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
