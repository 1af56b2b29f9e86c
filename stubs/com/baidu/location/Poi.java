// Stand-in for vendor SDK Baidu location (not served, cannot run here): a place near a fix.
package com.baidu.location;

/** A named place. */
public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
