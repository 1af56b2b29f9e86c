/*
 * Immutable grouping of albums with a tag, a category label and a count, all fixed at
 * construction.
 */
package cn.calsaza.uikit.model;

import java.util.List;

/**
 * A group of local albums (a folder, or "all pictures") for the picker.
 */
public class AlbumCategory {

    private String tag;
    private String category;
    /**
     * count is stored as given and not computed from albumList, so the two can disagree if a
     * caller passes mismatched values.
     */
    private int count;
    private List<Album> albumList;

    public AlbumCategory(String tag, String category, int count, List<Album> albumList) {
        this.tag = tag;
        this.category = category;
        this.count = count;
        // The list is kept by reference, so later changes the caller makes to it show through
        // getAlbumList.
        this.albumList = albumList;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public List<Album> getAlbumList() {
        return albumList;
    }
}
