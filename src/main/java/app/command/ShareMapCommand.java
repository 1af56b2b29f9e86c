/*
 * Turns the whole parameter map into a map of strings and passes it, with the activity, to the
 * receiver's initShareConfig.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.ShareConfigReceiver;

import app.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ShareMapCommand extends Command<Object, ShareConfigReceiver> {

    public ShareMapCommand(ShareConfigReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        Map<String, String> map = new HashMap<String, String>();
        Set<String> keySet = objectMap.keySet();
        // Every entry is copied with toString, so the activity entry also lands in the string map
        // under its key. No value may be null here.
        for (String key : keySet) {
            map.put(key, objectMap.get(key).toString());
        }
        Activity activity = (Activity) objectMap.get("activity");
        target.initShareConfig(activity, map);
    }

}
