package cn.calsaza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a shown text in a view tree, as a person reading the screen would. */
public final class ViewText {
    private ViewText() {
    }

    /** The first TextView under root whose text contains the given text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
