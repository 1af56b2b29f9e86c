/*
 * Holds one face cell's name and drawable id. The two constants mark padding and delete cells, and
 * resId stays 0 until it is set.
 */
package cn.calsaza.uikit.ui.widget.face;

public class FaceItem {

    public static final String BLANK_KEY = "blank";
    public static final String DELETE_KEY = "delete";

    private String name;
    private int resId;

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
