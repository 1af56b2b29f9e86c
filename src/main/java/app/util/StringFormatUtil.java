/*
 * Converts digit markers into positional format specifiers and turns literal backslash-n pairs
 * into newlines. Empty or null input gives an empty string.
 */
package app.util;

import android.text.TextUtils;

public class StringFormatUtil {
    public static String formatPlaceholders(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Digits 1 to 4 are replaced everywhere they occur: "Page 1 of 2" becomes "Page %1$s of
        // %2$s", ready for String.format.
        for (int i = 1; i < 5; i++) {
            source = source.replace(String.valueOf(i), "%" + i + "$s");
        }
        return source;
    }

    public static String formatPlaceholders(String source, int length) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // A length of 0 or less makes no replacements and returns the source unchanged.
        for (int i = 1; i < length + 1; i++) {
            source = source.replace(String.valueOf(i), "%" + i + "$s");
        }
        return source;
    }

    public static String formatEscapeCharacter(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // "\\n" is the two characters backslash and n, as text read from resources or data, and
        // each such pair becomes one real newline.
        source = source.replace("\\n", "\n");
        return source;
    }
}
