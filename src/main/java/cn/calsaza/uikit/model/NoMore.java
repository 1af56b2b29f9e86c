package cn.calsaza.uikit.model;

/**
 * The "no more" footer row of a list.
 */
public class NoMore {

    private String text;

    public NoMore() {
    }

    public String getText() {
        return text;
    }
}
