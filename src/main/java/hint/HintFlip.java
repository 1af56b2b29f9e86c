/*
 * Builds a fresh single-line TextView on each call, holding the hint text and, when given, its
 * colour.
 */
package hint;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One line of the VIP card's flipping hints: the hint text in the card's subtitle colour.
 */
public class HintFlip {

    private final Activity activity;
    private final String text;
    private final String color;

    public HintFlip(Activity activity, String text, String color) {
        this.activity = activity;
        this.text = text;
        this.color = color;
    }

    public View createView() {
        TextView view = new TextView(activity);
        // A long hint ends in an ellipsis on one line instead of wrapping.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // This overload takes the size in sp.
        view.setTextSize(12f);
        view.setText(text);
        // An empty or null colour keeps the default text colour; a string Color.parseColor cannot
        // read, such as "blue?", throws IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) view.setTextColor(Color.parseColor(color));
        return view;
    }
}
