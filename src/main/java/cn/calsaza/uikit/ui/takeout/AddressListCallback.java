/*
 * Shows or hides the activity's userLocationView from the member address request: a non-empty list
 * is shown and handed to the view, while a null or empty list, or a failure, hides it.
 */
package cn.calsaza.uikit.ui.takeout;

import android.view.View;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;

import java.util.List;

class AddressListCallback implements ResultCallback<List<UserTakeoutAddressResp>, ApiError> {
    /**
     * Kept so both callbacks can reach the activity's package-visible userLocationView.
     */
    final SelectTakeoutAddressActivity activity;

    AddressListCallback(SelectTakeoutAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<UserTakeoutAddressResp> list) {
        // 如果返回结果有效则显示我的收货地址，否则隐藏
        if (list == null || list.isEmpty()) {
            this.activity.userLocationView.setVisibility(View.GONE);
        } else {
            this.activity.userLocationView.setVisibility(View.VISIBLE);
            // 刷新我的收货地址数据
            this.activity.userLocationView.setUserAddresses(list);
        }
    }

    @Override
    public void onFail(ApiError error) {
        this.activity.userLocationView.setVisibility(View.GONE);
    }
}
