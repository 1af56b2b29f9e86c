/*
 * Immutable carrier that pairs an integer request code with a Bundle of data, both fixed at
 * construction and read back through getters.
 */
package cn.calsaza.uikit.common.event;

import android.os.Bundle;

public class EventOnPageIntent {
    private final int requestCode;
    private final Bundle data;

    public EventOnPageIntent(int requestCode, Bundle data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
