/*
 * Sends the userID entry, as a string, to the receiver's bindAccount.
 */
package app.command;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.PushBindReceiver;

import app.callback.ResultCallback;

import java.util.Map;

public class SetUserIdCommand extends Command<Object, PushBindReceiver> {

    public SetUserIdCommand(PushBindReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        // The map is not null-checked here, so a null map throws NullPointerException. A missing
        // userID becomes an empty string.
        Object mac = objectMap.get("userID");
        if (null == mac) {
            mac = "";
        }
        target.bindAccount(mac.toString());
    }

}
