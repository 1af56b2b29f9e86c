/*
 * Lays out children as a FrameLayout and paints its own background with a gradient from the
 * GradientDrawableBuilder it owns. The builder is filled from the view's XML attributes at
 * construction, and the public setters forward to it. Every onLayout pass builds a fresh drawable
 * and sets it as the background, so setter changes show up only after the next layout.
 */
package cn.calsaza.uikit.ui.widget.gradient;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GradientFrameLayout extends FrameLayout {

    /**
     * Holds all gradient state for this view; every constructor creates it from the same attrs
     * passed to the superclass.
     */
    private final GradientDrawableBuilder backgroundBuilder;

    @TargetApi(11)
    public GradientFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }


    /**
     * TargetApi only silences lint and does not block calls on older platforms.
     */
    @TargetApi(21)
    public GradientFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }

    public GradientFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }

    /**
     * Resolves any unset color and replaces the background with a newly built drawable.
     */
    private void applyBackground(){
        setBackground(backgroundBuilder.build());
    }


    public GradientFrameLayout setEndColor(int color){

        // The drawable returned here is discarded; the call only resolves unset colors into the
        // builder, and the background changes at the next onLayout.
        backgroundBuilder.setEndColor(color).build();

        return this;
    }
    public void setGradient(int startColor,int endColor, GradientDrawable.Orientation orientation){

        backgroundBuilder.setStartColor(startColor).setEndColor(endColor).setOrientation(orientation).build();

    }

    public GradientFrameLayout setOrientation(GradientDrawable.Orientation orientation){
        backgroundBuilder.setOrientation(orientation).build();

        return this;
    }
    /**
     * The radius setters skip build(), so the new radius takes effect at the next layout pass.
     */
    public GradientFrameLayout setBottomLeftRadius(float radius){
        backgroundBuilder.setBottomLeftRadius(radius);

        return this;
    }
    public GradientFrameLayout setBottomRightRadius(float radius){
        backgroundBuilder.setBottomRightRadius(radius);

        return this;
    }
    public GradientFrameLayout setTopLeftRadius(float radius){
        backgroundBuilder.setTopLeftRadius(radius);

        return this;
    }
    public GradientFrameLayout setTopRightRadius(float radius){
        backgroundBuilder.setTopRightRadius(radius);

        return this;
    }

    public GradientFrameLayout setStartColor(int color){
        backgroundBuilder.setStartColor(color).build();

        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyBackground();
    }
}
