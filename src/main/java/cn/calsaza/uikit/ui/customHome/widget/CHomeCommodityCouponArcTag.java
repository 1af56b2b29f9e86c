/*
 * Draws a coupon tag on a TextView: a filled, outlined rounded rectangle with a half-circle notch
 * cut into the middle of each side edge, and the view's text on top. Each onDraw resizes the view
 * to the measured text width plus horizontal padding and an 18dp height, then draws the
 * background, cuts the notches and draws the text. The notch cut erases pixels with DST_OUT, which
 * relies on the hardware layer set in initPaints. setArcParams changes the outline colour used for
 * both the rectangle and the notch edges.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class CHomeCommodityCouponArcTag extends TextView {
    private Paint whiteFillPaint;
    private Paint strokePaint;
    private Paint textPaint;

    private final Context context;

    private int notchRadius; // 弧度半径
    private String couponText = "满100减30";
    /**
     * Stroke width in raw pixels, not dp; half of it insets the background rectangle and widens
     * the notch outline circles.
     */
    private int strokeWidth;
    private float cornerRadius;
    /**
     * Colours are stored as strings and parsed with Color.parseColor on use, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private String strokeColor;
    private String fillColor;

    public CHomeCommodityCouponArcTag(Context context) {
        this(context,null);
    }

    public CHomeCommodityCouponArcTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeCommodityCouponArcTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.notchRadius = DensityUtil.dp2px(context, 3);
        this.strokeWidth = 2; // 2px
        this.strokeColor = "#FFFFCBC5";
        this.fillColor = "#FFFFEEED";
        this.cornerRadius = DensityUtil.dp2px(context, 3);

        setGravity(Gravity.CENTER);
        // 设置文字大小为 10sp
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        setTextColor(Color.parseColor("#FFF33521"));
        setPadding(DensityUtil.dp2px(context,4.5f),0,DensityUtil.dp2px(context,4.5f),0);
        initPaints();
    }

    private void initPaints() {
        // 获取TextView的TextPaint
        textPaint = getPaint();

        // 边框描边
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor(strokeColor));

        // 白色填充弧度切除
        whiteFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiteFillPaint.setColor(Color.WHITE);
        whiteFillPaint.setStyle(Paint.Style.FILL);

        // The offscreen hardware layer gives the view its own buffer, so the DST_OUT circles in
        // clipArcNotches punch transparent holes in this tag rather than in the pixels beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, whiteFillPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The tag shows the TextView's own text, as set through setText.
        couponText = getText().toString();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The width follows couponText. The height is fixed at 18dp.
        layoutParams.width = (int) (textPaint.measureText(couponText) + getPaddingLeft() + getPaddingRight());
        layoutParams.height = DensityUtil.dp2px(context,18);
        setLayoutParams(layoutParams);

        // 绘制基础背景
        drawBackground(canvas);

        clipArcNotches(canvas);

        // 绘制文字
        canvas.drawText(couponText, getPaddingLeft(), getBaseline(), textPaint);
    }

    // 绘制圆角矩形背景
    private void drawBackground(Canvas canvas) {
        // New paints are built on each call from fillColor and strokeColor, so a colour set
        // through setArcParams appears on the next draw.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(fillColor));  // 背景色

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(strokeColor));
        strokePaint.setStrokeWidth(strokeWidth);

        // 调整矩形绘制位置（避免描边被截断）
        RectF rect = new RectF(
                strokeWidth / 2f,
                strokeWidth / 2f,
                getWidth() - strokeWidth / 2f,
                getHeight() - strokeWidth / 2f
        );
        // 绘制填充背景
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // 绘制边框描边
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

    }

    // 设置描边颜色
    public void setArcParams(String strokeColor) {
        this.strokeColor = strokeColor;
        // Under DST_OUT only whiteFillPaint's alpha decides how much is erased, not its colour;
        // invalidate then redraws with the new outline colour.
        strokePaint.setColor( Color.parseColor(strokeColor));
        whiteFillPaint.setColor(Color.parseColor(strokeColor));
        invalidate();
    }


    private void clipArcNotches(Canvas canvas) {
        // 弧度描边
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawCircle(
                0,
                getHeight() / 2f,
                notchRadius + strokeWidth / 2f,
                strokePaint
        );
        canvas.drawCircle(
                getWidth(),
                getHeight() / 2f,
                notchRadius + strokeWidth / 2f,
                strokePaint
        );
        strokePaint.setXfermode(null);

        // 弧度切除
        whiteFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 左侧弧度切除
        canvas.drawCircle(
                0,
                getHeight() / 2f,
                notchRadius,
                whiteFillPaint
        );

        // 右侧弧度切除
        canvas.drawCircle(
                getWidth(),
                getHeight() / 2f,
                notchRadius,
                whiteFillPaint
        );

        // 清除XFermode
        whiteFillPaint.setXfermode(null);
    }
}
