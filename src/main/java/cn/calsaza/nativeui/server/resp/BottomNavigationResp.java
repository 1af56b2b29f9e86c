/*
 * Holds one tab as Gson fills it from the reply by field name. Fields absent from the JSON stay
 * null, and the fabu and message flags stay false.
 */
package cn.calsaza.nativeui.server.resp;

/**
 * Gson-mapped bottom navigation tab: name, page and icons; "message" and "fabu" mark the special tabs.
 */
public class BottomNavigationResp {

    private String code;
    private String name;
    private String pageUrl;
    private String selectedImageUrl;
    private String unselectedImageUrl;
    private boolean fabu;
    private boolean message;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getSelectedImageUrl() {
        return selectedImageUrl;
    }

    public String getUnselectedImageUrl() {
        return unselectedImageUrl;
    }

    public boolean isFabu() {
        return fabu;
    }

    public boolean isMessage() {
        return message;
    }
}
