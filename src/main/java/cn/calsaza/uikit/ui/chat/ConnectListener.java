/*
 * Receives IM connection events for the chat screen. A successful connect is only logged under the
 * activity's tag, and a disconnect does nothing. The token callback it holds is not read here.
 */
package cn.calsaza.uikit.ui.chat;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.kumanIM.KumanIMClient;

class ConnectListener implements KumanIMClient.OnConnectListener {
    final TokenRequestCallback tokenCallback;

    ConnectListener(TokenRequestCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onConnected() {
        Logger.i(KumanChatActivity.TAG + ", " + "Kuman connect onSuccess");
    }

    @Override
    public void onDisconnect() {

    }
}
