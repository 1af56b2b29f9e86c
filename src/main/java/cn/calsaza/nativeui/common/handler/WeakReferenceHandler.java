/*
 * Handler base class that keeps its target only through a WeakReference, so queued messages do not
 * keep that target reachable. Each message goes to the subclass together with the target, or is
 * dropped once the target has been collected.
 */
package cn.calsaza.nativeui.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler<T> extends Handler {

    private final WeakReference<T> mReference;

    public WeakReferenceHandler(Looper loop, T reference) {
        super(loop);
        mReference = new WeakReference<T>(reference);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Read once into a local so the target cannot be cleared between the null check and the
        // call.
        T target = mReference.get();
        if (target == null) {
            return;
        }
        handleMessage(target, msg);
    }

    protected abstract void handleMessage(T target, Message msg);

}
