/*
 * Keeps each face in the editable text as its name, covered by an ImageSpan that draws the face's
 * drawable at 22dp. insertFace and setMixedText both build these through faceSpan. getPostText
 * walks the image spans in order of position and writes each covered name between delimiters,
 * copying the text around them unchanged. setMixedText splits on the same delimiter and turns each
 * piece that EmojiManager recognises back into a face span.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.ui.widget.face.EmojiManager;
import cn.calsaza.uikit.ui.widget.face.FaceItem;

/**
 * Input that shows picked faces as images. The face name stays in the text; getPostText wraps
 * each face name in the "△" delimiter, the form setMixedText (and the server) reads back.
 */
public class FaceEditText extends AppCompatEditText {

    public FaceEditText(@NonNull Context context) {
        super(context);
    }

    public FaceEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private SpannableString faceSpan(FaceItem face) {
        String name = face.getName();
        SpannableString span = new SpannableString(name);
        // A resId of 0 or a missing drawable leaves the name as plain text with no span, and
        // getPostText will not wrap it.
        Drawable drawable = face.getResId() == 0 ? null : ImageUtils.getDrawableById(getContext(), face.getResId());
        if (drawable != null) {
            int size = DensityUtil.dpToPx(getContext(), 22);
            drawable.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Inserts the face at the cursor (or appends it). */
    public void insertFace(FaceItem face) {
        if (face == null || TextUtils.isEmpty(face.getName())) {
            return;
        }
        Editable editable = getEditableText();
        int cursor = getSelectionStart();
        // The face is inserted only when the cursor is inside the text. A cursor at the end, or -1
        // with no selection, appends, which gives the same result at the end.
        if (cursor >= 0 && cursor < editable.length()) {
            editable.insert(cursor, faceSpan(face));
        } else {
            editable.append(faceSpan(face));
        }
    }

    /** Replaces the text; "△"-delimited face names become faces. */
    public void setMixedText(String text) {
        setText("");
        if (text == null) {
            return;
        }
        Editable editable = getEditableText();
        // Each piece between delimiters is looked up as a face name. A piece that is not a face is
        // appended as plain text without its delimiters. For example, "a△x△b" yields "a", "x",
        // "b", and x becomes an image only if EmojiManager knows it.
        for (String token : text.split(EmojiManager.delimiter)) {
            // Empty pieces from adjacent delimiters skip the lookup and append nothing.
            FaceItem face = token.isEmpty() ? null : EmojiManager.getInstance().findEmojiFace(token);
            if (face != null) {
                editable.append(faceSpan(face));
            } else {
                editable.append(token);
            }
        }
    }

    /** The text with every face name wrapped in "△". */
    public String getPostText() {
        Editable editable = getEditableText();
        // Every ImageSpan in the text counts as a face, including spans that arrive by other means
        // than faceSpan.
        ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
        StringBuilder builder = new StringBuilder();
        int index = 0;
        // Sorted by start so index only moves forward. Each stretch of plain text between faces is
        // then copied once, in order.
        java.util.Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
        for (ImageSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            builder.append(editable, index, start)
                    .append(EmojiManager.delimiter).append(editable, start, end).append(EmojiManager.delimiter);
            index = end;
        }
        // Copies the plain text after the last face, or all of the text when there are no faces.
        builder.append(editable, index, editable.length());
        return builder.toString();
    }
}
