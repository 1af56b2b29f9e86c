/*
 * Takes the activity and a UMAuthListener from the map and passes both to the receiver's
 * getFacebookInfo.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.FacebookLoginReceiver;

import com.umeng.socialize.UMAuthListener;

import app.callback.ResultCallback;

import java.util.Map;

public class UmAuthorizeCommand extends Command<Object, FacebookLoginReceiver> {

    public UmAuthorizeCommand(FacebookLoginReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        Activity activity = (Activity) objectMap.get("activity");
        // This listener is the only one forwarded; the callback is ignored, and a missing
        // umAuthListener entry passes null.
        UMAuthListener listener = (UMAuthListener) objectMap.get("umAuthListener");
        target.getFacebookInfo(activity, listener);
    }

}
