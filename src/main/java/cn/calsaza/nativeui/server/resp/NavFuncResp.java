/*
 * Holds one navigation entry as Gson reads it, with setters so code can build or patch an entry by
 * hand; isPaotui turns the paotui string into a boolean.
 */
package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped navigation entry; a local icon can stand in for the server's icon url.
 */
public class NavFuncResp {

    private String id;
    // the forum's type answer (tieba&action=type) names an entry typename, as CategoryResp reads it
    @SerializedName(value = "name", alternate = {"typename"})
    private String name;
    private String title;
    private String iconUrl;
    /**
     * No JSON alias is declared, so this stays 0 unless setIconDrawableId sets it or the JSON
     * carries an iconDrawableId key.
     */
    private int iconDrawableId;
    private String link;
    private String redirect;
    private String paotui;

    public NavFuncResp() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconDrawableId() {
        return iconDrawableId;
    }

    public void setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getPaotui() {
        return paotui;
    }

    public boolean isPaotui() {
        // Only the exact string "1" counts: null, "0", "" or " 1" all give false.
        return "1".equals(paotui);
    }
}
