/*
 * Answers the location explanation prompt for the chat screen. In both cases it asks the generated
 * dispatcher to run showMapNavigation with a permission check. Only on confirm is the location
 * hint view attached first, so the explanation stays visible during the system request.
 */
package cn.calsaza.uikit.ui.chat;

import cn.calsaza.uikit.common.helper.PermissionHintHelper;

import callback2.ConfirmListener;

class LocationPermissionCallback implements ConfirmListener {
    final KumanChatActivity activity;

    LocationPermissionCallback(KumanChatActivity kumanChatActivity) {
        this.activity = kumanChatActivity;
    }

    @Override
    public void onConfirm() {
        PermissionHintHelper.attachHintView(activity, activity.locationPermissionHint);
        KumanChatActivityPermissionsDispatcher.showMapNavigationWithPermissionCheck(activity);
    }

    @Override
    public void onCancel() {
        KumanChatActivityPermissionsDispatcher.showMapNavigationWithPermissionCheck(activity);
    }
}
