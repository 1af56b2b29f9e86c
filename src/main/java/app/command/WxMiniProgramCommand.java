/*
 * Reads an app id, a mini-program id and a path from the map and asks the receiver's
 * launchMiniProgram to open them from the given activity. The callback is not used.
 */
package app.command;

import android.app.Activity;

import cn.calsaza.function.command.base.Command;
import cn.calsaza.function.receiver.MiniProgramReceiver;

import app.callback.ResultCallback;

import java.util.Map;

public class WxMiniProgramCommand extends Command<String, MiniProgramReceiver> {
    public WxMiniProgramCommand(MiniProgramReceiver receiver) {
        super(receiver);
    }

    @Override
    public void execute(Map<String, Object> objectMap, ResultCallback<String> callback) {
        Activity activity = (Activity) objectMap.get("activity");

        // Keys are case-sensitive: wxAppID, wxMiniProgramID and wxMiniProgramPath. Each missing
        // key becomes an empty string, and each value present is sent as its toString form.
        Object wxAppId = objectMap.get("wxAppID");
        if (null == wxAppId) {
            wxAppId = "";
        }

        Object wxMiniProgramId = objectMap.get("wxMiniProgramID");
        if (null == wxMiniProgramId) {
            wxMiniProgramId = "";
        }

        Object wxMiniProgramPath = objectMap.get("wxMiniProgramPath");
        if (null == wxMiniProgramPath) {
            wxMiniProgramPath = "";
        }
        target.launchMiniProgram(activity, wxAppId.toString(), wxMiniProgramId.toString(), wxMiniProgramPath.toString());
    }
}
