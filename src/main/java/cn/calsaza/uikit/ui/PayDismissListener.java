/*
 * Closes the pay dialog for a LoadActivity. On a normal dismiss it first reloads currentUrl
 * through loadPageUrl; on give-up it only closes the dialog, allowing state loss.
 */
package cn.calsaza.uikit.ui;

import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;

class PayDismissListener implements CommonPayDialogFragment.DismissListener {

    final LoadActivity activity;
    final CommonPayDialogFragment fragment;

    PayDismissListener(LoadActivity activity, CommonPayDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onGiveUp() {
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss() {
        activity.loadPageUrl(activity.currentUrl);
        fragment.dismissAllowingStateLoss();
    }
}
