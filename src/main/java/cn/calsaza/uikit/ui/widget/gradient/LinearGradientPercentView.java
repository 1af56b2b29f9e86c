/*
 * Draws its image and then paints a linear-gradient rectangle over the whole view, with optional
 * rounded corners. Values come from XML attributes in readAttributes or from the two setGradient
 * methods, which call invalidate; onDraw rebuilds the shader from the current fields each time.
 * The gradient runs along one axis and reaches endColor at the fraction endPosition of the width
 * or height. The shape is either one rounded rectangle with a uniform radius or a path with four
 * separate corner radii.
 */
package cn.calsaza.uikit.ui.widget.gradient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import res.AppResources;

public class LinearGradientPercentView extends AppCompatImageView {

    private int startColor;
    private int endColor;
    private Paint paint;
    /**
     * Fraction of the gradient line at which endColor is reached, and the rest of the line stays
     * endColor. With height 200, endPosition 0.5 and top-to-bottom, the blend runs from y 0 to y
     * 100.
     */
    private float endPosition;
    private int orientation;
    /**
     * Compared with the three style values below to pick CLAMP, REPEAT or MIRROR; any other value
     * leaves the paint without a shader.
     */
    private int tileMode;
    /**
     * Uniform corner radius, used by onDraw only when all four per-corner radii are 0.
     */
    private float radius;
    private Context context;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private final int styleClamp = 1;
    private final int styleRepeat = 2;
    private final int styleMirror = 3;
    /**
     * Values read by onDraw: 0 runs top to bottom, 4 bottom to top, 2 from the right edge toward
     * the left, and 6 from the left edge toward the right; any other value draws top to bottom.
     */
    public static final int ORIENTATION_TOP_BOTTOM = 0;
    public static final int ORIENTATION_LEFT_RIGHT = 2;
    public static final int ORIENTATION_BOTTOM_TOP = 4;
    public static final int ORIENTATION_RIGHT_LEFT = 6;
    public LinearGradientPercentView(Context context) {
        this(context,null);
    }

    public LinearGradientPercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LinearGradientPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context,attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.LinearGradientPercentView);
        if (array != null) {
            // Defaults are tileMode 1 (CLAMP), colors 0 (all channels zero, so transparent),
            // endPosition 1 (the full length) and orientation 0 (top to bottom).
            tileMode = array.getInteger(AppResources.StyleableIds.LinearGradientPercentView_tileMode,1);
            startColor = array.getColor(AppResources.StyleableIds.LinearGradientPercentView_startColor,0);
            endColor = array.getColor(AppResources.StyleableIds.LinearGradientPercentView_endColor,0);
            endPosition = array.getFloat(AppResources.StyleableIds.LinearGradientPercentView_endPosition,1);
            orientation = array.getInt(AppResources.StyleableIds.LinearGradientPercentView_orientation,0);
            radius = array.getDimension(AppResources.StyleableIds.LinearGradientPercentView_radius,0);

            // Each corner defaults to the uniform radius, so setting only radius in XML gives four
            // equal nonzero corners; onDraw then takes the Path branch, which draws the same
            // shape.
            topLeftRadius = array.getDimension(AppResources.StyleableIds.LinearGradientPercentView_topLeftRadius, radius);
            topRightRadius = array.getDimension(AppResources.StyleableIds.LinearGradientPercentView_topRightRadius, radius);
            bottomRightRadius = array.getDimension(AppResources.StyleableIds.LinearGradientPercentView_bottomRightRadius, radius);
            bottomLeftRadius = array.getDimension(AppResources.StyleableIds.LinearGradientPercentView_bottomLeftRadius, radius);

            array.recycle();
        }

        // Created outside the null check because onDraw always uses the paint.
        paint = new Paint();
        this.context = context;
    }

    /**
     * Clears the per-corner radii so onDraw uses the uniform radius; invalidate schedules a redraw
     * with the new values.
     */
    public void setGradient(int startColor, int endColor, float endPosition, int orientation, float radius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.endPosition = endPosition;
        this.orientation = orientation;
        this.radius = radius;
        this.topLeftRadius = 0;
        this.topRightRadius = 0;
        this.bottomRightRadius = 0;
        this.bottomLeftRadius = 0;
        invalidate();
    }

    /**
     * Zeroes the uniform radius so only the four corners shape the view; passing four zeros gives
     * a plain rectangle.
     */
    public void setGradientWithCorners(int startColor, int endColor, float endPosition, int orientation, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.endPosition = endPosition;
        this.orientation = orientation;
        this.radius = 0;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the gradient covers it wherever its colors are opaque.
        super.onDraw(canvas);

        Shader shader;
        LinearGradient linearGradient;

        int width = this.getWidth();
        int height = this.getHeight();

        int startX = 0;
        int startY = 0;
        int endX = 0;
        int endY = 0;

        // Each orientation changes only one axis while the other coordinates stay 0, which gives a
        // horizontal or vertical gradient line spanning the full width or height.
        switch (orientation) {
            case ORIENTATION_LEFT_RIGHT:
                startX = width;
                endX = 0;
                break;
            case ORIENTATION_RIGHT_LEFT:
                startX = 0;
                endX = width;
                break;
            case ORIENTATION_TOP_BOTTOM:
            default:
                startY = 0;
                endY = height;
                break;
            case ORIENTATION_BOTTOM_TOP:
                startY = height;
                endY = 0;
                break;
        }

        if (tileMode == styleClamp){

            linearGradient = new LinearGradient(startX,startY,endX,endY,new int[]{startColor,endColor},new float[]{0,endPosition}, Shader.TileMode.CLAMP);
        } else if (tileMode == styleRepeat) {
            linearGradient = new LinearGradient(startX,startY,endX,endY,new int[]{startColor,endColor},new float[]{0,endPosition}, Shader.TileMode.REPEAT);
        } else if (tileMode == styleMirror) {
            linearGradient = new LinearGradient(startX,startY,endX,endY,new int[]{startColor,endColor},new float[]{0,endPosition}, Shader.TileMode.MIRROR);
        } else {
            // With a null shader the paint fills with its plain color instead of a gradient.
            linearGradient = null;
        }

        shader = linearGradient;

        paint.setShader(shader);

        RectF rectF = new RectF(0, 0, width, height);

        // The chained equalities plus the final zero test hold only when all four corner radii are
        // exactly 0.
        if (topLeftRadius == topRightRadius && topRightRadius == bottomRightRadius && bottomRightRadius == bottomLeftRadius && topLeftRadius == 0) {
            // 四个角的半径都为 0 时，按统一的圆角半径直接绘制，不使用 Path
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            // 使用 Path 绘制带有不同角半径的形状
            Path path = new Path();
            // Path.addRoundRect reads x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, which matches this array.
            float[] radii = new float[8];
            radii[0] = topLeftRadius;
            radii[1] = topLeftRadius;
            radii[2] = topRightRadius;
            radii[3] = topRightRadius;
            radii[4] = bottomRightRadius;
            radii[5] = bottomRightRadius;
            radii[6] = bottomLeftRadius;
            radii[7] = bottomLeftRadius;
            path.addRoundRect(rectF, radii, Path.Direction.CW);

            canvas.drawPath(path, paint);
        }
    }
}
