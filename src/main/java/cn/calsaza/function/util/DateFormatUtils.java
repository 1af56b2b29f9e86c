/*
 * Builds SimpleDateFormat instances and turns dates, millisecond or second timestamp strings,
 * distances and decimals into display strings. Methods without a zone argument take the time zone
 * name from the app configuration read through AppPreferenceUtils. The InZone variants take the
 * zone name as a parameter instead. Either way, an empty name falls back to the device default
 * zone. The date and timestamp methods return an empty string for an empty pattern, a null date,
 * or a timestamp string that is empty or not all digits. Each call builds a new formatter, so
 * callers never share one.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils {

    public static final String FORMAT_MD_SLASH = "MM/dd";
    public static final String FORMAT_MD_DASH = "MM-dd";
    public static final String FORMAT_HM = "HH:mm";

    public static final String FORMAT_YEAR = "yyyy";

    public static final String FORMAT_FILE_TIMESTAMP = "yyyyMMdd_HHmmss";

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME_SLASH = "yyyy/MM/dd HH:mm:ss";
    public static final String FORMAT_MD_TIME_SECONDS = "MM-dd HH:mm:ss";
    public static final String FORMAT_MD_TIME = "MM-dd HH:mm";
    /**
     * hh is the 12-hour clock, and this pattern has no AM/PM marker.
     */
    public static final String FORMAT_MD_TIME_12H = "MM/dd hh:mm";

    public static final String FORMAT_DATE_SLASH = "yyyy/MM/dd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_DOT = "yyyy.MM.dd";
    public static final String FORMAT_DATE_TIME_DOT = "yyyy.MM.dd HH:mm";

    public static SimpleDateFormat createAppDateFormat(@Nullable Context context, @NonNull String pattern) {
        // Returns null for an empty pattern; the formatting methods below turn that null into an
        // empty string.
        if(TextUtils.isEmpty(pattern)) return null;
        AppConfigModel appConfig = context == null ? null : AppPreferenceUtils.getAppConfig(context);
        String timeZoneName = appConfig == null ? "" : appConfig.getTimeZoneName();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // A null context, a missing config or an empty zone name all lead to
        // TimeZone.getDefault(); an unrecognized name makes TimeZone.getTimeZone return GMT.
        sdf.setTimeZone(TextUtils.isEmpty(timeZoneName) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneName));
        return sdf;
    }

    public static SimpleDateFormat createDateFormat(@NonNull String pattern, String timeZoneName) {
        if(TextUtils.isEmpty(pattern)) return null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(TextUtils.isEmpty(timeZoneName) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneName));
        return sdf;
    }

    public static String formatDate(Context context, Date date, @NonNull String pattern) {
        if (TextUtils.isEmpty(pattern) || date == null) {
            return "";
        }
        DateFormat dateFormat = createAppDateFormat(context, pattern);
        if(dateFormat == null) return "";
        return dateFormat.format(date);
    }

    public static String formatDateInZone(@NonNull Date date, @NonNull String pattern, String timeZoneName) {
        if (TextUtils.isEmpty(pattern) || date == null) {
            return "";
        }
        DateFormat dateFormat = createDateFormat(pattern, timeZoneName);
        if(dateFormat == null) return "";
        return dateFormat.format(date);
    }

    public static String formatTimestampMillis(Context context, String timestampMillisStr, String pattern) {
        // isDigitsOnly rejects signs and decimal points, so negative or fractional timestamps
        // yield an empty string. A digit string beyond Long.MAX_VALUE still makes Long.parseLong
        // throw NumberFormatException.
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(timestampMillisStr) || !TextUtils.isDigitsOnly(timestampMillisStr)) {
            return "";
        }
        DateFormat dateFormat = createAppDateFormat(context, pattern);
        if(dateFormat == null) return "";
        long time = Long.parseLong(timestampMillisStr);
        return dateFormat.format(new Date(time));
    }

    /**
     * 格式化时间到指定时区
     * @param timestampMillisStr 需要格式化的时间毫秒
     * @param pattern 格式化字符串
     * @param timeZoneName 时区名字，如果为空则为默认时区{@link TimeZone#getDefault()}
     */
    public static String formatTimestampMillisInZone(String timestampMillisStr, String pattern, @Nullable String timeZoneName) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(timestampMillisStr) || !TextUtils.isDigitsOnly(timestampMillisStr)) {
            return "";
        }
        DateFormat dateFormat = createDateFormat(pattern, timeZoneName);
        if(dateFormat == null) return "";
        long time = Long.parseLong(timestampMillisStr);
        return dateFormat.format(new Date(time));
    }

    public static String formatTimestampSeconds(Context context, String timestampSecondsStr, String pattern) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(timestampSecondsStr) || !TextUtils.isDigitsOnly(timestampSecondsStr)) {
            return "";
        }
        DateFormat dateFormat = createAppDateFormat(context, pattern);
        if(dateFormat == null) return "";
        // Converts seconds to milliseconds, e.g. "90" becomes 90000; the long multiplication wraps
        // silently only for inputs above about 9.2e15 seconds.
        long time = Long.parseLong(timestampSecondsStr) * 1000;
        return dateFormat.format(new Date(time));
    }

    public static String formatTimestampSecondsInZone(String timestampMillisStr, String pattern, @Nullable String timeZoneName) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(timestampMillisStr) || !TextUtils.isDigitsOnly(timestampMillisStr)) {
            return "";
        }
        DateFormat dateFormat = createDateFormat(pattern, timeZoneName);
        if(dateFormat == null) return "";
        // The string is read as seconds, as in formatTimestampSeconds, and scaled by 1000.
        long time = Long.parseLong(timestampMillisStr) * 1000;
        return dateFormat.format(new Date(time));
    }



    /**
     * Input is in kilometres; Float.valueOf throws NumberFormatException for non-numeric text.
     */
    public static String formatDistance(String distanceStr) {
        if (TextUtils.isEmpty(distanceStr)) {
            return "";
        }
        Float distanceFloat = Float.valueOf(distanceStr);
        if (distanceFloat < 1) {
            // Below 1 km the metres are truncated, not rounded: "0.5678" gives "567m", and
            // "0.0345" gives 34, which is shown as "<50m".
            return ((int) (distanceFloat * 1000) < 50 ? "<50" : (int) (distanceFloat * 1000)) + "m";
        } else {
            // Whole values drop the decimal, so "3" gives "3km". Other values keep one decimal, so
            // "2.46" gives "2.5km", using the default locale's decimal separator.
            if (distanceFloat.intValue() == distanceFloat) {
                return distanceFloat.intValue() + "km";
            } else {
                return String.format(Locale.getDefault(), "%.1f", distanceFloat) + "km";
            }
        }
    }

    public static String formatDecimal(String valueStr) {
        if (TextUtils.isEmpty(valueStr)) {
            return "0";
        }
        Float value = Float.valueOf(valueStr);
        // Whole numbers lose their decimals, so "3.0" gives "3". Otherwise two decimals are kept
        // unless the second is zero: "2.50" gives "2.5", and "2.999" rounds to "3.00" and is shown
        // as "3.0".
        if (value.intValue() == value) {
            return String.valueOf(value.intValue());
        } else {
            String twoDecimal = String.format(Locale.getDefault(), "%.2f", value);
            if (twoDecimal.endsWith("0")) {
                return String.format(Locale.getDefault(), "%.1f", value);
            } else {
                return String.format(Locale.getDefault(), "%.2f", value);
            }
        }
    }
}
