/*
 * Read-only currency record holding a code, name, rate, short name and symbol name; with no
 * setters, only reflective mapping can fill these private fields.
 */
package cn.calsaza.business.model;

/**
 * Model: app currency.
 */
public class AppCurrency {

    private String code;
    private String name;
    private String rate;
    private String shortName;
    private String symbolName;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSymbolName() {
        return symbolName;
    }
}
