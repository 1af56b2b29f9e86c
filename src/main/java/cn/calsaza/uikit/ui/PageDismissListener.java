/*
 * Closes the pay dialog when it reports its end. On a normal dismiss the fragment first reloads
 * its pageUrl; on give-up the dialog is only closed, and dismissAllowingStateLoss lets that happen
 * even after state is saved.
 */
package cn.calsaza.uikit.ui;

import cn.calsaza.uikit.ui.pay.CommonPayDialogFragment;

class PageDismissListener implements CommonPayDialogFragment.DismissListener {

    final PageLoadFragment fragment;
    final CommonPayDialogFragment payFragment;

    PageDismissListener(PageLoadFragment fragment, CommonPayDialogFragment payDialogFragment) {
        this.fragment = fragment;
        this.payFragment = payDialogFragment;
    }

    @Override
    public void onGiveUp() {
        payFragment.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss() {
        fragment.loadUrl(fragment.pageUrl);
        payFragment.dismissAllowingStateLoss();
    }
}
