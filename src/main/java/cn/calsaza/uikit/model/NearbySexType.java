package cn.calsaza.uikit.model;

/**
 * A "show only" choice of the nearby-people filter.
 */
public class NearbySexType {

    private String name;
    private NearbySexType.NearbySex nearbySex;

    public NearbySexType(String name, NearbySexType.NearbySex nearbySex) {
        this.name = name;
        this.nearbySex = nearbySex;
    }

    public String getName() {
        return name;
    }

    public NearbySexType.NearbySex getNearbySex() {
        return nearbySex;
    }

    /**
     * Whom the nearby list shows.
     */
    public static enum NearbySex {
        ALL, MALE, FEMALE
    }
}
