package cn.calsaza.uikit.ui.city;

import java.util.Comparator;

/**
 * Orders the pinyin initials of the city index: letters A to Z first, anything else (such as "#")
 * after them.
 */
public class AlphaComparator implements Comparator<String> {
    @Override
    public int compare(String a1, String a2) {
        boolean letter1 = a1 != null && a1.length() > 0 && Character.isLetter(a1.charAt(0));
        boolean letter2 = a2 != null && a2.length() > 0 && Character.isLetter(a2.charAt(0));
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return String.valueOf(a1).compareToIgnoreCase(String.valueOf(a2));
    }
}
