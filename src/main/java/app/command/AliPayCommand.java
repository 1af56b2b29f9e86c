/*
 * Reads an activity and orderInfo from the parameter map and starts the receiver's pay with them;
 * the callback is accepted but not passed on.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.AliPayReceiver;

import app.callback.ResultCallback;

import java.util.Map;

public class AliPayCommand extends Command<String, AliPayReceiver> {
    public AliPayCommand(AliPayReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<String> callback) {
        Activity activity = (Activity) objectMap.get("activity");
        Object mac = objectMap.get("orderInfo");
        // An absent orderInfo is sent as an empty string. Any other value is sent as its toString
        // form.
        if (null == mac) {
            mac = "";
        }
        target.pay(activity, mac.toString());
    }

}
