/*
 * Pulls an activity and an aliAuthInfo string from the parameter map and passes both, along with
 * the caller's callback, to the receiver's auth method.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.AliAuthReceiver;

import app.callback.ResultCallback;

import java.util.Map;

public class AliAuthCommand extends Command<String, AliAuthReceiver> {
    public AliAuthCommand(AliAuthReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<String> callback) {
        Activity activity = (Activity) objectMap.get("activity");
        Object mac = objectMap.get("aliAuthInfo");
        // A missing aliAuthInfo becomes an empty string, so the toString below cannot fail on
        // null.
        if (null == mac) {
            mac = "";
        }
        target.auth(activity, mac.toString(), callback);
    }

}
