/*
 * Reads userID from the map and passes it to the receiver's unbindAccount, but only when the
 * privacy check allows it; the callback is not used.
 */
package app.command;

import android.content.Context;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.PushUnbindReceiver;
import cn.calsaza.function.util.AppPreferenceUtils;

import app.callback.ResultCallback;

import java.util.Map;

public class BindUserCommand extends Command<Object, PushUnbindReceiver> {

    public BindUserCommand(PushUnbindReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        // A null map ends the call before any receiver call.
        if (null == objectMap) {
            return;
        }
        Object userId = objectMap.get("userID");
        if (null == userId) {
            userId = "";
        }
        Object dataObject = objectMap.get("activity");
        // Only a Context value is checked. If isPrivacyShown is false for its application context,
        // nothing happens. A missing or non-Context entry skips the check and goes on.
        if (dataObject instanceof Context && !AppPreferenceUtils.isPrivacyShown(((Context) dataObject).getApplicationContext())) {
            return;
        }
        target.unbindAccount(userId.toString());
    }

}
