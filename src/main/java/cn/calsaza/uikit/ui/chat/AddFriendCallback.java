/*
 * Reports the result of the friend request sent from the agree button. On success it hides the
 * activity's friend-request bar and shows the success toast. On failure it shows only the failure
 * toast. The Boolean value passed to onSuccess is not read.
 */
package cn.calsaza.uikit.ui.chat;

import android.view.View;
import android.widget.Toast;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

class AddFriendCallback implements ResultCallback<Boolean, ApiError> {
    final KumanChatActivity activity;

    AddFriendCallback(KumanChatActivity kumanChatActivity) {
       activity = kumanChatActivity;
    }

    @Override
    public void onSuccess(Boolean success) {
        activity.friendRequestBar.setVisibility(View.GONE);
        Toast.makeText(activity.hostActivity.getApplicationContext(), activity.addFriendSuccessText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(ApiError apiError) {
        Toast.makeText(activity.hostActivity.getApplicationContext(), activity.addFriendFailText, Toast.LENGTH_SHORT).show();
    }
}
