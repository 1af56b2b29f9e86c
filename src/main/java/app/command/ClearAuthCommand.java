/*
 * Passes the activity and the callback to the receiver's turnOnPush. A null map returns early,
 * while a missing activity entry is still forwarded as null.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.PushTurnOnReceiver;

import app.callback.ResultCallback;

import java.util.Map;

public class ClearAuthCommand extends Command<Object, PushTurnOnReceiver> {

    public ClearAuthCommand(PushTurnOnReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        if (null == objectMap) {
            return;
        }
        Activity activity = (Activity) objectMap.get("activity");
        target.turnOnPush(activity, callback);
    }

}
