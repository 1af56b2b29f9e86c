/*
 * Takes an activity, an image string and a UMShareListener from the map and asks the receiver's
 * shareImage to share them.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.ShareReceiver;

import com.umeng.socialize.UMShareListener;

import app.callback.ResultCallback;

import java.util.Map;

public class ShareImageCommand extends Command<Object, ShareReceiver> {

    public ShareImageCommand(ShareReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        Activity activity = (Activity) objectMap.get("activity");
        // The cast requires umShareImage to be a String or absent; any other type throws
        // ClassCastException.
        String umShareImage = (String) objectMap.get("umShareImage");
        if(null==umShareImage){
            umShareImage = "";
        }
        // The listener is handed on as found, possibly null, and the callback is not used.
        UMShareListener umShareListener = (UMShareListener) objectMap.get("umShareListener");
        target.shareImage(activity, umShareImage, umShareListener);
    }

}
