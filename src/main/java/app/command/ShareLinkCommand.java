/*
 * Collects a title, summary, URL, image URL, default-image id and UMShareListener from the map and
 * passes them, with the activity, to the receiver's shareWeb. Results can only come back through
 * that listener, since the callback is never used.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.ShareReceiver;

import com.umeng.socialize.UMShareListener;

import app.callback.ResultCallback;

import java.util.Map;

public class ShareLinkCommand extends Command<Object, ShareReceiver> {

    public ShareLinkCommand(ShareReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<Object> callback) {
        Activity activity = (Activity) objectMap.get("activity");

        // Each text field falls back to an empty string when absent and is otherwise sent as its
        // toString form.
        Object umShareTitle = objectMap.get("umShareTitle");
        if (null == umShareTitle) {
            umShareTitle = "";
        }

        Object umShareSummary = objectMap.get("umShareSummary");
        if (null == umShareSummary) {
            umShareSummary = "";
        }

        Object umShareUrl = objectMap.get("umShareUrl");
        if (null == umShareUrl) {
            umShareUrl = "";
        }

        Object umShareImageUrl = objectMap.get("umShareImageUrl");
        if (null == umShareImageUrl) {
            umShareImageUrl = "";
        }

        Object umShareDefaultImage = objectMap.get("umShareDefaultImage");
        // Stays at -1 when umShareDefaultImage is absent.
        int umShareDefaultImageInt = -1;
        if (null != umShareDefaultImage) {
            // Casting an Object to int unboxes it, so the value must be an Integer; a Long or a
            // String throws ClassCastException.
            umShareDefaultImageInt = (int) umShareDefaultImage;
        }

        UMShareListener umShareListener = (UMShareListener) objectMap.get("umShareListener");

        target.shareWeb(activity,
                umShareTitle.toString(),
                umShareSummary.toString(),
                umShareUrl.toString(),
                umShareImageUrl.toString(),
                umShareDefaultImageInt,
                umShareListener);
    }

}
