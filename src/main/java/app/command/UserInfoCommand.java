/*
 * Passes the activity, the userID as a string, and the caller's callback to the receiver's
 * turnOffPush.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.PushTurnOffReceiver;

import app.callback.ResultCallback;

import java.util.Map;

public class UserInfoCommand extends Command<Object, PushTurnOffReceiver> {

    public UserInfoCommand(PushTurnOffReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        Activity activity = (Activity) objectMap.get("activity");
        Object userID = objectMap.get("userID");
        // A missing userID is sent as an empty string. A null map is not guarded and throws
        // NullPointerException.
        if (null == userID) {
            userID = "";
        }
        target.turnOffPush(activity, userID.toString(), callback);
    }

}
