/*
 * Exposes the paid order's raw strings and turns the stored seconds value into a date-time text
 * only when asked.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;

/**
 * Gson-mapped paid order shown after paying: amount, title, order number and date (seconds).
 */
public class CheckPayOrderInfoResp {

    private String amount;
    private String title;
    private String orderNum;
    private String date;

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderNum() {
        return orderNum;
    }

    /**
     * Returns empty text for a null or empty date; otherwise it multiplies by 1000 to get
     * milliseconds, so "60" becomes 60000 ms, one minute after the epoch, formatted in the default
     * locale and time zone. Non-numeric text throws NumberFormatException.
     */
    public String getFormatDate(Context context) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return DateFormat.getDateTimeInstance().format(new java.util.Date(Long.parseLong(date) * 1000L));
    }
}
