package notice;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One subtitle line in the merchant VIP card's flipper, in the given colour.
 */
public class FlipNoticeItem {

    private final TextView view;

    public FlipNoticeItem(Context context, String text, String color) {
        view = new TextView(context);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(12f);
        view.setText(text);
        if (!TextUtils.isEmpty(color)) view.setTextColor(Color.parseColor(color));
    }

    public View getView() {
        return view;
    }
}
