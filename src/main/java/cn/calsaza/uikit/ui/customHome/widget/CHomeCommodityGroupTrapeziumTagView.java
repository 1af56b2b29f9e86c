/*
 * Draws a tag whose background is a gradient-filled shape with a slanted, rounded left edge, and
 * draws the string from setContent on top of it. The view sets its own width to that string plus
 * horizontal padding. setBgColor turns the gradient into one flat colour, and both setters trigger
 * a redraw.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class CHomeCommodityGroupTrapeziumTagView extends TextView {
    private final Context context;
    private final Paint paint;
    private String content;
    /**
     * By default the fill runs left to right from startColor to endColor.
     */
    private int startColor = Color.parseColor("#FFF32700"), endColor = Color.parseColor("#FFFF6D1B");

    public CHomeCommodityGroupTrapeziumTagView(Context context) {
        this(context, null);
    }

    public CHomeCommodityGroupTrapeziumTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeCommodityGroupTrapeziumTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The TextView's own text paint, so measuring and drawing content follow the view's font
        // size and text colour.
        this.paint = this.getPaint();
        this.content = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width is the content width plus left and right padding, written back to the layout
        // params on each draw.
        float textWidth = paint.measureText(content);
        int width = (int) (textWidth + getPaddingLeft() + getPaddingRight());
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        setLayoutParams(params);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient spans the view's current width and clamps beyond it.
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), 0, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        Path path = new Path();
        paint.setPathEffect(new CornerPathEffect(DensityUtil.dp2px(context, 5)));
        // The first shape starts 3dp in at the top, so the left edge slants down to the
        // bottom-left corner; its corners are rounded by 5dp.
        path.moveTo(DensityUtil.dp2px(context, 3), 0);
        path.lineTo(width, 0);
        path.lineTo(width, getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paint);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setShader(linearGradient);
        paint2.setPathEffect(new CornerPathEffect(DensityUtil.dp2px(context, 3)));
        // The second shape fills the lower half, starting 1.5dp in at mid-height, and redraws that
        // part of the slant with tighter 3dp rounding.
        Path path2 = new Path();
        path2.moveTo(DensityUtil.dp2px(context, 1.5f), getHeight() / 2f);
        path2.lineTo(0, getHeight());
        path2.lineTo(width, getHeight());
        path2.lineTo(width, getHeight() / 2f);
        path2.close();
        canvas.drawPath(path2, paint2);

        // Content is drawn last so it sits above both shapes, starting at the left padding on the
        // TextView's baseline.
        canvas.drawText(content, getPaddingLeft(), getBaseline(), this.paint);
    }

    public void setBgColor(String color) {
        // A null or empty colour falls back to the default start colour. Setting start and end to
        // the same value gives a flat fill.
        if (TextUtils.isEmpty(color)) {
            color = "#FFF32700";
        }
        startColor = endColor = Color.parseColor(color);
        invalidate();
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }
}
