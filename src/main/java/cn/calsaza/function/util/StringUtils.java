/*
 * String helpers for length, equality, emptiness and blankness checks, plus transformations that
 * return a new string: full-/half-width conversion, reversal and first-letter case changes. Every
 * helper except equalsIgnoreCase accepts null. The checks treat null as empty, and the
 * transformations return a null or empty input unchanged. The class offers only static methods and
 * cannot be instantiated.
 */
package cn.calsaza.function.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    ///////////////////////////////////////////////////////////////////////////
    // 检测字符串
    ///////////////////////////////////////////////////////////////////////////

    private StringUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取字符串长度，对于null返回0
     */
    public static int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * 判断字符串是否相等，其中两个都为null返回true
     */
    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        // The same reference, including both being null, counts as equal without further checks.
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1.length() != cs2.length()) {
            return false;
        }
        // Two Strings use String.equals; any other mix is compared char by char, so "ab" equals a
        // StringBuilder holding "ab", which String.equals would reject.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        int length = cs1.length();
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否相等，可忽略大小写问题
     */
    public static boolean equalsIgnoreCase(final String a, final String b) {
        // a must not be null, or a.equals throws NullPointerException; a null b gives false.
        // Same-length strings are then compared with regionMatches ignoring case, so "Abc" and
        // "aBC" match.
        return a.equals(b) || b != null
                && a.length() == b.length()
                && a.regionMatches(true, 0, b, 0, b.length());
    }

    /**
     * 判断字符串是否为null或长度为0
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * 判断字符串是否为null或全为空格
     * <p>
     * isBlank(null)   = true;
     * isBlank("")     = true;
     * isBlank(" ")    = true;
     * isBlank("a")    = false;
     * isBlank("a ")   = false;
     * isBlank(" a")   = false;
     * isBlank("a b")  = false;
     *
     * @return true,字符串为null或者长度为0或者全为空格
     */
    public static boolean isBlank(String str) {
        // trim drops every char up to U+0020 from both ends, so tabs and newlines also count as
        // blank, but the full-width space U+3000 does not.
        return str == null || str.trim().length() == 0;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 将字符串进行变化
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 将字符串转换为全角<br/>
     * <ul>
     * <li>1.半角字符（除空格外）;:范围（0x21～0x7E）</li>
     * <li>2.全角字符区间（0xFF01～0xFF5E）</li>
     * <li>3.对应关系（半角 + 0xFEE0 = 全角）</li>
     * <li>4.全角空格为12288，半角空格为32</li>
     * <li>PS：此方法将数字和字母都转换为全角</li>
     * </ul>
     */
    public static String toFullWidth(final String input) {
        if (isEmpty(input)) return input;
        char[] cs = input.toCharArray();
        for (int i = 0, len = cs.length; i < len; i++) {
            if (cs[i] == /*半角空格*/' ') {
                cs[i] = /*全角空格*/'　';
            } else if (/*除空格外的所有半角字符*/'!' <= cs[i] && cs[i] <= '~') {
                // Shifts into the full-width block, e.g. '!' (0x21) becomes U+FF01 and 'A' (0x41)
                // becomes U+FF21; characters outside both branches are kept as they are.
                cs[i] += /*偏移量*/0xfee0;
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }

    /**
     * 将字符串转换为半角
     * <ul>
     * <li>与toFullWidth(String)恢复为之前的内容</li>
     * </ul>
     */
    public static String toHalfWidth(final String input) {
        if (isEmpty(input)) return input;
        char[] cs = input.toCharArray();
        for (int i = 0, len = cs.length; i < len; i++) {
            if (cs[i] == /*全角空格*/'　') {
                cs[i] = /*半角空格*/' ';
            } else if (/*除空格外的所有全角字符*/'！' <= cs[i] && cs[i] <= '～') {
                // Shifts U+FF01–U+FF5E back by 0xFEE0. Every such character is converted, whether
                // it came from toFullWidth or was already full-width in the input.
                cs[i] -= /*偏移量*/0xfee0;
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }

    /**
     * 将字符串反转
     */
    public static String reverse(String input) {
        int len = length(input);
        // 字符串小于2，无需反转
        if (len <= 1) {
            return input;
        }
        // Swaps mirrored pairs up to the middle, and for odd lengths the centre char stays. For
        // "abc", mid is 1, so only positions 0 and 2 swap, giving "cba".
        int mid = len >> 1;
        char[] cs = input.toCharArray();
        char cStart, cEnd;
        for (int i = 0; i < mid; i++) {
            cStart = cs[i];
            cEnd = cs[len - i - 1];
            cs[i] = cEnd;
            cs[len - i - 1] = cStart;
        }
        return new String(cs);
    }

    /**
     * 大写首字母
     */
    public static String capitalize(final String str) {
        if (isEmpty(str)) return str;
        char firstLetter = str.charAt(0);
        if (Character.isLowerCase(firstLetter)) {
            // Subtracts the case distance of 32, e.g. 'a' (97) becomes 'A' (65); the rest of the
            // string is unchanged.
            return (char) (firstLetter - 32) + str.substring(1);
        }
        return str;
    }

    /**
     * 将字符串首字母变小写
     */
    public static String uncapitalize(final String str) {
        if (isEmpty(str)) return str;
        char firstLetter = str.charAt(0);
        if (Character.isUpperCase(firstLetter)) {
            // Adds 32, the reverse of capitalize, e.g. 'B' (66) becomes 'b' (98).
            return (char) (firstLetter + 32) + str.substring(1);
        }
        return str;
    }

    /**
     * 将null字符串转换为""
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
