/*
 * Positions children as a RelativeLayout and draws its background as a gradient made by its own
 * GradientDrawableBuilder. The XML attributes seed the builder in every constructor, and the
 * setters forward new values to it. On each onLayout the builder produces a fresh drawable that
 * becomes the background, so changes made through the setters become visible only after the next
 * layout.
 */
package cn.calsaza.uikit.ui.widget.gradient;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GradientRelativeLayout extends RelativeLayout {
    /**
     * Owns every gradient setting of this view; it is created in each constructor from the same
     * attrs handed to RelativeLayout.
     */
    private final GradientDrawableBuilder backgroundBuilder;

    @TargetApi(11)
    public GradientRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }


    /**
     * TargetApi only quiets lint and does not guard this constructor at runtime.
     */
    @TargetApi(21)
    public GradientRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }

    public GradientRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundBuilder = new GradientDrawableBuilder(context,attrs);
    }

    /**
     * Fills in any unset color, builds a new drawable and makes it the background.
     */
    private void applyBackground(){
        setBackground(backgroundBuilder.build());
    }


    public GradientRelativeLayout setEndColor(int color){

        // The built drawable is thrown away; this only writes any derived color back into the
        // builder, and the background is refreshed at the next onLayout.
        backgroundBuilder.setEndColor(color).build();

        return this;
    }
    public void setGradient(int startColor,int endColor, GradientDrawable.Orientation orientation){

        backgroundBuilder.setStartColor(startColor).setEndColor(endColor).setOrientation(orientation).build();

    }

    public GradientRelativeLayout setOrientation(GradientDrawable.Orientation orientation){
        backgroundBuilder.setOrientation(orientation).build();

        return this;
    }
    /**
     * Radius setters do not build; the value applies when the next layout pass rebuilds the
     * background.
     */
    public GradientRelativeLayout setBottomLeftRadius(float radius){
        backgroundBuilder.setBottomLeftRadius(radius);

        return this;
    }
    public GradientRelativeLayout setBottomRightRadius(float radius){
        backgroundBuilder.setBottomRightRadius(radius);

        return this;
    }
    public GradientRelativeLayout setTopLeftRadius(float radius){
        backgroundBuilder.setTopLeftRadius(radius);

        return this;
    }
    public GradientRelativeLayout setTopRightRadius(float radius){
        backgroundBuilder.setTopRightRadius(radius);

        return this;
    }

    public GradientRelativeLayout setStartColor(int color){
        backgroundBuilder.setStartColor(color).build();

        return this;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyBackground();
    }
}
