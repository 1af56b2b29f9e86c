/*
 * An editable text view that mixes text with inline images, each image being an ImageSpan laid
 * over a copy of PLACEHOLDER in the Editable. The insert methods build or scale a Drawable, set
 * its bounds from (0, 0), wrap it in DrawableImageSpan and put it at the cursor, or at the end
 * when the cursor is not inside the text. DrawableImageSpan then sizes the line to the image and
 * centres the image in it. On each measure pass, a line limit set through setLineLimit or
 * setMaxLine cuts the text down with "..." and can also cap the view height. Touches reach the
 * view only after setCanClickable(true).
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import cn.calsaza.function.util.BitmapUtil;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;

/**
 * 扩展：显示图文混排的文本
 */
public class MixedContentTextView extends AppCompatEditText {

    /**
     * Text that each inserted image covers, so every image adds PLACEHOLDER.length() characters
     * (8) to the Editable and to getText(). Offsets and deletions must count those characters.
     */
    public static final String PLACEHOLDER = "drawable";

    /**
     * Kept for dp-to-px conversion and bitmap drawing in the text-icon builders.
     */
    private final Context context;

    /**
     * Starts false, so dispatchTouchEvent drops every touch until setCanClickable(true) is called.
     */
    private boolean clickable = false;
    /**
     * maxLine of -1 (or any value up to 0) turns truncation off. layoutRetries counts the height
     * caps applied by applyMaxHeight and is never reset.
     */
    private int maxLine = -1, layoutRetries = 0;
    /**
     * When true, applyLineLimit also caps the view height to maxLine lines.
     */
    private boolean fixedHeight;

    /**
     * Called from onMeasure before the line limit is applied.
     */
    private OnMixedContentMeasureListener listener;

    public MixedContentTextView(Context context) {
        this(context, null);
    }

    public MixedContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MixedContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Turns off single-line mode so text and images can wrap over several lines.
        setSingleLine(false);
    }

    /**
     * 在当前位置向后偏移两个字符追加图片
     */
    private void insertDrawableOffset(Drawable drawable) {
        // A null drawable adds nothing. If the cursor is inside the text, the image goes two
        // characters after it, skipping the two spaces that setTextWithLeadingDrawable adds.
        // Otherwise it is appended.
        if (null == drawable) return;

        SpannableString span = new SpannableString(PLACEHOLDER);
        //添加Span
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        span.setSpan(new DrawableImageSpan(drawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获得当前点击的位置
        int start = getSelectionStart();
        //追加到输入框中
        Editable editable = getEditableText();
        if (start >= 0 && start < editable.length()) {
            editable.insert(start + 2, span);
        } else {
            editable.append(span);
        }
    }

    /**
     * Puts the image at offset 0 and then inserts two spaces right after its placeholder, so the
     * text starts two spaces after the image.
     */
    private void prependDrawable(Drawable drawable) {
        if (null == drawable) return;
        SpannableString span = new SpannableString(PLACEHOLDER);
        //添加Span
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        span.setSpan(new DrawableImageSpan(drawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = getEditableText();
        editable.insert(0, span);
        //插入两个空格
        editable.insert(PLACEHOLDER.length(), "  ");
    }

    /**
     * Runs after every measure. When there are more lines than maxLine, everything from the last
     * character of line maxLine onward is replaced with "...". For example, with maxLine 2 and
     * line index 1 ending at offset 20, the range [19, length) becomes "...".
     */
    private void applyLineLimit() {
        if (maxLine > 0 && getLineCount() > maxLine && null != getText()) {
            replaceRange(
                    getLayout().getLineEnd(maxLine - 1) - 1,
                    getText().length(),
                    "..."
            );
        }

        if (fixedHeight) {
            applyMaxHeight();
        }
    }

    /**
     * Caps the height at maxLine line heights plus the spacing between them. The guard allows this
     * at most twice over the view's life (layoutRetries 0 and 1), because each cap posts a
     * relayout that measures again.
     */
    private void applyMaxHeight() {
        //当设置了固定高度时，再设置maxHeight
        final Paint.FontMetrics fontMetrics;
        if (null != (fontMetrics = getPaint().getFontMetrics())
                && maxLine > 0
                && layoutRetries <= 1) { // 限制重试次数，避免不断重新布局
            // For example, with bottom - top of 40px, maxLine 3 and line spacing extra of 8px, the
            // height is 40*3 + 8*2 = 136px.
            setMaxHeight((int) ((fontMetrics.bottom - fontMetrics.top) * maxLine
                    + getLineSpacingExtra() * (maxLine - 1)));

            layoutRetries++;
            // The relayout is posted 50 ms later rather than run during the current measure.
            postDelayed(this::requestLayout, 50L);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Public
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 实现清空功能，直接设置空字符串
     */
    public void clear() {
        setText("");
    }

    /**
     * 使用text替换[start, end)之间的字符串
     *
     * @param start [ 起始位置
     * @param end   ) 结束位置
     * @param text  替换的文字
     */
    public void replaceRange(int start, int end, String text) {
        // Negative or reversed ranges are ignored without error. Only start and end are checked,
        // not where they sit against the text length.
        if (start >= 0 && end >= 0 && start <= end) {
            getEditableText().replace(start, end, text);
        }
    }

    /**
     * 删除[start, end)之间的字符串
     *
     * @param start [ 起始位置
     * @param end   ) 结束位置
     */
    public void deleteRange(int start, int end) {
        // Same range guard as replaceRange, so a bad range deletes nothing.
        if (start >= 0 && end >= 0 && start <= end) {
            getEditableText().delete(start, end);
        }
    }

    /**
     * 在当前位置插入图片
     *
     * @param drawable 插入的图片
     */
    public void insertDrawable(Drawable drawable) {
        // The image keeps its intrinsic size. There is no null check here, unlike the private
        // insert helpers.
        SpannableString span = new SpannableString(PLACEHOLDER);
        //添加Span
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        span.setSpan(new DrawableImageSpan(drawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获得当前点击的位置
        int start = getSelectionStart();
        //插入到输入框中
        Editable editable = getEditableText();
        // A cursor at -1 (no selection) or at the very end of the text both lead to appending.
        if (start >= 0 && start < editable.length()) {
            editable.insert(start, span);
        } else {
            editable.append(span);
        }
    }

    /**
     * 指定宽度在当前位置插入图片
     *
     * @param drawable 插入的图片
     */
    public void insertDrawableWithWidth(Drawable drawable, int width) {
        // Only the width is forced. The height stays the drawable's intrinsic height.
        SpannableString span = new SpannableString(PLACEHOLDER);
        //添加Span
        drawable.setBounds(0, 0, width, drawable.getIntrinsicHeight());
        span.setSpan(new DrawableImageSpan(drawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获得当前点击的位置
        int start = getSelectionStart();
        //插入到输入框中
        Editable editable = getEditableText();
        if (start >= 0 && start < editable.length()) {
            editable.insert(start, span);
        } else {
            editable.append(span);
        }
    }

    /**
     * When clickable is false, the event is never passed to super, so the view gets no focus,
     * cursor or keyboard from touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //仅在可点击时分发触摸事件
        return clickable && super.dispatchTouchEvent(event);
    }

    /**
     * Null or empty content is ignored. Content that contains HTML tags is converted to plain text
     * before it is inserted at the cursor.
     */
    public void insertText(String content) {
        if (TextUtils.isEmpty(content)) return;
        //获得当前点击的位置
        int start = getSelectionStart();
        Editable editable = getEditableText();
        editable.insert(start, CommonUtil.containsHtmlTag(content) ? CommonUtil.htmlToText(content) : content);
    }

    // 使用文字设置icon
    public void insertTextIcon(String text,
                               int textSizeDp,
                               Typeface textTypeface,
                               int textColor,
                               Drawable drawable,
                               int radius,
                               int width,
                               int height) {
        // Builds a badge image: the background is scaled to the text size plus padding, its
        // corners are rounded, and the text is drawn onto it. The result is inserted like any
        // other image.
        SpannableString span = new SpannableString(PLACEHOLDER);
        // 准备数据
        Paint paint = new Paint();
        paint.setTypeface(textTypeface);
        paint.setTextSize(DensityUtil.dpToPx(context, textSizeDp));
        // width is padding on each side. For example, text measuring 60px with width 8 gives a
        // badge 76px wide.
        final int colorDrawableWidth = (int) (paint.measureText(text) + 2 * width);
        // height is padding above and below the font's ascent-to-descent height. For example,
        // descent 10, ascent -38 and height 4 give 56px.
        final int colorDrawableHeight = (int) (paint.getFontMetrics().descent + Math.abs(paint.getFontMetrics().ascent) + 2 * height);
        // 缩放背景
        Bitmap bitmap = BitmapUtil.scaleBitmap(ImageUtils.drawableToBitmap(drawable), colorDrawableWidth, colorDrawableHeight);
        // 圆角
        Bitmap roundedBitmap = BitmapUtil.roundCorner(bitmap, radius, colorDrawableWidth, colorDrawableHeight);
        // 文本
        Bitmap textBitmap = BitmapUtil.drawTextOnBitmap(context, roundedBitmap, text, textSizeDp, textColor, textTypeface);
        // 构造drawable
        Drawable colorDrawable = ImageUtils.bitmapToDrawable(context, textBitmap);
        // The bounds are set to the computed size, so the span reserves exactly the badge's width
        // and height.
        colorDrawable.setBounds(0, 0, colorDrawableWidth, colorDrawableHeight);
        //添加Span
        span.setSpan(new DrawableImageSpan(colorDrawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获得当前点击的位置
        int start = getSelectionStart();
        //插入到输入框中
        Editable editable = getEditableText();
        if (start >= 0 && start < editable.length()) {
            editable.insert(start, span);
        } else {
            editable.append(span);
        }
    }

    // 使用矩形设置背景
    public void insertTextIconRounded(String text,
                                   int textSizeDp,
                                   Typeface textTypeface,
                                   int textColor,
                                   Drawable drawable,
                                   float topLeftRadius,
                                   float topRightRadius,
                                   float bottomRightRadius,
                                   float bottomLeftRadius,
                                   int width,
                                   int height) {
        // Same badge building as insertTextIcon, except that each corner gets its own radius and
        // height is taken as the full badge height.
        SpannableString span = new SpannableString(PLACEHOLDER);
        // 准备数据
        Paint paint = new Paint();
        paint.setTypeface(textTypeface);
        paint.setTextSize(DensityUtil.dpToPx(context, textSizeDp));
        final int colorDrawableWidth = (int) (paint.measureText(text) + 2 * width);
        // Here height is the total height, not padding, so the font size does not change it.
        final int colorDrawableHeight = height;
        // 缩放背景
        Bitmap bitmap = BitmapUtil.scaleBitmap(ImageUtils.drawableToBitmap(drawable), colorDrawableWidth, colorDrawableHeight);
        // 圆角
        Bitmap roundedBitmap = BitmapUtil.roundEachCorner(bitmap, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, colorDrawableWidth, colorDrawableHeight);
        // 文本
        Bitmap textBitmap = BitmapUtil.drawTextOnBitmap(context, roundedBitmap, text, textSizeDp, textColor, textTypeface);
        // 构造drawable
        Drawable colorDrawable = ImageUtils.bitmapToDrawable(context, textBitmap);
        colorDrawable.setBounds(0, 0, colorDrawableWidth, colorDrawableHeight);
        //添加Span
        span.setSpan(new DrawableImageSpan(colorDrawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获得当前点击的位置
        int start = getSelectionStart();
        //插入到输入框中
        Editable editable = getEditableText();
        if (start >= 0 && start < editable.length()) {
            editable.insert(start, span);
        } else {
            editable.append(span);
        }
    }

    /**
     *
     * @param text 文本内容
     * @param textSizeDp 文本大小
     * @param textTypeface 文本字体
     * @param textColor 文本颜色
     * @param drawable 背景
     * @param radius 背景圆角弧度
     * @param width 宽度的内边距
     * @param height 高度
     */
    public void insertTextIconPadded(String text,
                                     int textSizeDp,
                                     Typeface textTypeface,
                                     int textColor,
                                     Drawable drawable,
                                     int radius,
                                     int width,
                                     int height) {
        // Like insertTextIcon, except that height is the full badge height, and a radius of 0 or
        // less keeps the scaled background square.
        SpannableString span = new SpannableString(PLACEHOLDER);
        // 准备数据
        Paint paint = new Paint();
        paint.setTypeface(textTypeface);
        paint.setTextSize(DensityUtil.dpToPx(context, textSizeDp));
        final int colorDrawableWidth = (int) (paint.measureText(text) + 2 * width);
        // The rounding below is skipped when radius is not positive, and the scaled bitmap is then
        // used as is.
        final int colorDrawableHeight = height;
        // 缩放背景
        Bitmap bitmap = BitmapUtil.scaleBitmap(ImageUtils.drawableToBitmap(drawable), colorDrawableWidth, colorDrawableHeight);
        // 圆角
        Bitmap roundedBitmap = radius > 0 ? BitmapUtil.roundCorner(bitmap, radius, colorDrawableWidth, colorDrawableHeight) : bitmap;
        // 文本
        Bitmap textBitmap = BitmapUtil.drawTextOnBitmap(context, roundedBitmap, text, textSizeDp, textColor, textTypeface);
        // 构造drawable
        Drawable colorDrawable = ImageUtils.bitmapToDrawable(context, textBitmap);
        colorDrawable.setBounds(0, 0, colorDrawableWidth, colorDrawableHeight);
        //添加Span
        span.setSpan(new DrawableImageSpan(colorDrawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获得当前点击的位置
        int start = getSelectionStart();
        //插入到输入框中
        Editable editable = getEditableText();
        if (start >= 0 && start < editable.length()) {
            editable.insert(start, span);
        } else {
            editable.append(span);
        }
    }

    /**
     * Instead of scaling a given drawable, this draws a rectangle from the background colour,
     * border colour, radius and border width, writes the text onto it, and inserts it at the
     * cursor.
     */
    public void insertTextBitmap(String text,
                                 int textSizeDp,
                                 Typeface textTypeface,
                                 int textColor,
                                 int backgroundColor,
                                 int borderColor,
                                 int radiusDp,
                                 int phoneBorderWidth,
                                 int width,
                                 int height) {
        SpannableString span = new SpannableString(PLACEHOLDER);
        // 准备数据
        Paint paint = new Paint();
        paint.setTypeface(textTypeface);
        paint.setTextSize(DensityUtil.dpToPx(context, textSizeDp));
        final int colorDrawableWidth = (int) (paint.measureText(text) + 2 * width);
        final int colorDrawableHeight = height;
        // The rectangle is built straight at the badge size, so no scaling step is needed.
        Bitmap bitmap = BitmapUtil.createBorderedRect(radiusDp, phoneBorderWidth, backgroundColor, borderColor, colorDrawableWidth, colorDrawableHeight);
        Bitmap textBitmap = BitmapUtil.drawTextOnBitmap(context, bitmap, text, textSizeDp, textColor, textTypeface);
        // 构造drawable
        Drawable colorDrawable = ImageUtils.bitmapToDrawable(context, textBitmap);
        colorDrawable.setBounds(0, 0, colorDrawableWidth, colorDrawableHeight);
        //添加Span
        span.setSpan(new DrawableImageSpan(colorDrawable), 0, PLACEHOLDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //获得当前点击的位置
        int start = getSelectionStart();
        //插入到输入框中
        Editable editable = getEditableText();
        if (start >= 0 && start < editable.length()) {
            editable.insert(start, span);
        } else {
            editable.append(span);
        }
    }

    /**
     * 功能：设置文字，并在文字后追加图片
     */
    public void setTextWithLeadingDrawable(String text, Drawable drawable) {
        // Clears the text first, so the selection starts at an empty Editable before the text and
        // two spaces are inserted.
        setText("");
        // The two trailing spaces are the two characters insertDrawableOffset skips when the
        // cursor falls inside the text. When the cursor is at the end, the image is appended after
        // them.
        insertText(text + "  ");
        if (null != drawable) {
            insertDrawableOffset(drawable);
        }
    }

    /**
     * 设置文字，并将图片放在文字前面
     *
     * @param text     文字
     * @param drawable 图片
     */
    public void setTextWithTrailingDrawable(String text, Drawable drawable) {
        // Replaces the text and then, if a drawable is given, puts it in front of the text
        // followed by two spaces.
        setText("");
        setText(text);
        if (null != drawable) {
            prependDrawable(drawable);
        }
    }

    /**
     * The listener is told after the base measure and before truncation, so it sees the
     * untruncated layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != listener) {
            listener.onContentMeasured();
        }
        // Truncation changes the text, which can lead to another measure pass. The check then runs
        // again until the line count fits.
        applyLineLimit();
    }

    /**
     * A lineLimit of 0 or less disables truncation. affectHeight decides whether the height cap is
     * also applied.
     */
    public void setLineLimit(int lineLimit, boolean affectHeight) {
        maxLine = lineLimit;
        fixedHeight = affectHeight;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setter
    ///////////////////////////////////////////////////////////////////////////

    public void setCanClickable(boolean clickable){
        // Controls whether dispatchTouchEvent passes touches on.
        this.clickable = clickable;
    }

    /**
     * Sets the line limit without capping the height.
     */
    public void setMaxLine(int maxLine) {
        setLineLimit(maxLine, false);
    }

    public void setOnMixedContentMeasureListener(OnMixedContentMeasureListener listener) {
        this.listener = listener;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner-class
    ///////////////////////////////////////////////////////////////////////////

    static class DrawableImageSpan extends ImageSpan {

        /**
         * Draws the drawable at the bounds it already has. Every insert method sets those bounds
         * with top at 0.
         */
        DrawableImageSpan(@NonNull Drawable d) {
            super(d);
        }

        /**
         * The drawable is centred vertically between the line's top and bottom, not placed on the
         * baseline.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            final int boundsHeight = drawable.getBounds().bottom;
            // Uses the bounds bottom as the image height because the top is 0. For example, top 0,
            // bottom 60 and an image 40px tall give realY 10.
            final int realY = (bottom - top - boundsHeight) / 2 + top;
            canvas.save();
            canvas.translate(x, realY);
            drawable.draw(canvas);
            canvas.restore();
        }

        /**
         * Returns the bounds' right edge as the span's width. When font metrics are requested, it
         * stretches the line so its height equals the image height.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            Rect rect = getDrawable().getBounds();
            if (null != fm) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drawHeight = rect.bottom - rect.top;
                // For example, a 56px image and a 40px font give top 28 - 10 = 18 and bottom 28 +
                // 10 = 38. Ascent -38 plus descent 18 spans 56px, with the centre 10px above the
                // baseline (a quarter of the font height).
                int top = drawHeight / 2 - fontHeight / 4;
                int bottom = drawHeight / 2 + fontHeight / 4;

                // ascent and top are set the same, as are descent and bottom, so the line has no
                // extra leading beyond the image.
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }
    }

    /**
     * Called on every onMeasure, which can be many times per layout.
     */
    public interface OnMixedContentMeasureListener {

        void onContentMeasured();
    }
}
