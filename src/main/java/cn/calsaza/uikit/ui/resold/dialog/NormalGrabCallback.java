/*
 * Receives the reply to a normal red-packet grab, records on the given ResoldRedFragment whether
 * it succeeded and which message to show, then starts the fragment's prepared result animator.
 */
package cn.calsaza.uikit.ui.resold.dialog;

import NetworkCallbacks.ResultCallback;

import error.ApiError;

class NormalGrabCallback implements ResultCallback<String, ApiError> {

    final ResoldRedFragment fragment;

    NormalGrabCallback(ResoldRedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(ApiError error) {
        fragment.grabSucceeded = false;
        fragment.pendingMessage = error.getErrorMessage();
        fragment.resultAnimator.start();
    }

    @Override
    public void onSuccess(String info) {
        fragment.grabSucceeded = true;
        fragment.pendingMessage = info;
        fragment.resultAnimator.start();
    }
}
