/*
 * Read-only strings aid, module and temp; with no setters, only reflective mapping fills them.
 */
package cn.calsaza.business.model;

/**
 * Model: privacy call model.
 */
public class PrivacyCallModel {

    private String aid;
    private String module;
    private String temp;

    public String getAid() {
        return aid;
    }

    public String getModule() {
        return module;
    }

    public String getTemp() {
        return temp;
    }
}
