package app.callback;

/**
 * A single result handed back to the caller (a value, or a success flag).
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
