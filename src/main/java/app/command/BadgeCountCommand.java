/*
 * Forwards the activity and the badgeCount value, as text, to the receiver's setBadge; the
 * callback goes unused.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.BadgeReceiver;

import app.callback.ResultCallback;

import java.util.Map;

public class BadgeCountCommand extends Command<Object, BadgeReceiver> {

    public BadgeCountCommand(BadgeReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        Activity activity = (Activity) objectMap.get("activity");
        Object mac = objectMap.get("badgeCount");
        if (null == mac) {
            // An Integer 5 arrives as "5", and a missing badgeCount as an empty string.
            mac = "";
        }
        target.setBadge(activity, mac.toString());
    }

}
