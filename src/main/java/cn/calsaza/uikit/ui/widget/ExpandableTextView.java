/*
 * Keeps the caller's text in fullText and rebuilds the shown text through render(), which every
 * setter and every expand or shrink calls. render() lays fullText out with StaticLayout at the
 * current content width. When the view has no width yet, or the text fits within expandLength
 * lines, the text is shown unchanged. Otherwise, expanded picks between the full text plus
 * shrinkSuffix and a cut of line expandLength followed by "…" and expandSuffix. Badges from
 * createSuffixSpan are one-character image spans, so they wrap like text. A width change
 * re-renders because the cut depends on the width.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shrunk to expandLength lines with an "expand" badge at the end of the last line; tapping
 * the view (or toggleExpand) shows the whole text followed by the "shrink" badge.
 */
public class ExpandableTextView extends AppCompatTextView {

    /** Told when the text expands or shrinks. */
    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private CharSequence fullText = "";
    private CharSequence expandSuffix = "";
    private CharSequence shrinkSuffix = "";
    private int expandLength = 3;
    private int expandViewWidth;
    private boolean expanded;
    private OnExpandListener expandListener;

    public ExpandableTextView(@NonNull Context context) {
        super(context);
    }

    public ExpandableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A badge of the text (size in sp, colour, typeface) and the icon after it, on the background
     * drawable: paddings left/right, icon width/height, gap between text and icon, badge height
     * (all px).
     */
    public CharSequence createSuffixSpan(String text, int textSizeSp, Typeface typeface, int textColor,
                                         Drawable background, Bitmap icon, int paddingLeft, int paddingRight,
                                         int iconWidth, int iconHeight, int gap, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The sp size is scaled by scaledDensity. For example, 12sp at scaledDensity 3 draws 36px
        // text.
        paint.setTextSize(textSizeSp * getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        String label = text == null ? "" : text;
        // Rounding up keeps a fractional glyph width inside the bitmap.
        int textWidth = (int) Math.ceil(paint.measureText(label));
        // The gap and icon width count only when there is an icon, so a text-only badge has no
        // trailing space.
        int iconSpace = icon == null ? 0 : gap + iconWidth;
        // The width is clamped to at least 1 because Bitmap.createBitmap rejects a zero size. For
        // example, paddings 8+8, text 40, gap 4 and icon 12 give 72px.
        int width = Math.max(1, paddingLeft + textWidth + iconSpace + paddingRight);
        int badgeHeight = Math.max(1, height);
        Bitmap bitmap = Bitmap.createBitmap(width, badgeHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, width, badgeHeight);
            background.draw(canvas);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This baseline centres the text vertically. ascent is negative and descent positive, so
        // with height 40, ascent -28 and descent 8 the baseline is 20 + 10 = 30.
        canvas.drawText(label, paddingLeft, badgeHeight / 2f - (fm.ascent + fm.descent) / 2f, paint);
        if (icon != null) {
            int left = paddingLeft + textWidth + gap;
            // Centres the icon vertically. An icon taller than the badge gets a negative top and
            // is clipped by the bitmap.
            int top = (badgeHeight - iconHeight) / 2;
            canvas.drawBitmap(icon, null, new android.graphics.Rect(left, top, left + iconWidth, top + iconHeight), null);
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // ImageSpan sizes itself from the drawable's bounds, so they must be set before the span
        // is used.
        drawable.setBounds(0, 0, width, badgeHeight);
        // The single space is the character the image replaces, so each badge takes exactly one
        // character in the text.
        SpannableString span = new SpannableString(" ");
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Alias of createSuffixSpan. */
    public CharSequence createExpandSuffixSpan(String text, int textSizeSp, Typeface typeface, int textColor,
                                               Drawable background, Bitmap icon, int paddingLeft, int paddingRight,
                                               int iconWidth, int iconHeight, int gap, int height) {
        return createSuffixSpan(text, textSizeSp, typeface, textColor, background, icon, paddingLeft,
                paddingRight, iconWidth, iconHeight, gap, height);
    }

    public void setExpandSuffixSpan(CharSequence suffix) {
        this.expandSuffix = suffix == null ? "" : suffix;
        render();
    }

    public void setShrinkSuffixSpan(CharSequence suffix) {
        this.shrinkSuffix = suffix == null ? "" : suffix;
        render();
    }

    /** Lines shown while shrunk. */
    public void setExpandLength(int lines) {
        // Clamped to 1 or more so render's line index expandLength - 1 is never negative. For
        // example, 0 becomes 1.
        this.expandLength = Math.max(1, lines);
        render();
    }

    /** Room (px) kept at the end of the last shrunk line for the expand badge. */
    public void setExpandViewWidth(int width) {
        // Not clamped. render subtracts it from the last line's room, and a negative value widens
        // that room.
        this.expandViewWidth = width;
        render();
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public void setText(String text) {
        // Null becomes empty so layoutFor and render always get a CharSequence.
        fullText = text == null ? "" : text;
        render();
    }

    public void setText(Spanned text) {
        fullText = text == null ? "" : text;
        render();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpand() {
        if (expanded) {
            shrink();
        } else {
            expand();
        }
    }

    public void expand() {
        // The listener fires even when the text is too short to shrink, because render then just
        // shows the whole text.
        expanded = true;
        render();
        if (expandListener != null) {
            expandListener.onExpand(this);
        }
    }

    public void shrink() {
        expanded = false;
        render();
        if (expandListener != null) {
            expandListener.onShrink(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release toggles only when the text is longer than expandLength lines, and that event
        // is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && isShrinkable()) {
            toggleExpand();
            return true;
        }
        // Returning true while shrinkable claims the gesture from its down event, which is what
        // makes the later ACTION_UP reach this view.
        return super.onTouchEvent(event) || isShrinkable();
    }

    private int contentWidth() {
        // This is 0 or negative before the first layout. isShrinkable and render treat that as "no
        // cut".
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private boolean isShrinkable() {
        int width = contentWidth();
        // A new layout of the whole text is built on every call, including each touch event.
        return width > 0 && layoutFor(fullText, width).getLineCount() > expandLength;
    }

    private Layout layoutFor(CharSequence text, int width) {
        // Measured with the view's own paint so the line breaks follow the view's text size and
        // typeface.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width).build();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Deferred with post so render reads the new width after the layout pass. Only a width
            // change matters, because the height does not move line breaks.
            post(this::render);
        }
    }

    private void render() {
        int width = contentWidth();
        if (width <= 0 || !isShrinkable()) {
            super.setText(fullText, BufferType.SPANNABLE);
            return;
        }
        if (expanded) {
            super.setText(new SpannableStringBuilder(fullText).append(shrinkSuffix), BufferType.SPANNABLE);
            return;
        }
        Layout layout = layoutFor(fullText, width);
        // These are the character range of the last line kept while shrunk, with start inclusive
        // and end exclusive.
        int lineStart = layout.getLineStart(expandLength - 1);
        int end = layout.getLineEnd(expandLength - 1);
        // The space left on that line for text. For example, width 600, expandViewWidth 120 and a
        // 20px "…" leave 460px.
        float room = width - expandViewWidth - getPaint().measureText("…");
        // Drops characters from the end one at a time until the rest of the line fits. It can
        // empty the line down to lineStart.
        while (end > lineStart && getPaint().measureText(fullText, lineStart, end) > room) {
            end--;
        }
        // getLineEnd includes a line's trailing spaces or newline. Trimming them puts "…" directly
        // after the last word.
        while (end > lineStart && Character.isWhitespace(fullText.charAt(end - 1))) {
            end--;
        }
        // Copies the first end characters with their spans, then adds the ellipsis and the expand
        // badge.
        super.setText(new SpannableStringBuilder(fullText, 0, end).append("…").append(expandSuffix),
                BufferType.SPANNABLE);
    }
}
