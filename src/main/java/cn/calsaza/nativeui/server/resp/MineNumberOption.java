/*
 * Count entry whose id, text, num, code and link are fixed by the constructor, with no setters.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * A count entry of the "mine" page, built in code.
 */
public class MineNumberOption {

    private int id;
    private String text;
    /**
     * The count is text, so it keeps any formatted value as given; nothing here parses it.
     */
    private String num;
    private String code;
    private String link;

    public MineNumberOption(int id, String text, String num, String code, String link) {
        this.id = id;
        this.text = text;
        this.num = num;
        this.code = code;
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getNum() {
        return num;
    }

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }
}
