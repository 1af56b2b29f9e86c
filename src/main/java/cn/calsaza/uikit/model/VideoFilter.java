/*
 * Describes one video filter for a picker list: an alias, a display name, a drawable resource id
 * for its preview and a selected flag. The alias and the drawable are fixed at construction, while
 * the name and the flag can change through setters.
 */
package cn.calsaza.uikit.model;

/**
 * A short-video filter: alias, shown name, preview image and whether it is picked.
 */
public class VideoFilter {

    private String filterAlias;
    private String filterName;
    private int filterDrawableRes;
    private boolean filterSelect;

    public VideoFilter(String filterAlias, String filterName, int filterDrawableRes, boolean filterSelect) {
        this.filterAlias = filterAlias;
        this.filterName = filterName;
        this.filterDrawableRes = filterDrawableRes;
        this.filterSelect = filterSelect;
    }

    public String getFilterAlias() {
        return filterAlias;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getFilterDrawableRes() {
        return filterDrawableRes;
    }

    public boolean isFilterSelect() {
        return filterSelect;
    }

    public void setFilterSelect(boolean filterSelect) {
        this.filterSelect = filterSelect;
    }
}
