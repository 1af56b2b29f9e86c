/*
 * Builds a rounded-rectangle linear-gradient background from two colors, an orientation and four
 * corner radii. The constructor reads starting values from layout attributes, the chained setters
 * overwrite them, and build() turns the current state into a new GradientDrawable on each call. A
 * color left at -1 counts as unset, and build() fills it in from the other color and writes that
 * value back into its field.
 */
package cn.calsaza.uikit.ui.widget.gradient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import res.AppResources;

public class GradientDrawableBuilder {
    /**
     * Start and end colors; -1 means not given, and ensureColors resolves it at build time.
     */
    private int startColor;
    private int endColor;
    /**
     * May be set to null through setOrientation; build() then falls back to TOP_BOTTOM.
     */
    private GradientDrawable.Orientation orientation;
    private float topLeftRadius = 0.0F;
    private float topRightRadius = 0.0F;
    private float bottomRightRadius = 0.0F;
    private float bottomLeftRadius = 0.0F;


    /**
     * Attributes missing from the XML keep the defaults passed below: -1 for colors, 0 pixels for
     * radii and 0 for orientation, which parseOrientation turns into TOP_BOTTOM.
     */
    public GradientDrawableBuilder(Context context, AttributeSet attrs) {

        TypedArray arrays = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.GradientLayout,0,0);

        startColor = arrays.getColor(AppResources.StyleableIds.GradientLayout_startColor,-1);
        endColor = arrays.getColor(AppResources.StyleableIds.GradientLayout_endColor,-1);
        topLeftRadius = arrays.getDimension(AppResources.StyleableIds.GradientLayout_topLeftRadius,0);
        topRightRadius = arrays.getDimension(AppResources.StyleableIds.GradientLayout_topRightRadius,0);
        bottomLeftRadius = arrays.getDimension(AppResources.StyleableIds.GradientLayout_bottomLeftRadius,0);
        bottomRightRadius = arrays.getDimension(AppResources.StyleableIds.GradientLayout_bottomRightRadius,0);
        orientation = parseOrientation(arrays.getInt(AppResources.StyleableIds.GradientLayout_orientation,0));


        // Recycled only after the last read, because the TypedArray must not be used once it is
        // recycled.
        arrays.recycle();

    }

    /**
     * Values 0 to 7 move the gradient's start point around the box in 45-degree steps; any other
     * value matches no case and keeps the TOP_BOTTOM default.
     */
    private GradientDrawable.Orientation parseOrientation(int value){
        GradientDrawable.Orientation result = GradientDrawable.Orientation.TOP_BOTTOM;

        switch (value){
            case 0:
                result = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                result = GradientDrawable.Orientation.TR_BL;
                break;
            case 2:
                result = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3:
                result = GradientDrawable.Orientation.BR_TL;
                break;
            case 4:
                result = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5:
                result = GradientDrawable.Orientation.BL_TR;
                break;
            case 6:
                result = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 7:
                result = GradientDrawable.Orientation.TL_BR;
                break;
        }
        return result;
    }
    /**
     * Moves each RGB channel toward 255 by the fraction perc, keeps alpha, and truncates the
     * result: channel*(1-perc) + perc*255. With perc 0.5, a channel of 100 becomes 50 + 127.5 =
     * 177, and 255 stays 255.
     */
    private int lighten(int color, float perc) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int newRed = (int)((r * (1.0F - perc) / 255.0F + perc) * 255.0F);
        int newGreen = (int)((g * (1.0F - perc) / 255.0F + perc) * 255.0F);
        int newBlue = (int)((b * (1.0F - perc) / 255.0F + perc) * 255.0F);
        return Color.argb(a, newRed, newGreen, newBlue);
    }
    /**
     * Order matters: when both colors are unset, start gets a fixed default first, so the next
     * check derives end from it. When only one is unset, it becomes the other color lightened
     * halfway toward white.
     */
    private void ensureColors() {
        if (endColor == -1 && startColor == -1) {
            startColor = -65536;
        }

        if (endColor == -1) {
            endColor = lighten(startColor, 0.5F);
        } else if (startColor == -1) {
            startColor = lighten(endColor, 0.5F);
        }

    }

    public GradientDrawable build(){

        // Because ensureColors overwrites the fields, a derived color counts as set after the
        // first build, and a later setStartColor no longer re-derives the end color.
        ensureColors();

        int[] colors = {startColor,endColor};

        if (orientation == null){
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        GradientDrawable gradientDrawable = new GradientDrawable(orientation,colors);

        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left; giving each pair one value makes circular corners.
        float[] radiusArr = new float[8];
        radiusArr[0] = topLeftRadius;
        radiusArr[1] = topLeftRadius;
        radiusArr[2] = topRightRadius;
        radiusArr[3] = topRightRadius;
        radiusArr[4] = bottomRightRadius;
        radiusArr[5] = bottomRightRadius;
        radiusArr[6] = bottomLeftRadius;
        radiusArr[7] = bottomLeftRadius;
        gradientDrawable.setCornerRadii(radiusArr);

        return gradientDrawable;
    }

    /**
     * Each setter only stores its value and returns this for chaining; nothing changes until
     * build().
     */
    public GradientDrawableBuilder setEndColor(int color){
        this.endColor = color;

        return this;
    }

    public GradientDrawableBuilder setOrientation(GradientDrawable.Orientation orientation){
        this.orientation = orientation;

        return this;
    }
    public GradientDrawableBuilder setBottomLeftRadius(float radius){
        this.bottomLeftRadius = radius;

        return this;
    }
    public GradientDrawableBuilder setBottomRightRadius(float radius){
        this.bottomRightRadius = radius;

        return this;
    }
    public GradientDrawableBuilder setTopLeftRadius(float radius){
        this.topLeftRadius = radius;

        return this;
    }
    public GradientDrawableBuilder setTopRightRadius(float radius){
        this.topRightRadius = radius;

        return this;
    }
    public GradientDrawableBuilder setStartColor(int color){
        this.startColor = color;

        return this;
    }


}
