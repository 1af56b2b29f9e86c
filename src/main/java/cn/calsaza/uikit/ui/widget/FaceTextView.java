/*
 * A read-only EditText that shows a string mixing plain text and emoji names, drawing each known
 * emoji name as a square image span. setMixedText clears the text and splits the input into
 * pieces, either on the △ character or around matches of EmojiManager's emojiRegex. Each piece is
 * inserted at the selection start, as a face span through insertFace or as raw text through
 * insertText. After every measure pass, ellipsizeToMaxLines cuts text beyond maxLines and adds
 * "...". When limit_by_lines is set, limitMaxHeight caps the view height at maxLines rows of font
 * height.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.ui.widget.face.EmojiManager;
import cn.calsaza.uikit.ui.widget.face.FaceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import res.R;

public class FaceTextView extends AppCompatEditText {
    private final Context context;
    private final boolean limitByLines;
    private final int iconWidth;
    private final int iconHeight;
    private final int maxLines;

    public FaceTextView(Context context) {
        this(context, null);
    }

    public FaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FaceTextView);

        iconHeight = typedArray.getDimensionPixelSize(
                R.styleable.FaceTextView_face_icon_height,
                DensityUtil.dp2px(context, 22.0F));
        // Width is copied from the height, so every emoji icon is square, 22dp by default.
        iconWidth = iconHeight;
        // Defaults to -1, and every trimming and height check needs a positive value, so the
        // default turns both features off.
        maxLines = typedArray.getInteger(R.styleable.FaceTextView_maxLines, -1);
        limitByLines = typedArray.getBoolean(R.styleable.FaceTextView_limit_by_lines, false);
        typedArray.recycle();

        // Turning off focus, clicking, enabling and the key listener makes the EditText
        // display-only, so the user can neither type nor place a cursor.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClickable(false);
        setEnabled(false);
        setKeyListener(null);
    }

    /**
     * The span covers every character of the emoji name, so the Editable still holds the name
     * while the icon is drawn in its place.
     */
    private void insertFace(final FaceItem emojiFace) {
        int dres = emojiFace.getResId();
        String rs = emojiFace.getName();
        SpannableString spannableString = new SpannableString(rs);
        Drawable drawable = ImageUtils.getDrawableById(context, dres);
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, rs.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int iCursorStart = getSelectionStart();
        Editable editable = getEditableText();
        // A selection of -1, or one at or past the end, appends instead. For example, a cursor at
        // 5 in a 5-character text appends.
        if (iCursorStart >= 0 && iCursorStart < editable.length()) {
            editable.insert(iCursorStart, spannableString);
        } else {
            editable.append(spannableString);
        }
    }

    /**
     * Unlike insertFace, there is no bounds check, so getSelectionStart must lie within 0..length
     * or Editable.insert throws.
     */
    private void insertText(final String text) {
        Editable editable = getEditableText();
        int iCursor = getSelectionStart();
        editable.insert(iCursor, text);
    }

    private void ellipsizeToMaxLines() {
        if (maxLines > 0 && getLineCount() > maxLines) {
            if (getText() != null) {
                int lineStartIndex = getLayout().getLineEnd(maxLines - 1);
                deleteRange(lineStartIndex - 1, getText().length());
                insertText("...");
            }
        }
        // The height cap is reapplied after trimming, so the view never grows past maxLines rows.
        if (limitByLines) limitMaxHeight();
    }

    private void limitMaxHeight() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        if (fm != null && maxLines > 0) {
            // Row height is bottom minus top of the font metrics, plus spacing between rows. For
            // example, 20px rows, 4px extra spacing and maxLines 3 give 20*3 + 4*2 = 68px.
            setMaxHeight((int) ((fm.bottom - fm.top) * maxLines + getLineSpacingExtra() * (maxLines - 1)));
            requestLayout();
        }
    }

    /**
     * Only negative or reversed ranges are filtered out. An equal start and end deletes nothing.
     */
    public void deleteRange(int start, int end) {
        if (start >= 0 && end >= 0 && start <= end) {
            getEditableText().delete(start, end);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (limitByLines) limitMaxHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Trimming runs after super.onMeasure so that the layout and its line count exist.
        ellipsizeToMaxLines();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * texts must be non-null, because contains is called on it first.
     */
    public void setMixedText(String texts) {
        setText("");
        if (texts.contains("△")) {
            // String.split drops trailing empty pieces. Each remaining piece is looked up whole as
            // an emoji name.
            String[] textSplit = texts.split("△");

            for (String item : textSplit) {
                FaceItem emojiFace = EmojiManager.getInstance().findEmojiFace(item);
                if (emojiFace == null) {
                    // An empty piece inserts an empty string, which leaves the text unchanged.
                    if (item != null && !TextUtils.isEmpty(item)) {
                        insertText(item);
                    } else {
                        insertText("");
                    }
                } else {
                    insertFace(emojiFace);
                }
            }
        } else {
            // Builds an ordered list of the gaps between regex matches and the matches themselves.
            // For example, a match at 2..4 in a 6-character string gives chars 0-1, the match,
            // then char 5.
            Pattern pattern = Pattern.compile(EmojiManager.getInstance().emojiRegex);
            // Split the text into plain parts and emoji matches, in order
            List<String> emojiList = new ArrayList<>();
            Regex regex = new Regex(pattern);
            Iterator<MatchResult> it = regex.findAll(texts, 0).iterator();
            int start = 0;
            while (it.hasNext()) {
                MatchResult result = it.next();
                String emo = result.getValue();
                int startIndex = result.getRange().getStart();
                // Kotlin ranges are inclusive, which is why the next gap starts at endIndex + 1.
                int endIndex = result.getRange().getEndInclusive();

                if (startIndex > start) {
                    String text = texts.substring(start, startIndex);
                    emojiList.add(text);
                }

                emojiList.add(emo);
                start = endIndex + 1;
            }

            // Any text after the last match, or the whole string when nothing matches, becomes the
            // final piece.
            if (start < texts.length()) {
                String text = texts.substring(start);
                emojiList.add(text);
            }

            for (String item : emojiList) {
                // Matched pieces that EmojiManager does not know fall back to plain text, the same
                // way gaps do.
                FaceItem emojiFace = EmojiManager.getInstance().findEmojiFace(item);
                if (emojiFace == null) {
                    if (item != null && !TextUtils.isEmpty(item)) {
                        insertText(item);
                    } else {
                        insertText("");
                    }
                } else {
                    insertFace(emojiFace);
                }
            }
        }
    }
}
