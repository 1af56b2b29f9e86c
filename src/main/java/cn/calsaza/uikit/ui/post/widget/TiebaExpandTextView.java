package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Post text in the forum list: shrunk to maxLinesOnShrink lines with the expand hint at the end
 * when it is longer, expanded with the shrink hint. A tap toggles a long text; on a text that fits
 * it goes to the normal-text listener.
 */
public class TiebaExpandTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    /**
     * Tap on a text that needs no expanding.
     */
    public interface OnClickNormalTextListener {
        void onClick();
    }

    private static final int HINT_COLOR = 0xFF3B7CFF;

    private CharSequence fullText = "";
    private String toExpandHint = "";
    private String toShrinkHint = "";
    private int maxLinesOnShrink = 2;
    private boolean expanded;
    private boolean longText;
    private boolean trimmed;
    private OnClickNormalTextListener normalTextListener;

    public TiebaExpandTextView(@NonNull Context context) {
        this(context, null);
    }

    public TiebaExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (longText) {
                expanded = !expanded;
                apply();
            } else if (normalTextListener != null) {
                normalTextListener.onClick();
            }
        });
    }

    public void setToExpandHint(String hint) {
        this.toExpandHint = hint == null ? "" : hint;
    }

    public void setToShrinkHint(String hint) {
        this.toShrinkHint = hint == null ? "" : hint;
    }

    public void setMaxLinesOnShrink(int lines) {
        this.maxLinesOnShrink = Math.max(1, lines);
        apply();
    }

    public void setOnClickNormalTextListener(OnClickNormalTextListener listener) {
        this.normalTextListener = listener;
    }

    /**
     * Shows text in the given state (STATE_SHRINK or STATE_EXPAND).
     */
    public void updateText(CharSequence text, int state) {
        this.fullText = text == null ? "" : text;
        this.expanded = state == STATE_EXPAND;
        this.longText = false;
        apply();
    }

    private void apply() {
        trimmed = false;
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setText(longText ? withHint(fullText, toShrinkHint) : fullText);
        } else {
            setMaxLines(maxLinesOnShrink);
            setText(fullText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (expanded && !longText && layout != null && layout.getLineCount() > maxLinesOnShrink) {
            // Expanded from the start: mark as long and show the shrink hint.
            longText = true;
            setText(withHint(fullText, toShrinkHint));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (expanded || trimmed || layout == null || layout.getLineCount() <= maxLinesOnShrink) {
            return;
        }
        // Cut the text so the last shown line ends with "…" and the expand hint.
        longText = true;
        trimmed = true;
        int end = layout.getLineEnd(maxLinesOnShrink - 1) - toExpandHint.length() - 2;
        CharSequence head = fullText.subSequence(0, Math.max(0, Math.min(end, fullText.length())));
        setText(withHint(TextUtils.concat(head, "…"), toExpandHint));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static CharSequence withHint(CharSequence text, String hint) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text).append(' ');
        int start = sb.length();
        sb.append(hint);
        sb.setSpan(new ForegroundColorSpan(HINT_COLOR), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
