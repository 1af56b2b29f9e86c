package app.search.realm;

/**
 * Site currency (code, name, rate, short name, symbol). Kept as JSON in the preferences, not in
 * Realm.
 */
public class CurrencyInfo {

    private String code;
    private String name;
    private String rate;
    private String shortName;
    private String symbol;

    public CurrencyInfo() {
    }

    public String getShortName() {
        return shortName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
