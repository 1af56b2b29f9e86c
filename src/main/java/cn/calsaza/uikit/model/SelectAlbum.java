/*
 * Wraps an Album with its picker state: whether it is selected, its place in the selection order
 * and a shadow flag, all changed through setters.
 */
package cn.calsaza.uikit.model;

/**
 * Model: select album.
 */
public class SelectAlbum {

    private Album album;
    private int selectOrder;
    private boolean albumSelected;
    private boolean showShadow;

    /**
     * Starts with a null album, an order of 0 and both flags false until the setters run.
     */
    public SelectAlbum() {
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public int getSelectOrder() {
        return selectOrder;
    }

    public void setSelectOrder(int selectOrder) {
        this.selectOrder = selectOrder;
    }

    public boolean isAlbumSelected() {
        return albumSelected;
    }

    public void setAlbumSelected(boolean albumSelected) {
        this.albumSelected = albumSelected;
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }
}
