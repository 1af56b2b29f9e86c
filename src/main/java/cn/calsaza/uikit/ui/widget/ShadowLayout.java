/*
 * Draws a filled rectangle, rounded rectangle or circle with a Paint shadow layer behind its
 * children, inset so the shadow has room inside the view bounds. The shape settings come from XML
 * attributes in initAttributes and can be replaced later by setShadow or setPadding, which write
 * the same paint and padding fields. dispatchDraw rebuilds the shape's rectangle from those
 * padding fields on every draw, paints it, then lets FrameLayout draw the children on top. The
 * view is switched to a software layer so the paint's shadow layer is drawn.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import res.R;

/**
 * 自定义阴影Layout
 * 支持四边形 圆角(方形/圆形)
 */
public class ShadowLayout extends FrameLayout {

    /* ===================== 常量 ===================== */

    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public static final int SHAPE_CIRCLE = 2;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Retention(RetentionPolicy.SOURCE)
    private @interface ShadowMarker {}

    /* ===================== 变量 ===================== */

    private RectF rect;
    private Paint paint;
    /**
     * One of the SHAPE_ constants; any other value draws no shape.
     */
    private int shapeType;
    private int shadowColor;
    private int backgroundColor;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;
    private float cornerRadius;
    /**
     * Insets of the drawn shape from the view edges, in pixels; they are also applied as view
     * padding so children sit inside the shape.
     */
    private float paddingTop;
    private float paddingBottom;
    private float paddingStart;
    private float paddingEnd;
    /**
     * When true the padding fields are applied as the view's padding.
     */
    private boolean usePadding;

    private final Context context;

    /* ===================== 生命周期 ===================== */

    public ShadowLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // rect and paint must exist before initAttributes, which configures the paint.
        rect = new RectF();
        paint = new Paint();
        initAttributes(attrs);
    }

    /* ===================== 公开方法 ===================== */

    /**
     * 自定义四个方向padding
     */
    public void setPadding(float paddingStart, float paddingTop,
                           float paddingEnd, float paddingBottom) {
        // The view padding gets truncated ints, so 12.7 becomes 12, while the drawn rectangle
        // keeps 12.7.
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        usePadding = true;
        setPaddingRelative((int) paddingStart, (int) paddingTop,
                (int) paddingEnd, (int) paddingBottom);
        //阴影需要软件图层才能绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    /**
     * 设置阴影
     *
     * @param shapeType :        形状
     * @param shadowColor :      阴影颜色
     * @param backgroundColor :  背景颜色
     * @param shadowDx :         阴影左右偏移(为正时right方向偏移,为负时left方向偏移)
     * @param shadowDy :         阴影上下偏移(为正时bottom方向偏移,为负时top方向偏移)
     * @param shadowRadius :     阴影模糊半径
     * @param cornerRadius :     圆角半径
     */
    public void setShadow(int shapeType, int shadowColor, int backgroundColor, float shadowDx,
                          float shadowDy, float shadowRadius, float cornerRadius) {
        this.shapeType = shapeType;
        this.shadowColor = shadowColor;
        this.backgroundColor = backgroundColor;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowRadius = shadowRadius;
        this.cornerRadius = cornerRadius;
        // Insets grow on the side the shadow is pushed toward: radius 10 with dy 4 gives top 6 and
        // bottom 14, and dx -3 gives start 13 and end 7. This overwrites values set with
        // setPadding.
        this.paddingTop = shadowRadius - shadowDy;
        this.paddingBottom = shadowRadius + shadowDy;
        this.paddingStart = shadowRadius - shadowDx;
        this.paddingEnd = shadowRadius + shadowDx;
        usePadding = true;
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Blur and offset go on the fill paint, so the shadow follows whichever shape dispatchDraw
        // draws.
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        if (usePadding) {
            setPaddingRelative((int) paddingStart, (int) paddingTop,
                    (int) paddingEnd, (int) paddingBottom);
        } else {
            setPaddingRelative(getPaddingStart(), getPaddingTop(),
                    getPaddingEnd(), getPaddingBottom());
        }
        //阴影需要软件图层才能绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    /* ===================== 自定义方法 ===================== */

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Recomputed on each draw from the current size, so a resize needs no extra step; the
        // rectangle is the view minus the shadow insets.
        rect.left = paddingStart;
        rect.top = paddingTop;
        rect.right = getWidth() - paddingEnd;
        rect.bottom = getHeight() - paddingBottom;
        switch (shapeType) {
            case SHAPE_RECTANGLE:
                //矩形
                canvas.drawRoundRect(rect, 0, 0, paint);
                canvas.save();
                break;
            case SHAPE_ROUND_RECT:
                //圆角
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                canvas.save();
                break;
            case SHAPE_CIRCLE:
                //圆
                canvas.drawCircle(rect.centerX(), rect.centerY(),
                        Math.min(rect.width(), rect.height()) / 2, paint);
                canvas.save();
                break;
        }

        // Called after the shape so the children are painted over it.
        super.dispatchDraw(canvas);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        // The shadow radius and offsets are read before the padding attributes because their
        // defaults are derived from them.
        shapeType = array.getInt(R.styleable.ShadowLayout_slShadowType, SHAPE_RECTANGLE);
        shadowColor = array.getColor(R.styleable.ShadowLayout_slShadowColor, Color.WHITE);
        backgroundColor = array.getColor(R.styleable.ShadowLayout_slBackColor, Color.WHITE);
        shadowDx = array.getDimension(R.styleable.ShadowLayout_slShadowDx, 0);
        shadowDy = array.getDimension(R.styleable.ShadowLayout_slShadowDy, 0);
        cornerRadius = array.getDimension(R.styleable.ShadowLayout_slCornerRadius, 0);
        shadowRadius = array.getDimension(R.styleable.ShadowLayout_slShadowSize, 0);
        paddingTop = array.getDimension(R.styleable.ShadowLayout_slPaddingTop, shadowRadius - shadowDy);
        paddingBottom = array.getDimension(R.styleable.ShadowLayout_slPaddingBottom, shadowRadius + shadowDy);
        paddingStart = array.getDimension(R.styleable.ShadowLayout_slPaddingStart, shadowRadius - shadowDx);
        paddingEnd = array.getDimension(R.styleable.ShadowLayout_slPaddingEnd, shadowRadius + shadowDx);
        usePadding = array.getBoolean(R.styleable.ShadowLayout_slShadowPadding, true);
        // Every attribute is read before the TypedArray is recycled.
        array.recycle();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        if (usePadding) {
            // Only sides with zero XML padding take the computed inset; android:paddingTop set to
            // 8 keeps 8 on that side, while the drawn rectangle still uses the field value.
            int paddingStart = getPaddingStart() == 0 ? (int) this.paddingStart : getPaddingStart();
            int paddingTop = getPaddingTop() == 0 ? (int) this.paddingTop : getPaddingTop();
            int paddingEnd = getPaddingEnd() == 0 ? (int) this.paddingEnd : getPaddingEnd();
            int paddingBottom = getPaddingBottom() == 0 ? (int) this.paddingBottom : getPaddingBottom();
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            setPaddingRelative(getPaddingStart(), getPaddingTop(),
                    getPaddingEnd(), getPaddingBottom());
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
}
