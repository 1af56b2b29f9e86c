/*
 * Draws a marketing tag with a slanted left edge, filled by a horizontal gradient whose colors
 * come from setBgColor. Each onDraw measures the text from setContent plus horizontal padding and
 * writes that width into the layout params. It then fills the shape with 3dp rounded corners,
 * patches the bottom-left corner so it stays sharp, and draws the text on top. Calls to setBgColor
 * or setContent only store their value and invalidate, so the change appears on the next draw.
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
import cn.calsaza.function.util.ImageUtils;

/**
 * 首页中营销插件 - 标签 - 左侧斜边的渐变梯形背景
 */
@SuppressLint("AppCompatCustomView")
public class CHomeMarketingHalfTrapeziumTagView extends TextView {

    private final Context context;
    private final Paint paint;
    private String text;
    /**
     * Gradient start and end colors. Both stay 0 until setBgColor is called.
     */
    private int startColor;
    private int endColor;
    private float width;

    public CHomeMarketingHalfTrapeziumTagView(Context context) {
        this(context, null);
    }

    public CHomeMarketingHalfTrapeziumTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CHomeMarketingHalfTrapeziumTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        paint = getPaint();
        text = "";
    }

    /**
     * 设置渐变背景颜色
     *
     * @param bgColorStart 渐变开始色
     */
    public void setBgColor(String bgColorStart) {
        // An empty string picks a fixed default color pair. Otherwise the start color is the
        // parsed color and the end color is ImageUtils.withAlphaHex(0.6f, ...) applied to the same
        // string. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        startColor = TextUtils.isEmpty(bgColorStart) ? Color.parseColor("#FFF32700") : Color.parseColor(bgColorStart);
        endColor = TextUtils.isEmpty(bgColorStart) ? Color.parseColor("#FFFF6D1B") : ImageUtils.withAlphaHex(0.6f, bgColorStart);

        invalidate();
    }

    /**
     * Returns the width measured by the last onDraw, which is 0 before the first draw.
     */
    public float getRealWidth() {
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 测量内容文字的宽度 + padding
        width = (int) (paint.measureText(text) + getPaddingLeft() + getPaddingRight());

        // 重新设置宽度
        ViewGroup.LayoutParams params = getLayoutParams();
        // The measured width is written back on every draw, and setLayoutParams requests a new
        // layout pass.
        params.width = (int) width;
        setLayoutParams(params);

        // 创建渐变
        Paint paintGradient = new Paint(Paint.ANTI_ALIAS_FLAG);
        Shader shader;
        // The gradient runs from startColor at x 0 to endColor at the view's current width, and
        // CLAMP holds the end colors beyond that range.
        shader = new LinearGradient(0, 0, getWidth(), 0, new int[]{
                startColor,
                endColor
        }, null, Shader.TileMode.CLAMP);
        paintGradient.setShader(shader);
        Path path = new Path();
        paintGradient.setPathEffect(new CornerPathEffect(DensityUtil.dpToPx(context, 3.0f)));
        // The top edge starts 3dp in from the left while the bottom starts at 0, which forms the
        // slant. The corner effect rounds the vertices with a 3dp radius.
        path.moveTo(DensityUtil.dpToPx(context, 3.0f), 0);
        path.lineTo(width, 0);
        path.lineTo(width, getHeight());
        path.lineTo(0, getHeight());
        path.close();
        canvas.drawPath(path, paintGradient);

        // 补齐左下角，使其不被圆角处理
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Path path1 = new Path();
        // This patch fills x 0 to 3dp over the lower half without the corner effect, so the
        // bottom-left point stays square.
        path1.moveTo(DensityUtil.dpToPx(context, 1.5f), getHeight() / 2f);
        path1.lineTo(DensityUtil.dpToPx(context, 3.0f), getHeight() / 2f);
        path1.lineTo(DensityUtil.dpToPx(context, 3.0f), getHeight());
        path1.lineTo(0, getHeight());
        path1.close();
        canvas.drawPath(path1, paint);

        // The text is drawn with the TextView's own paint at the left padding and baseline, so it
        // lines up where TextView would place it.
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
