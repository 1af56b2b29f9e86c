/*
 * Draws a coupon-style card: a rounded rectangle filled with fillColor and outlined with
 * strokeColor, two half-circle notches cut into the top and bottom edges at a horizontal offset,
 * and a vertical dashed line joining them. All drawing happens in dispatchDraw in a fixed order:
 * background, then notch rims and cut-outs, then dashes. The constructor sets pixel defaults and
 * builds the paints before any draw. updateColors and setArcStartX change that state and call
 * invalidate to redraw.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class CHomeCouponArcView extends View {

    // 绘制相关组件
    private Paint fillPaint;
    /**
     * Stroke paint for the ring drawn around each notch, in the stroke color.
     */
    private Paint holePaint;
    private Paint bgPaint;
    /**
     * Stroke paint for the dashes; its stroke width is also used as both dash length and gap.
     */
    private Paint dividerPaint;
    private PaintFlagsDrawFilter drawFilter;

    // 配置参数
    private int radius;
    private int strokeWidth;
    private String strokeColor;
    private String fillColor;
    /**
     * Horizontal offset in pixels; each notch centre is at arcStartX + strokeWidth + radius. With
     * the defaults on a density of 2 that is 100 + 2 + 8 = 110 px.
     */
    private float arcStartX;

    private float cornerRadius;

    public CHomeCouponArcView(Context context) {
        this(context, null);
    }

    /**
     * 绘制背景（填充色背景+边框色圆角矩形）
     */
    private void drawBackground(Canvas canvas) {
        // 填充色背景
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor(fillColor));

        // 边框画笔（使用传入的描边颜色）
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor(strokeColor));
        // The rectangle below is inset by half the stroke width because a stroke is centred on its
        // path; with strokeWidth 2 its edges sit at 1 px, so the whole border stays inside the
        // view.
        borderPaint.setStrokeWidth(strokeWidth);

        // 生成圆角矩形区域
        RectF rect = new RectF(strokeWidth / 2f, strokeWidth / 2f,
                getWidth() - strokeWidth / 2f, getHeight() - strokeWidth / 2f);

        // 绘制填充背景和边框（使用当前字段 cornerRadius）
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        // The border is drawn after the fill so the fill does not cover the inner half of the
        // stroke.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
    }

    /**
     * 绘制上下圆弧孔洞效果
     */
    private void drawHoles(Canvas canvas) {
        // 上半圆（镂空效果）
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)); // 混合模式：保留绘制区域重叠部分
        // 画圆边
        canvas.drawCircle(arcStartX + strokeWidth + radius, 0, radius + strokeWidth / 2f, holePaint);
        // 下半圆（镂空效果）
        canvas.drawCircle(arcStartX + strokeWidth + radius, getHeight(), radius + strokeWidth / 2f, holePaint);

        // 重置孔洞画笔混合模式
        holePaint.setXfermode(null);

        // 挖孔
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 上半圆（镂空效果）
        canvas.drawCircle(arcStartX + strokeWidth + radius, 0, radius, fillPaint);
        // 下半圆（镂空效果）
        canvas.drawCircle(arcStartX + strokeWidth + radius, getHeight(), radius, fillPaint);
        // The rings use SRC_ATOP, so they show only over card pixels already drawn; with radius +
        // strokeWidth/2 and stroke width strokeWidth, each ring spans radius to radius +
        // strokeWidth. DST_OUT then erases a disk of radius radius at the same centres, y = 0 and
        // y = getHeight(), so only half of each circle lies in the view. Clearing the mode here
        // keeps later uses of this paint normal.
        fillPaint.setXfermode(null);

    }

    /**
     * 初始化画笔和绘制过滤器
     */
    private void initPaints() {
        // 虚线画笔（用于分割线）
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(strokeWidth);
        dividerPaint.setColor(Color.parseColor(strokeColor));

        // 孔洞画笔
        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setStyle(Paint.Style.STROKE);
        holePaint.setStrokeWidth(strokeWidth);
        holePaint.setColor(Color.parseColor(strokeColor));

        // 填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        // A hardware layer gives the view its own buffer, so DST_OUT clears pixels in that layer
        // and whatever is behind the view shows through the notches.
        setLayerType(View.LAYER_TYPE_HARDWARE, fillPaint);

        // Clears no flags and sets anti-aliasing and bitmap filtering on every paint used while
        // this filter is on the canvas.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);


    }

    /**
     * 绘制控件组件（孔洞和填充）
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The filter must be set before any shape is drawn for it to apply to all of them.
        canvas.setDrawFilter(drawFilter);
        drawBackground(canvas);
        // Holes come after the background because SRC_ATOP and DST_OUT act on pixels already
        // drawn.
        drawHoles(canvas);

        drawDividers(canvas);
    }

    /**
     * 绘制虚线分割线
     */
    public void drawDividers(Canvas canvas) {
        float dashlenght = strokeWidth;
        float gaplenght = strokeWidth;
        // save/restore keeps the translations below from shifting anything drawn later on this
        // canvas.
        canvas.save();
        float[] lines = {0, 0, 0, dashlenght};
        // Moves the origin to the notch centre line, radius + 6 px below the top edge, just under
        // the top notch.
        canvas.translate(arcStartX + radius + strokeWidth, radius + 6);
        float dashheight = 0;
        // Dashes stop before the last radius + 6 px. Example: height 100, radius 8, strokeWidth 2
        // gives a limit of 72 and a step of 4, so 18 dashes start at 0, 4 … 68.
        while (dashheight < getHeight() - (radius + 6) * 2) {
            canvas.drawLines(lines, dividerPaint);
            dashheight += dashlenght + gaplenght;
            canvas.translate(0, dashlenght + gaplenght);
        }
        canvas.restore();
    }

    /**
     * A null or empty argument leaves that color unchanged. The stroke color goes to the rim,
     * erase and dash paints and to the field used for the border; the fill color is read on the
     * next drawBackground.
     */
    public void updateColors(String stroke,String fill){
        if (!TextUtils.isEmpty(stroke)) {
            this.strokeColor = stroke;
            holePaint.setColor(Color.parseColor(stroke));
            fillPaint.setColor(Color.parseColor(stroke));
            dividerPaint.setColor(Color.parseColor(stroke));
        }
        if (!TextUtils.isEmpty(fill)) {
            this.fillColor = fill;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This view draws nothing here; all its drawing is in dispatchDraw.
        super.onDraw(canvas);
    }

    private void resetState() {
    }

    private void releaseState() {
    }


    /**
     * 设置圆弧起始X坐标（公开方法）
     * @param x 像素坐标值
     */
    public void setArcStartX(int x) {
        // The int pixel value is stored as a float and used on the next draw.
        this.arcStartX = x;
        invalidate();
    }

    public CHomeCouponArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeCouponArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化默认配置
        radius = DensityUtil.dpToPx(context, 4);
        // The stroke width is in raw pixels, unlike the dp-converted values around it.
        strokeWidth = 2;
        strokeColor = "#FFFFCBC5";
        fillColor = "#ffffff";
        arcStartX = DensityUtil.dpToPx(context, 50);
        cornerRadius = DensityUtil.dpToPx(context, 8);

        // Must run after the defaults above, because initPaints reads strokeWidth and strokeColor.
        initPaints();
    }

}
