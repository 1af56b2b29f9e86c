/*
 * Mutable holder that pairs an index letter with the cities filed under it, filled by setters
 * after the no-arg constructor.
 */
package cn.calsaza.uikit.model;

import cn.calsaza.nativeui.server.resp.SiteCityResp;

import java.util.List;

/**
 * Cities under one index letter of the city picker.
 */
public class AlphaCity {

    private String alpha;
    /**
     * This stays null until setAlphaCityList is called.
     */
    private List<SiteCityResp> alphaCityList;
    /**
     * type is a plain int that callers give meaning to; it is 0 until setType is called.
     */
    private int type;

    public AlphaCity() {
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public List<SiteCityResp> getAlphaCityList() {
        return alphaCityList;
    }

    public void setAlphaCityList(List<SiteCityResp> alphaCityList) {
        this.alphaCityList = alphaCityList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
