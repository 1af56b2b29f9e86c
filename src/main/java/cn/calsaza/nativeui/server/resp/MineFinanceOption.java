/*
 * Wallet entry built in code with id, text, value, code and link; the value and num can change
 * later, so an entry can be created once and then updated.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * A wallet entry of the "mine" page (points, balance, ...), built in code.
 */
public class MineFinanceOption {

    private int id;
    private String text;
    private String financeValue;
    private String code;
    private String link;
    /**
     * Not a constructor argument, so it is null until setNum is called.
     */
    private String num;

    public MineFinanceOption(int id, String text, String financeValue, String code, String link) {
        this.id = id;
        this.text = text;
        this.financeValue = financeValue;
        this.code = code;
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getFinanceValue() {
        return financeValue;
    }

    /**
     * Replaces the shown value in place; the other constructor values stay fixed.
     */
    public void setFinanceValue(String financeValue) {
        this.financeValue = financeValue;
    }

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
