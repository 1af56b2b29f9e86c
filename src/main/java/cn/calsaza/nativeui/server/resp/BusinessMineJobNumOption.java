/*
 * Holds one count option (id, text, link, num) whose tag is kept as a lab JsonElement built from a
 * Lab object. The constructor and setLabJE turn a Lab into JSON, and getLabJE turns that JSON back
 * into a new Lab. Edits to a returned Lab therefore change nothing until it is passed to setLabJE.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class BusinessMineJobNumOption {

    private String id;
    private String text;
    private String link;
    private String num;

    @SerializedName("lab")
    private JsonElement labJE;

    public BusinessMineJobNumOption(String id, String text, String link, String num, boolean showTag, String labText) {
        this.id = id;
        this.text = text;
        this.link = link;
        this.num = num;
        labJE = JsonUtils.toJsonTree2(new Lab(labText, showTag));
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public String getNum() {
        return num;
    }

    /**
     * Returns null unless lab holds a JSON object; otherwise it returns a freshly parsed Lab on
     * each call.
     */
    public Lab getLabJE() {
        if (labJE == null || labJE.isJsonNull() || !labJE.isJsonObject()) {
            return null;
        }

        return new Gson().fromJson(labJE, Lab.class);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A null argument is ignored, so this setter cannot clear an existing tag.
     */
    public void setLabJE(Lab value) {
        if (value == null) {
            return;
        }

        labJE = new Gson().toJsonTree(value);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNum(String num) {
        this.num = num;
    }


    public static class Lab {
        private String text;
        /**
         * show is a real boolean here, so Gson.toJsonTree in setLabJE writes it as JSON true/false
         * rather than as a string.
         */
        private boolean show;

        public Lab(String text, boolean show) {
            this.text = text;
            this.show = show;
        }

        public String getText() {
            return text;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
