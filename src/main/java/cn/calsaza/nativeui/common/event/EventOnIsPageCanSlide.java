/*
 * Carries one flag, fixed at construction, that subscribers read through isPageCanSlide.
 */
package cn.calsaza.nativeui.common.event;

/**
 * EventBus event: is page can slide.
 */
public class EventOnIsPageCanSlide {

    private boolean pageCanSlide;

    public EventOnIsPageCanSlide(boolean pageCanSlide) {
        this.pageCanSlide = pageCanSlide;
    }

    public boolean isPageCanSlide() {
        return pageCanSlide;
    }
}
