/*
 * Draws a horizontal recording timeline from committed segments followed by the pending take; each
 * span's width is its duration divided by maxDuration, times the view width. Committed takes are
 * gradient bars separated by thin breakpoint bars, and a minimum-length marker stays at
 * minDuration while the total is below it. Callers set maxDuration, minDuration and the colours,
 * pass the current take's length to setDuration, then call addBreakpoint to commit it.
 * removeLastSegment and selectPreviousSegment act on the last take and its breakpoint. setColors
 * must come before drawing, because onDraw needs gradientColors and the colour resource ids.
 */
package cn.calsaza.uikit.ui.dynamic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;

import java.util.concurrent.CopyOnWriteArrayList;

public class RecordTimelineView extends View {

    /**
     * Chooses how a segment is painted: BREAKPOINT as a flat bar in the breakpoint colour,
     * DURATION as a rounded gradient bar, SELECT as a rounded bar in the select colour.
     */
    enum DrawType {
        BREAKPOINT, DURATION, SELECT
    }

    /**
     * One span of the timeline; its duration uses the same unit as maxDuration, and spans are laid
     * end to end in list order.
     */
    static class Segment {
        DrawType type = DrawType.DURATION;
        int duration; //时长
    }

    private final Context context;
    /**
     * Filled by addBreakpoint as take, breakpoint, take, breakpoint; the copy-on-write list gives
     * iterators a snapshot, so removing during a for-each loop is allowed.
     */
    private final CopyOnWriteArrayList<Segment> segments = new CopyOnWriteArrayList<>(); //有序
    private Segment pendingSegment = new Segment(); //待绘制的segment
    /**
     * breakWidth is the breakpoint thickness in pixels; addBreakpoint converts it into duration
     * units.
     */
    private int maxDuration, minDuration, breakWidth;
    private final Paint paint = new Paint();
    private RectF rect;
    private int[] gradientColors;
    private int cornerRadius;
    /**
     * Set by selectPreviousSegment; the next setDuration turns the selected segment back into a
     * normal take.
     */
    private boolean selecting = false;
    private int selectColorRes, breakpointColorRes, backgroundColorRes; //这里配置色值的资源ID即可
    /**
     * Stays 0 until the first onSizeChanged.
     */
    private int measuredWidth;


    public RecordTimelineView(Context context){
        this(context, null);
    }

    public RecordTimelineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    private void initialize() {
        paint.setAntiAlias(true);
        rect = new RectF();
        // 3dp corner radius and 2dp breakpoint width, converted to pixels for the display density.
        cornerRadius = DensityUtil.dip2px(context, 3);
        breakWidth = DensityUtil.dip2px(context, 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A background id of 0 means none was set, so the canvas is left as it is.
        if(backgroundColorRes != 0) {
            canvas.drawColor(getResources().getColor(backgroundColorRes));
        }

        int offset = 0; //记录已经绘制的时长总和
        //绘制segment列表
        for(int i = 0; i < segments.size(); i++) {
            Segment seg = segments.get(i);
            switch(seg.type) {
                case BREAKPOINT:
                    //绘制断点
                    paint.setColor(getResources().getColor(breakpointColorRes));
                    // The shader is cleared so the solid colour applies; a gradient left over from
                    // a DURATION bar would otherwise be painted instead.
                    paint.setShader(null);
                    // Example: with maxDuration 15000, offset 3000 and duration 1500 on a 300px
                    // view, the bar spans x = 60 to 90.
                    rect.left = ((float) offset / maxDuration) * getWidth();
                    rect.top = 0;
                    rect.right = ((float)(offset + seg.duration) / maxDuration) * getWidth();
                    rect.bottom = getHeight();
                    canvas.drawRect(rect, paint);
                    break;
                case DURATION:
                    //如果不为断点，则按照segment的时长绘制一段渐变色进度
                    LinearGradient gradient = new LinearGradient(0, 0, canvas.getWidth(), 0, gradientColors, null, Shader.TileMode.REPEAT);
                    paint.setShader(gradient);
                    rect.left = ((float) offset / maxDuration) * getWidth();
                    rect.top = 0;
                    rect.right = ((float) (offset + seg.duration) / maxDuration) * getWidth();
                    rect.bottom = getHeight();
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                    break;
                case SELECT:
                    //被选中
                    paint.setColor(getResources().getColor(selectColorRes));
                    paint.setShader(null);
                    rect.left = ((float) offset / maxDuration) * getWidth();
                    rect.top = 0;
                    rect.right = ((float)(offset + seg.duration) / maxDuration) * getWidth();
                    rect.bottom = getHeight();
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                    break;
            }
            // Breakpoints add their duration too, so each span starts where the previous one
            // ended.
            offset += seg.duration;
        }

        if(pendingSegment == null) {
            return;
        }

        //绘制当前正在录制的待更新的segment
        if(pendingSegment.duration != 0) {
            LinearGradient gradient = new LinearGradient(0, 0, canvas.getWidth(), 0, gradientColors, null, Shader.TileMode.REPEAT);
            paint.setShader(gradient);
            rect.left = ((float) offset / maxDuration) * getWidth();
            rect.top = 0;
            rect.right = ((float) (offset + pendingSegment.duration) / maxDuration) * getWidth();
            rect.bottom = getHeight();
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        //如果结束时长不达标，则增加最小时长标记
        if(offset + pendingSegment.duration < minDuration) {
            paint.setColor(getResources().getColor(breakpointColorRes));
            paint.setShader(null);
            rect.left = ((float) minDuration / maxDuration) * getWidth();
            rect.top = 0;
            // Example: with maxDuration 15000 the marker is 75 units wide, which is 1.5px on a
            // 300px view.
            rect.right = ((float)(minDuration + maxDuration/200f) / maxDuration) * getWidth(); //最小值转成0.5%
            rect.bottom = getHeight();
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for addBreakpoint, which needs the width outside of drawing.
        measuredWidth = getMeasuredWidth();
    }

    /**
     * 设置时间轴最大值
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * 设置时间轴视觉最小值
     */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * 设置时间
     * @param duration 时长
     */
    public void setDuration(int duration) {
        // Starting or extending a take reverts the first SELECT segment found back to DURATION.
        if(selecting) {
            for(Segment s : segments) {
                if(s.type == DrawType.SELECT) {
                    s.type = DrawType.DURATION;
                    selecting = false;
                    break;
                }
            }
        }
        pendingSegment.type = DrawType.DURATION;
        // The duration is assigned, not added, so callers pass the take's full current length.
        pendingSegment.duration = duration;
        invalidate();
    }

    /**
     * 增加断点
     */
    public void addBreakpoint() {
        // Commits the pending take, then appends a breakpoint sized to breakWidth pixels in
        // timeline units.
        segments.add(pendingSegment);
        Segment brk = new Segment();
        // Integer arithmetic, for example breakWidth 4, maxDuration 15000 and measuredWidth 300
        // give 200 units. The view must already be sized, because a measuredWidth of 0 makes this
        // division throw ArithmeticException.
        brk.duration = (breakWidth * maxDuration) / measuredWidth;
        brk.type = DrawType.BREAKPOINT;
        segments.add(brk); //添加断点
        pendingSegment = new Segment();
        invalidate();
    }

    /**
     * 清空时间轴
     */
    public void clearSegments() {
        for(Segment seg : segments) {
            segments.remove(seg);
        }
        invalidate();
    }

    /**
     * 撤销上一段录制
     */
    public void removeLastSegment() {
        // The last take and its breakpoint are removed as a pair; with fewer than two segments
        // nothing is removed.
        if(segments.size() >= 2) {
            segments.remove(segments.size() - 1);
            segments.remove(segments.size() - 1);
        }
        invalidate();
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /**
     * 选中上一段录制
     */
    public void selectPreviousSegment() {
        //将上上个segment的类型改变为select
        if(segments.size() >= 2) {
            // size - 2 is the last committed take, because the final entry is its breakpoint.
            segments.get(segments.size() - 2).type = DrawType.SELECT;
            invalidate();
            selecting = true;
        }
    }

    /**
     * 设置时间轴的进度渐变色，以及选中、断点和背景的色值
     */
    public void setColors(@ColorRes int[] gradientColors, @ColorRes int selectColorRes, @ColorRes int breakpointColorRes, @ColorRes int bgColorRes) {
        // Gradient ids are resolved to colour values here; the other three stay ids and are
        // resolved on each draw.
        this.gradientColors = new int[gradientColors.length];
        for(int i = 0; i < gradientColors.length; i++) {
            this.gradientColors[i] = getResources().getColor(gradientColors[i]);
        }
        this.selectColorRes = selectColorRes;
        this.breakpointColorRes = breakpointColorRes;
        this.backgroundColorRes = bgColorRes;
    }

    /**
     * One progress colour instead of a gradient.
     */
    public void setColors(@ColorRes int progressColorRes, @ColorRes int selectColorRes, @ColorRes int breakpointColorRes, @ColorRes int bgColorRes) {
        // The single colour is repeated because LinearGradient with a colour array needs at least
        // two colours.
        setColors(new int[]{progressColorRes, progressColorRes}, selectColorRes, breakpointColorRes, bgColorRes);
    }

}
