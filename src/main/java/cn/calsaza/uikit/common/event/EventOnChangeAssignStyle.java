/*
 * Carries one staggeredGridAssign flag, set once by the constructor and read only through
 * isStaggeredGridAssign.
 */
package cn.calsaza.uikit.common.event;

/**
 * EventBus event: change assign style.
 */
public class EventOnChangeAssignStyle {

    private boolean staggeredGridAssign;

    public EventOnChangeAssignStyle(boolean staggeredGridAssign) {
        this.staggeredGridAssign = staggeredGridAssign;
    }

    public boolean isStaggeredGridAssign() {
        return staggeredGridAssign;
    }
}
