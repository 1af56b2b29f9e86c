/*
 * Draws a text tag over a slanted, round-cornered gradient shape whose width tracks the text.
 * setContent stores the string and invalidates the view. onDraw then measures the string with the
 * TextView's own paint, resizes the view through its layout params, fills the slanted path with a
 * horizontal gradient and draws the text on top.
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
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;

/**
 * 供滚动通知使用
 */
@SuppressLint("AppCompatCustomView")
public class CHomeRollNotificationTrapeziumTagView extends TextView {
    private Context viewContext;
    /**
     * This is the TextView's own paint, so text size and colour set on the view apply to the drawn
     * content.
     */
    private Paint textPaint;
    private String content;
    /**
     * The gradient runs from startColor at the left edge to endColor at getWidth(), and CLAMP
     * holds the end colours beyond that range.
     */
    private int startColor = Color.parseColor("#FFFF6D1B");
    private int endColor = Color.parseColor("#FFF32700");

    public CHomeRollNotificationTrapeziumTagView(Context context) {
        this(context, null);
    }

    public CHomeRollNotificationTrapeziumTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeRollNotificationTrapeziumTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewContext = context;
        this.textPaint = getPaint();
        this.content = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 宽度跟随文字宽度
        int contentWidth = (int) (textPaint.measureText(content) + getPaddingLeft() + getPaddingRight());
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = contentWidth;
        this.setLayoutParams(layoutParams);

        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), 0, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(linearGradient);
        paint.setPathEffect(new CornerPathEffect(DensityUtil.toPx(viewContext, 5f)));

        // 倾斜的圆角梯形背景
        Path path = new Path();
        // The top edge starts 3dp in from the left and the bottom edge stops 3dp short of the
        // right, which slants the shape to the right. If toPx returns 6 for 3dp and the width is
        // 56, the corners are (6,0), (0,h), (50,h) and (56,0), and the 5dp CornerPathEffect rounds
        // each of them.
        path.moveTo(DensityUtil.toPx(viewContext, 3f), 0);
        path.lineTo(0, getHeight());
        path.lineTo(contentWidth - DensityUtil.toPx(viewContext, 3f), getHeight());
        path.lineTo(contentWidth, 0);
        path.close();
        canvas.drawPath(path,paint);

        // The text is drawn after the path so it sits on top of the fill, and getBaseline() places
        // it where TextView would put its own text.
        canvas.drawText(content, getPaddingLeft(), getBaseline(), textPaint);
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }
}
