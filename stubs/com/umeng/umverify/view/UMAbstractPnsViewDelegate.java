// Stand-in for vendor SDK Umeng one-key verify (not served, cannot run here): custom view hook.
package com.umeng.umverify.view;

import android.view.View;

/** Told when a custom auth page layout was inflated (never here: no auth page opens). */
public abstract class UMAbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);
}
