/*
 * Mutable key-value pair for getSignParams, which skips it when the key is empty and sends a null
 * value as an empty string.
 */
package cn.calsaza.nativeui.server;

public class SignParam {
    private String key;
    private String value;


    public SignParam() {
    }

    public SignParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {

        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
