/*
 * Draws a marketing tag whose background is a flat-filled shape with a slanted left edge. Each
 * onDraw measures the text from setContent plus horizontal padding, and writes that width into the
 * layout params when it has changed. It then fills the shape with rounded corners, patches the
 * bottom-left corner so it stays sharp, and draws the text on top. getRealWidth reports the width
 * measured by the last draw.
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
 * 首页中营销插件 - 标签 - 左侧斜边的梯形背景
 */
@SuppressLint("AppCompatCustomView")
public class CHomeMarketingFullTrapeziumTagView extends TextView {

    private final Context context;
    private final Paint paint;
    private String text;
    /**
     * Width measured in the last onDraw, so getRealWidth returns 0 until the first draw.
     */
    private float width;

    public CHomeMarketingFullTrapeziumTagView(Context context) {
        this(context, null);
    }

    public CHomeMarketingFullTrapeziumTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeMarketingFullTrapeziumTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        paint = getPaint();
        text = "";
    }

    public float getRealWidth() {
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background paths drawn after this call cover whatever super.onDraw painted. The tag
        // text is drawn last so it sits on top.
        super.onDraw(canvas);

        // 测量内容文字的宽度 + padding
        width = (int) (paint.measureText(text) + getPaddingLeft() + getPaddingRight());

        // 重新设置宽度
        ViewGroup.LayoutParams params = getLayoutParams();
        // Params are updated only when the width differs, because setLayoutParams requests a new
        // layout and another draw.
        if (params.width != (int) width) {
            params.width = (int) width;
            setLayoutParams(params);
        }

        // 创建渐变
        Paint paintGradient = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader shader;
        // Both gradient stops use the same color, so the fill is flat.
        shader = new LinearGradient(0, 0, getWidth(), 0, new int[]{
                Color.parseColor("#FFFFDFAC"),
                Color.parseColor("#FFFFDFAC")
        }, null, Shader.TileMode.CLAMP);
        paintGradient.setShader(shader);
        Path path = new Path();
        paintGradient.setPathEffect(new CornerPathEffect(DensityUtil.dpToPx(context, 6.0f)));
        // The top edge starts 5dp in from the left while the bottom starts at 0, which gives the
        // slanted left side. The CornerPathEffect rounds the vertices with a 6dp radius.
        path.moveTo(DensityUtil.dpToPx(context, 5.0f), 0);
        path.lineTo(width, 0);
        path.lineTo(width, getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paintGradient);

        // 补齐左下角，使其不被圆角处理
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Path path1 = new Path();
        // This patch covers the lower half of the left edge, from x 0 to 5dp. It is drawn without
        // the corner effect so the bottom-left point stays square. For a 20px-high view it spans y
        // 10 to 20.
        path1.moveTo(DensityUtil.dpToPx(context, 2.5f), getHeight() / 2f);
        path1.lineTo(DensityUtil.dpToPx(context, 5.0f), getHeight() / 2f);
        path1.lineTo(DensityUtil.dpToPx(context, 5.0f), getHeight());
        path1.lineTo(0, getHeight());
        path1.close();
        canvas.drawPath(path1, paint);

        canvas.drawText(text, getPaddingLeft(), getBaseline(), this.paint);
    }

    /**
     * 设置内容
     *
     * @param text 文字
     */
    public void setContent(String text) {
        this.text = text;

        invalidate();
    }
}
