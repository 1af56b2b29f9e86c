/*
 * Sets the launcher icon badge count from a decimal string through the Badges library; on
 * launchers that don't support badges, the exception is only printed.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;
import android.text.TextUtils;

import cn.calsaza.function.command.base.CommandTarget;

import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;

public class BadgeReceiver extends CommandTarget {

    public void setBadge(Activity activity, String unread) {
        // A null activity or a null or empty string skips the call. A non-numeric string such as
        // "abc" makes parseInt throw NumberFormatException, which is not caught here.
        if (activity != null && null != unread && !TextUtils.isEmpty(unread)) {
            try {
                Badges.setBadge(activity, Integer.parseInt(unread));
            } catch (BadgesNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }
}
