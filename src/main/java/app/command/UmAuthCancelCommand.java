/*
 * Takes the activity and a UMAuthListener from the map and passes both to the receiver's
 * getWeixinInfo.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.WeChatAuthReceiver;

import com.umeng.socialize.UMAuthListener;

import app.callback.ResultCallback;

import java.util.Map;

public class UmAuthCancelCommand extends Command<Object, WeChatAuthReceiver> {

    public UmAuthCancelCommand(WeChatAuthReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        Activity activity = (Activity) objectMap.get("activity");
        // The listener from the map is the only one handed on; the callback is unused, and a
        // missing entry passes null.
        UMAuthListener umAuthListener = (UMAuthListener) objectMap.get("umAuthListener");
        target.getWeixinInfo(activity, umAuthListener);
    }

}
