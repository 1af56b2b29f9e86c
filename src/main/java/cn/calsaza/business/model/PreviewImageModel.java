/*
 * Read-only preview request holding a list of image urls and a current position in it; with no
 * setters, only reflection fills them.
 */
package cn.calsaza.business.model;

import java.util.List;

/**
 * Model: preview image model.
 */
public class PreviewImageModel {

    private int currentPosition;
    private List<String> urls;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<String> getUrls() {
        return urls;
    }
}
