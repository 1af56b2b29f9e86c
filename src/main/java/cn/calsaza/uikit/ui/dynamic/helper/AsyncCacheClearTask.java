/*
 * Clears a cache on a background thread through CacheCleaner, then reports to an optional callback
 * on the main thread. doInBackground returns true after clearing, so onPostExecute calls onSuccess
 * with null whenever a callback was given.
 */
package cn.calsaza.uikit.ui.dynamic.helper;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

public class AsyncCacheClearTask extends AsyncTask<Void, Void, Boolean> {

    private final WeakReference<Context> context;
    private final ResultCallback<Void, ApiError> callback;

    public AsyncCacheClearTask(Context context, ResultCallback<Void, ApiError> callback){
        // Only the application context is kept, behind a weak reference, so context.get() may
        // return null by the time doInBackground runs.
        this.context = new WeakReference<>(context.getApplicationContext());
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        CacheCleaner.clearCache(context.get());
        return true;
    }

    @Override
    protected void onPostExecute(Boolean sucess) {
        super.onPostExecute(sucess);
        if(callback == null)
            return;
        if(sucess)
            callback.onSuccess(null);
        else
            callback.onFail(null);
    }
}
