/*
 * Order entry whose five values are fixed by the constructor and only read back through getters,
 * since the class has no setters.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * An order entry of the business "mine" page (built in code).
 */
public class BusinessMineOrderOption {

    private int id;
    private String text;
    private String code;
    /**
     * A plain int, so the count cannot be absent; zero is the only way to show none.
     */
    private int count;
    private String link;

    public BusinessMineOrderOption(int id, String text, String code, int count, String link) {
        this.id = id;
        this.text = text;
        this.code = code;
        this.count = count;
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getLink() {
        return link;
    }
}
