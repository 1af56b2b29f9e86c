/*
 * Connects the pay-or-free choice dialog to the order flow. A pay click opens the payment dialog
 * with the order's PayParams. A free click starts RewardVideoAdActivity with the phone and title
 * held by the owning ViewPhoneOrderCallback.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import cn.calsaza.business.model.PayParams;

class PayGetPhoneCallback implements PayToGetPhoneStyleDialogFragment.PayOrAdListener {
    final ViewPhoneOrderCallback orderCallback;
    final PayParams params;

    PayGetPhoneCallback(ViewPhoneOrderCallback orderCallback, PayParams params) {
        this.orderCallback = orderCallback;
        this.params = params;
    }

    @Override
    public void onPayClick() {
        PrivacyPhoneDialogFragment.startPayDialog(orderCallback.activity, params);
    }

    @Override
    public void onFreeClick() {
        RewardVideoAdActivity.start(orderCallback.activity, params, orderCallback.toPhone, orderCallback.realPhoneTitle, null);
    }
}
