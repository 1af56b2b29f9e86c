/*
 * Read-only position id and on/off flag; with no setters only reflection fills them, and the flag
 * reads false until then.
 */
package cn.calsaza.business.model;

/**
 * Model: app pay phone.
 */
public class AppPayPhone {

    private String gdtPosId;
    private boolean turnOnPayPhone;

    public String getGdtPosId() {
        return gdtPosId;
    }

    public boolean isTurnOnPayPhone() {
        return turnOnPayPhone;
    }
}
